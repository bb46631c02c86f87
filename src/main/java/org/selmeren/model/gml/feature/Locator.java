/*
 * Mutable bean whose single field is a StringOrRefType, null until set.
 */
package org.selmeren.model.gml.feature;

import org.selmeren.model.gml.base.StringOrRefType;

public class Locator {

	private StringOrRefType locator;

	public StringOrRefType getLocator() {
		return locator;
	}

	public void setLocator(StringOrRefType locator) {
		this.locator = locator;
	}
}
