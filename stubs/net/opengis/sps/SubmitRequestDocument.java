// Stand-in for the XMLBeans document class of an SPS SubmitRequest (generated code; not served by any registry).
package net.opengis.sps;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class SubmitRequestDocument {

	public static final String NS = "http://www.opengis.net/sps";

	private Document document;

	private SubmitRequestDocument(Document document) {
		this.document = document;
	}

	public SubmitRequestType addNewSubmitRequest() {
		return new SubmitRequestType(document.appendChild(document.createElementNS(NS, "SubmitRequest")));
	}

	/** The document; its first child is the SubmitRequest element. */
	public Node getDomNode() {
		return document;
	}

	public static class Factory {

		public static SubmitRequestDocument newInstance() {
			try {
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				dbf.setNamespaceAware(true);
				return new SubmitRequestDocument(dbf.newDocumentBuilder().newDocument());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
