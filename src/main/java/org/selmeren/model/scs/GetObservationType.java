/*
 * Mutable request bean filled by the GetObservation decoder. Sensor ids, platform ids and
 * observation times accumulate in insertion-ordered lists whose getters return the live
 * collections. The query and bounding box are single references that stay null unless the request
 * supplies them.
 */
package org.selmeren.model.scs;

import java.util.ArrayList;
import java.util.Collection;

import org.selmeren.model.gml.geometry.Envelope;
import org.selmeren.model.wrs.Query;

/** A GetObservation request. */
public class GetObservationType {

	private Collection sensorIds = new ArrayList();

	private Collection platformIds = new ArrayList();

	private Collection times = new ArrayList();

	private Query query;

	private Envelope boundingBox;

	public void addSensorId(String id) {
		sensorIds.add(id);
	}

	public Collection getSensorIds() {
		return sensorIds;
	}

	public void addPlatformId(String id) {
		platformIds.add(id);
	}

	public Collection getPlatformIds() {
		return platformIds;
	}

	public void addTime(ObservationTime time) {
		times.add(time);
	}

	public Collection getTimes() {
		return times;
	}

	public Query getQuery() {
		return query;
	}

	public void setQuery(Query query) {
		this.query = query;
	}

	public void setBoundingBox(Envelope boundingBox) {
		this.boundingBox = boundingBox;
	}
}
