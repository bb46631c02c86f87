/*
 * Subclasses' convert joins the operands' toString forms around a comparison symbol, so an unset
 * operand renders as the text null.
 */
package org.selmeren.model.wrs;

/**
 * Compares two expressions; each renders itself with toString.
 */
public abstract class BinaryComparisonOperator implements Operator {

	private Object leftExpr;

	private Object rightExpr;

	public Object getLeftExpr() {
		return leftExpr;
	}

	public void setLeftExpr(Object leftExpr) {
		this.leftExpr = leftExpr;
	}

	public Object getRightExpr() {
		return rightExpr;
	}

	public void setRightExpr(Object rightExpr) {
		this.rightExpr = rightExpr;
	}
}
