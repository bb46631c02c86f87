package org.selmeren.service.scs.decode;

import org.jdom.Namespace;

public final class DecodeUtil {

	/** The request namespace of the OGC services. */
	public static final String OWS = "http://www.opengis.net/ows";

	public static Namespace getNamespace(String uri) {
		return Namespace.getNamespace(uri);
	}
}
