/*
 * Mutable bean holding a link's role string, null until set.
 */
package org.selmeren.model.gml.base;

public class SimpleLink {

	private String role;

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
}
