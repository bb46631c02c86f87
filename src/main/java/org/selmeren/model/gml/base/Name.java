/*
 * Immutable wrapper of one name string, fixed at construction.
 */
package org.selmeren.model.gml.base;

public class Name {

	private String value;

	public Name(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
