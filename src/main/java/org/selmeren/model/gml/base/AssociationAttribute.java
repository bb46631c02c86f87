/*
 * Mutable holder of one SimpleLink, null until setSimpleLink is called.
 */
package org.selmeren.model.gml.base;

public class AssociationAttribute {

	private SimpleLink simpleLink;

	public SimpleLink getSimpleLink() {
		return simpleLink;
	}

	public void setSimpleLink(SimpleLink simpleLink) {
		this.simpleLink = simpleLink;
	}
}
