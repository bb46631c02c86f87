// Stand-in for the XMLBeans document class of an SPS SubmitRequest (generated code; not served by any registry).
package net.opengis.sps;

import org.w3c.dom.Node;

public class SubmitRequestType {

	private Node element;

	SubmitRequestType(Node element) {
		this.element = element;
	}

	public void setUserID(String userID) {
		Node id = element.appendChild(element.getOwnerDocument().createElementNS(SubmitRequestDocument.NS, "UserID"));
		id.setTextContent(userID);
	}
}
