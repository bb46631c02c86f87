// Stand-in for Globus WS Core (a host program, not served by any registry); everything runs in one process.
package org.globus.wsrf.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.globus.wsrf.Topic;
import org.globus.wsrf.TopicList;
import org.globus.wsrf.TopicListAccessor;

public class SimpleTopicList implements TopicList {

	private List topics = new ArrayList();

	public SimpleTopicList(TopicListAccessor owner) {
	}

	public void addTopic(Topic topic) {
		topics.add(topic);
	}

	public Topic getTopic(QName name) {
		for (Iterator iter = topics.iterator(); iter.hasNext();) {
			Topic topic = (Topic) iter.next();
			if (topic.getName().equals(name))
				return topic;
		}
		return null;
	}
}
