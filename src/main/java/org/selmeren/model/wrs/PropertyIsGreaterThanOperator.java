/*
 * Renders as left > right, e.g. temp > '20' with a literal.
 */
package org.selmeren.model.wrs;

public class PropertyIsGreaterThanOperator extends BinaryComparisonOperator {

	public String convert() {
		return getLeftExpr() + " > " + getRightExpr();
	}
}
