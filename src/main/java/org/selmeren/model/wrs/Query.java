/*
 * Collects type names and property names, each in insertion order, plus one QueryConstraint that
 * stays null until set; the GetObservation decoder builds it and sets only the constraint.
 */
package org.selmeren.model.wrs;

import java.util.ArrayList;
import java.util.List;

public class Query {

	private List typeNames = new ArrayList();

	private List propertyNames = new ArrayList();

	private QueryConstraint queryConstraint;

	public void addTypeName(String typeName) {
		typeNames.add(typeName);
	}

	public void addPropertyName(String propertyName) {
		propertyNames.add(propertyName);
	}

	public QueryConstraint getQueryConstraint() {
		return queryConstraint;
	}

	public void setQueryConstraint(QueryConstraint queryConstraint) {
		this.queryConstraint = queryConstraint;
	}
}
