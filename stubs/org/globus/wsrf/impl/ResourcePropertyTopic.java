// Stand-in for Globus WS Core (a host program, not served by any registry); everything runs in one process.
package org.globus.wsrf.impl;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.namespace.QName;

import org.apache.axis.message.MessageElement;
import org.globus.wsrf.NotifyCallback;
import org.globus.wsrf.ResourceProperty;
import org.globus.wsrf.Topic;
import org.globus.wsrf.core.notification.ResourcePropertyValueChangeNotificationElementType;
import org.oasis.wsrf.properties.ResourcePropertyValueChangeNotificationType;
import org.w3c.dom.Element;

/**
 * A resource property that is also a topic: each set delivers a value-change notification, whose
 * new value is the element set, to every subscriber.
 */
public class ResourcePropertyTopic implements ResourceProperty, Topic {

	private ResourceProperty property;

	private List subscribers = new CopyOnWriteArrayList();

	public ResourcePropertyTopic(ResourceProperty property) {
		this.property = property;
	}

	/** Old values are not sent by this stand-in. */
	public void setSendOldValue(boolean send) {
	}

	public QName getName() {
		return property.getName();
	}

	public void add(Object value) {
		property.add(value);
	}

	public Object get(int index) {
		return property.get(index);
	}

	public void set(int index, Object value) {
		property.set(index, value);
		ResourcePropertyValueChangeNotificationType change = new ResourcePropertyValueChangeNotificationType(
				new MessageElement[] { new MessageElement((Element) value) });
		List topicPath = Collections.singletonList(getName());
		for (Iterator iter = subscribers.iterator(); iter.hasNext();)
			((NotifyCallback) iter.next()).deliver(topicPath, null,
					new ResourcePropertyValueChangeNotificationElementType(change));
	}

	public void subscribe(NotifyCallback consumer) {
		subscribers.add(consumer);
	}
}
