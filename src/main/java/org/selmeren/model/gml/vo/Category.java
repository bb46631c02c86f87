/*
 * Mutable bean holding one category string; the no-argument constructor leaves it null.
 */
package org.selmeren.model.gml.vo;

public class Category {

	private String value;

	public Category() {
	}

	public Category(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
