package org.selmeren.model.gml.vo;

import org.selmeren.model.gml.basic.NullType;

/** Holds one value (a Quantity or a Category), or a NullType when there is none. */
public class ValueObject {

	private Object value;

	private NullType nullType;

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public NullType getNull() {
		return nullType;
	}

	public void setNull(NullType nullType) {
		this.nullType = nullType;
	}
}
