/*
 * Contract for a filter that holds one replaceable Operator.
 */
package org.selmeren.model.wrs;

public interface Filter {

	Operator getOperator();

	void setOperator(Operator operator);
}
