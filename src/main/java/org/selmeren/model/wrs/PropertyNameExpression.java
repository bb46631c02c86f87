/*
 * Wraps a property name that the comparison operators write unquoted into SQL.
 */
package org.selmeren.model.wrs;

public class PropertyNameExpression {

	private String name;

	public PropertyNameExpression(String name) {
		this.name = name;
	}

	/** The name as written. */
	public String toString() {
		return name;
	}
}
