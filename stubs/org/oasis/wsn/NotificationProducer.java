// Stand-in for the WS-ResourceFraming/WS-Notification types of Globus WS Core (not served by any registry).
package org.oasis.wsn;

public interface NotificationProducer {

	void subscribe(Subscribe request);
}
