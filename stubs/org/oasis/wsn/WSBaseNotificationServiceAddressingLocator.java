// Stand-in for the WS-ResourceFraming/WS-Notification types of Globus WS Core (not served by any registry).
package org.oasis.wsn;

import javax.xml.namespace.QName;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.globus.wsrf.NotifyCallback;
import org.globus.wsrf.TopicListAccessor;

/**
 * The notification producer port of a resource; in one process the endpoint holds the resource,
 * and subscribe adds the consumer to the topic that the request names.
 */
public class WSBaseNotificationServiceAddressingLocator {

	public NotificationProducer getNotificationProducerPort(final EndpointReferenceType endpoint) {
		return new NotificationProducer() {
			public void subscribe(Subscribe request) {
				QName name = (QName) request.getTopicExpression().getValue();
				((TopicListAccessor) endpoint.getProperties()).getTopicList().getTopic(name)
						.subscribe((NotifyCallback) request.getConsumerReference().getProperties());
			}
		};
	}
}
