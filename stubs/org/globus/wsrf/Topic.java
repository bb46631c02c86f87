// Stand-in for Globus WS Core (a host program, not served by any registry); everything runs in one process.
package org.globus.wsrf;

import javax.xml.namespace.QName;

/** A topic that subscribers are told of when it changes. */
public interface Topic {

	QName getName();

	void subscribe(NotifyCallback consumer);
}
