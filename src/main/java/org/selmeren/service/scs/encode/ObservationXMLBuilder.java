/*
 * Encodes an SWEObservation tree as a JDOM element tree in the OWS namespace. build calls itself
 * for each member, so nested observations become nested Observation or ObservationCollection
 * elements in member order. After the members it writes the values through buildValue and then the
 * related features through buildRelatedFeature. Each element is made by child, which appends it to
 * its parent at once, so the order of calls is the order in the document.
 */
package org.selmeren.service.scs.encode;

import java.util.Iterator;

import org.jdom.Element;
import org.jdom.Namespace;
import org.selmeren.model.gml.base.Name;
import org.selmeren.model.gml.feature.FeatureCollection;
import org.selmeren.model.gml.vo.Category;
import org.selmeren.model.gml.vo.Quantity;
import org.selmeren.model.gml.vo.ValueObject;
import org.selmeren.model.swe.observation.RelatedFeature;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.model.swe.observation.Station;
import org.selmeren.service.scs.decode.DecodeUtil;

/**
 * Writes an observation as XML: an ObservationCollection with its observationMembers, or an
 * Observation; the values under resultOf/CompositeValue/valueComponents; then the related features.
 */
public class ObservationXMLBuilder {

	/**
	 * Every element is created in this one namespace, so XMLOutputter declares it only on the
	 * root, as the SurgeTest output shows.
	 */
	private static final Namespace OWS = DecodeUtil.getNamespace(DecodeUtil.OWS);

	public Element build(SWEObservation observation) {
		// Only a non-empty member list makes a collection; a collection's own values and related
		// features still follow observationMembers.
		boolean collection = !observation.getMembers().isEmpty();
		Element result = new Element(collection ? "ObservationCollection" : "Observation", OWS);
		if (observation.getId() != null)
			result.setAttribute("id", observation.getId());
		if (collection) {
			Element members = child(result, "observationMembers");
			// Each member is cast to SWEObservation and encoded by this same method, so nested
			// members are encoded the same way at each level.
			for (Iterator iter = observation.getMembers().iterator(); iter.hasNext();)
				members.addContent(build((SWEObservation) iter.next()));
		}
		if (!observation.getValues().isEmpty()) {
			// The wrapper chain is built only when there are values, so an observation without
			// values gets no empty resultOf.
			Element components = child(child(child(result, "resultOf"), "CompositeValue"), "valueComponents");
			for (Iterator iter = observation.getValues().iterator(); iter.hasNext();)
				components.addContent(buildValue((ValueObject) iter.next()));
		}
		// Related features may be null, but members and values are read without a null check and
		// must be non-null lists.
		if (observation.getRelatedFeatures() != null) {
			for (Iterator iter = observation.getRelatedFeatures().iterator(); iter.hasNext();)
				result.addContent(buildRelatedFeature((RelatedFeature) iter.next()));
		}
		return result;
	}

	/**
	 * Picks the element by the type of the wrapped content. A Quantity gives its uom attribute and
	 * its number through String.valueOf, so a double 500 reads 500.0. A Category gives its text.
	 * Anything else gives Null, holding the null reason when one is set and empty otherwise.
	 */
	private Element buildValue(ValueObject value) {
		Object content = value.getValue();
		if (content instanceof Quantity) {
			Quantity quantity = (Quantity) content;
			return new Element("Quantity", OWS).setAttribute("uom", quantity.getUom())
					.setText(String.valueOf(quantity.getValue()));
		}
		if (content instanceof Category)
			return new Element("Category", OWS).setText(((Category) content).getValue());
		Element none = new Element("Null", OWS);
		if (value.getNull() != null && value.getNull().getReason() != null)
			none.setText(value.getNull().getReason());
		return none;
	}

	/**
	 * Writes the role from the simple link, then returns early with what it has built so far when
	 * there is no feature collection or no member list.
	 */
	private Element buildRelatedFeature(RelatedFeature feature) {
		Element result = new Element("relatedFeature", OWS);
		if (feature.getAttribute() != null && feature.getAttribute().getSimpleLink() != null)
			result.setAttribute("role", feature.getAttribute().getSimpleLink().getRole());
		FeatureCollection fc = feature.getFeature();
		if (fc == null)
			return result;
		Element fcElement = child(result, "FeatureCollection");
		if (fc.getId() != null)
			fcElement.setAttribute("id", fc.getId());
		if (fc.getFeatureMembers() == null)
			return result;
		Element members = child(fcElement, "featureMembers");
		for (Iterator iter = fc.getFeatureMembers().getFeatures().iterator(); iter.hasNext();) {
			// Each feature member is cast to Station and written with its id, one name element per
			// name, and the locator text.
			Station station = (Station) iter.next();
			Element stationElement = child(members, "Station");
			if (station.getId() != null)
				stationElement.setAttribute("id", station.getId());
			for (Iterator names = station.getNames().iterator(); names.hasNext();)
				child(stationElement, "name").setText(((Name) names.next()).getValue());
			if (station.getLocation() != null && station.getLocation().getLocator() != null)
				child(child(stationElement, "location"), "locator")
						.setText(station.getLocation().getLocator().getLocator().getValue());
		}
		return result;
	}

	/**
	 * Creates the element in OWS and appends it before returning it, so nested calls build a path
	 * such as resultOf/CompositeValue/valueComponents.
	 */
	private Element child(Element parent, String name) {
		Element result = new Element(name, OWS);
		parent.addContent(result);
		return result;
	}
}
