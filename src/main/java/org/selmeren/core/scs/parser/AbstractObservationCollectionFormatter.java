package org.selmeren.core.scs.parser;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.selmeren.core.scs.DataHolder;
import org.selmeren.model.gml.vo.ValueObject;
import org.selmeren.model.swe.observation.SWEObservation;

/**
 * Composes one observation collection: a member observation for each DataHolder, with a value for
 * each of its pairs.
 */
public abstract class AbstractObservationCollectionFormatter implements DataFormatter {

	public SWEObservation compose(Collection dataSet) {
		SWEObservation collection = new SWEObservation();
		collection.setId(provideId());
		for (Iterator iter = dataSet.iterator(); iter.hasNext();) {
			DataHolder holder = (DataHolder) iter.next();
			SWEObservation member = new SWEObservation();
			for (Iterator pairs = holder.entries().iterator(); pairs.hasNext();) {
				Map.Entry pair = (Map.Entry) pairs.next();
				member.addValue(parseValue(pair.getKey(), pair.getValue()));
			}
			collection.addMember(member);
		}
		collection.setRelatedFeatures(provideRelatedFeature());
		return collection;
	}

	protected abstract String provideId();

	protected abstract ValueObject parseValue(Object key, Object value);

	/** May give null when there are none. */
	protected abstract Collection provideRelatedFeature();
}
