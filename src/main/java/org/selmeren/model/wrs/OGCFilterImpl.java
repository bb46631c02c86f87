/*
 * Plain Filter holding one Operator, null until setOperator is called.
 */
package org.selmeren.model.wrs;

public class OGCFilterImpl implements Filter {

	private Operator operator;

	public Operator getOperator() {
		return operator;
	}

	public void setOperator(Operator operator) {
		this.operator = operator;
	}
}
