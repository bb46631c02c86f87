package org.selmeren.model.gml.basic;

/** Stands in place of a value that is missing, with the reason why. */
public class NullType {

	private String reason;

	public NullType() {
	}

	public NullType(String reason) {
		this.reason = reason;
	}

	public String getReason() {
		return reason;
	}
}
