package org.selmeren.model.wrs;

public class LiteralExpression {

	private String value;

	public LiteralExpression(String value) {
		this.value = value;
	}

	/** The value in single quotes. */
	public String toString() {
		return "'" + value + "'";
	}
}
