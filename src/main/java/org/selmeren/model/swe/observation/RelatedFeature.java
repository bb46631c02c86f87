/*
 * Pairs an association attribute, whose SimpleLink carries a role, with the FeatureCollection it
 * relates to; both stay null until set. These are the items of SWEObservation's related features.
 */
package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.base.AssociationAttribute;
import org.selmeren.model.gml.feature.FeatureCollection;

public class RelatedFeature {

	private AssociationAttribute attribute;

	private FeatureCollection feature;

	public AssociationAttribute getAttribute() {
		return attribute;
	}

	public void setAttribute(AssociationAttribute attribute) {
		this.attribute = attribute;
	}

	public FeatureCollection getFeature() {
		return feature;
	}

	public void setFeature(FeatureCollection feature) {
		this.feature = feature;
	}
}
