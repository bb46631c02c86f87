// Stand-in for Globus WS Core (a host program, not served by any registry); everything runs in one process.
package org.globus.wsrf;

import javax.xml.namespace.QName;

public interface TopicList {

	void addTopic(Topic topic);

	/** The topic of that name, or null. */
	Topic getTopic(QName name);
}
