/*
 * Mutable bean holding one string value, null until set.
 */
package org.selmeren.model.gml.base;

public class StringOrRefType {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
