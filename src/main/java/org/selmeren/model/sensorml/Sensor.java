/*
 * Holds a sensor's SensorML description as a JDOM element, null until set.
 */
package org.selmeren.model.sensorml;

import org.jdom.Element;

public class Sensor {

	private Element sensor;

	public Element getSensor() {
		return sensor;
	}

	public void setSensor(Element sensor) {
		this.sensor = sensor;
	}
}
