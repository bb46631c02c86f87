/*
 * Mutable bean pairing a collection id with its FeatureMembers; both stay null until their setters
 * are called.
 */
package org.selmeren.model.gml.feature;

public class FeatureCollection {

	private String id;

	private FeatureMembers featureMembers;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public FeatureMembers getFeatureMembers() {
		return featureMembers;
	}

	public void setFeatureMembers(FeatureMembers featureMembers) {
		this.featureMembers = featureMembers;
	}
}
