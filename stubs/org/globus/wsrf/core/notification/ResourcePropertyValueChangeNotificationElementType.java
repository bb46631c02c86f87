// Stand-in for Globus WS Core (a host program, not served by any registry); everything runs in one process.
package org.globus.wsrf.core.notification;

import org.oasis.wsrf.properties.ResourcePropertyValueChangeNotificationType;

public class ResourcePropertyValueChangeNotificationElementType {

	private ResourcePropertyValueChangeNotificationType notification;

	public ResourcePropertyValueChangeNotificationElementType(ResourcePropertyValueChangeNotificationType notification) {
		this.notification = notification;
	}

	public ResourcePropertyValueChangeNotificationType getResourcePropertyValueChangeNotification() {
		return notification;
	}
}
