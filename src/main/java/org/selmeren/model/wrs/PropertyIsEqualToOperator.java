/*
 * Renders as left = right, e.g. temp = '20' for a literal.
 */
package org.selmeren.model.wrs;

public class PropertyIsEqualToOperator extends BinaryComparisonOperator {

	public String convert() {
		return getLeftExpr() + " = " + getRightExpr();
	}
}
