/*
 * Holds a platform's SensorML description as a JDOM element; the sensor proxy fills it from the
 * repository.
 */
package org.selmeren.model.sensorml;

import org.jdom.Element;

public class StationaryPlatform {

	private Element stationaryPlatform;

	public Element getStationaryPlatform() {
		return stationaryPlatform;
	}

	public void setStationaryPlatform(Element stationaryPlatform) {
		this.stationaryPlatform = stationaryPlatform;
	}
}
