/*
 * Mutable bean wrapping one Locator, null until set.
 */
package org.selmeren.model.gml.feature;

public class Location {

	private Locator locator;

	public Locator getLocator() {
		return locator;
	}

	public void setLocator(Locator locator) {
		this.locator = locator;
	}
}
