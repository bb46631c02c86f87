// Stand-in for the WS-Addressing types of Axis (not served by any registry); in one process an endpoint's properties hold the object it refers to.
package org.apache.axis.message.addressing;

public class Address {

	private String uri;

	public Address(String uri) {
		this.uri = uri;
	}

	public String toString() {
		return uri;
	}
}
