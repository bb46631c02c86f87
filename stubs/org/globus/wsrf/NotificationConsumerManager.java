// Stand-in for Globus WS Core (a host program, not served by any registry); everything runs in one process.
package org.globus.wsrf;

import org.apache.axis.message.addressing.EndpointReferenceType;

/** Makes endpoints for notification consumers; in one process the endpoint holds the callback. */
public class NotificationConsumerManager {

	public static NotificationConsumerManager getInstance() {
		return new NotificationConsumerManager();
	}

	/** Nothing to listen on: notifications are delivered by direct calls. */
	public void startListening() {
	}

	public EndpointReferenceType createNotificationConsumer(NotifyCallback callback) {
		EndpointReferenceType result = new EndpointReferenceType();
		result.setProperties(callback);
		return result;
	}
}
