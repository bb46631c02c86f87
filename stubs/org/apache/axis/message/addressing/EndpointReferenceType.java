// Stand-in for the WS-Addressing types of Axis (not served by any registry); in one process an endpoint's properties hold the object it refers to.
package org.apache.axis.message.addressing;

public class EndpointReferenceType {

	private Address address;

	private Object properties;

	public void setAddress(Address address) {
		this.address = address;
	}

	/** The resource or consumer that this endpoint refers to. */
	public Object getProperties() {
		return properties;
	}

	public void setProperties(Object properties) {
		this.properties = properties;
	}
}
