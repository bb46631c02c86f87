/*
 * Serves both as a single observation, filling its values list, and as a collection, filling its
 * members list with other SWEObservation objects. Both lists start empty, grow in insertion order,
 * and are returned live by their getters; the id and related features stay null until set.
 */
package org.selmeren.model.swe.observation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.selmeren.model.gml.vo.ValueObject;

/**
 * An observation: its values, or, for a collection, its member observations.
 */
public class SWEObservation {

	private String id;

	private List members = new ArrayList();

	private List values = new ArrayList();

	private Collection relatedFeatures;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void addMember(SWEObservation member) {
		members.add(member);
	}

	public List getMembers() {
		return members;
	}

	public void addValue(ValueObject value) {
		values.add(value);
	}

	public List getValues() {
		return values;
	}

	/** RelatedFeature items; null when there are none. */
	public Collection getRelatedFeatures() {
		return relatedFeatures;
	}

	public void setRelatedFeatures(Collection relatedFeatures) {
		this.relatedFeatures = relatedFeatures;
	}
}
