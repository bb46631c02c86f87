// Stand-in for the WS-ResourceFraming/WS-Notification types of Globus WS Core (not served by any registry).
package org.oasis.wsrf.properties;

import org.apache.axis.message.MessageElement;

public class ResourcePropertyValueChangeNotificationType {

	private NewValue newValue;

	public ResourcePropertyValueChangeNotificationType(MessageElement[] newValue) {
		this.newValue = new NewValue(newValue);
	}

	public NewValue getNewValue() {
		return newValue;
	}

	/** The new value of the property, as XML elements. */
	public static class NewValue {

		private MessageElement[] any;

		NewValue(MessageElement[] any) {
			this.any = any;
		}

		public MessageElement[] get_any() {
			return any;
		}
	}
}
