/*
 * Keeps sensor ids and platform ids in two separate lists, in the order added; the getters return
 * the live collections, which the sensor proxy turns into arrays.
 */
package org.selmeren.model.scs;

import java.util.ArrayList;
import java.util.Collection;

/** A DescribeSensor or DescribePlatform request: the ids asked for. */
public class DescribeType {

	private Collection sensorIds = new ArrayList();

	private Collection platformIds = new ArrayList();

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
}
