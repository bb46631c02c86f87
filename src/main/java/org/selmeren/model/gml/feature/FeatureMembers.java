/*
 * Growable, insertion-ordered list of feature objects; getFeatures returns the live list, not a
 * copy.
 */
package org.selmeren.model.gml.feature;

import java.util.ArrayList;
import java.util.List;

public class FeatureMembers {

	private List features = new ArrayList();

	public void addFeature(Object feature) {
		features.add(feature);
	}

	public List getFeatures() {
		return features;
	}
}
