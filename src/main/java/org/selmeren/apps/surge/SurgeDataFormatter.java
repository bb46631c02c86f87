/*
 * Turns Surge readings held under names such as temp or light into value objects for an
 * observation collection, using the same key names that SurgeDataHandler writes, and gives the
 * collection the identifier surge-view-observation.
 */
package org.selmeren.apps.surge;

import java.util.Collection;

import org.selmeren.core.scs.parser.AbstractObservationCollectionFormatter;
import org.selmeren.model.gml.basic.NullType;
import org.selmeren.model.gml.vo.Category;
import org.selmeren.model.gml.vo.Quantity;
import org.selmeren.model.gml.vo.ValueObject;

public final class SurgeDataFormatter extends AbstractObservationCollectionFormatter {

	@Override
	protected String provideId() {
		return "surge-view-observation";
	}

	@Override
	protected ValueObject parseValue(Object key, Object value) {
		ValueObject vo = new ValueObject();

		String keyValue = key.toString();
		// Keys match without regard to case; the six sensor keys need a Double value or the cast
		// throws, nodeid becomes a Category from any value's text, and any other key yields a null
		// value marked unknown.
		if ("temp".equalsIgnoreCase(keyValue))
			vo.setValue(new Quantity(((Double) value).doubleValue(),
					"units.xml#temperature"));
		else if ("light".equalsIgnoreCase(keyValue))
			vo.setValue(new Quantity(((Double) value).doubleValue(),
					"units.xml#light"));
		else if ("accelx".equalsIgnoreCase(keyValue))
			vo.setValue(new Quantity(((Double) value).doubleValue(),
					"units.xml#accelx"));
		else if ("accely".equalsIgnoreCase(keyValue))
			vo.setValue(new Quantity(((Double) value).doubleValue(),
					"units.xml#accely"));
		else if ("magx".equalsIgnoreCase(keyValue))
			vo.setValue(new Quantity(((Double) value).doubleValue(),
					"units.xml#magx"));
		else if ("magy".equalsIgnoreCase(keyValue))
			vo.setValue(new Quantity(((Double) value).doubleValue(),
					"units.xml#magy"));
		else if ("nodeid".equalsIgnoreCase(keyValue))
			vo.setValue(new Category(value.toString()));
		else
			vo.setNull(new NullType("unknown"));

		return vo;
	}

	@Override
	protected Collection provideRelatedFeature() {
		// No related feature is supplied.
		return null;
	}
}
