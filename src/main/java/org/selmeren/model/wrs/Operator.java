package org.selmeren.model.wrs;

public interface Operator {

	/** The operator as the text of an SQL condition. */
	String convert();
}
