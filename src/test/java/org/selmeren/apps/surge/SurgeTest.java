/*
 * Checks that the serial connector reads Surge readings from the packet file named by MOTECOM, and
 * that SurgeDataFormatter output encodes to the expected XML.
 */
package org.selmeren.apps.surge;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.junit.Test;
import org.selmeren.core.scs.DataHolder;
import org.selmeren.core.scs.tinyos.sensor.SerialBasedSensorConnector;
import org.selmeren.service.scs.encode.ObservationXMLBuilder;

public class SurgeTest {

	@Test
	public void serialConnectorHandsOutSurgeReadings() {
		// MOTECOM is set before the connector is built so that it reads the stub packet file.
		System.setProperty("MOTECOM", "stubs/data/packets.txt");
		SerialBasedSensorConnector connector = new SerialBasedSensorConnector();
		connector.connect();
		// Two holders are asked for and copied into a list for indexed access; they print in key
		// order.
		List first = new ArrayList(connector.dataGet(2));
		assertEquals("{light=500.0, temp=300.0, accelx=10.0, accely=20.0, magx=30.0, magy=40.0, nodeid=1}",
				first.get(0).toString());
		assertEquals("{light=510.0, temp=301.0, accelx=10.0, accely=20.0, magx=30.0, magy=40.0, nodeid=2}",
				first.get(1).toString());
		// a negative count means the setting record.number; the next holders follow on
		List next = new ArrayList(connector.dataGet(-1));
		// ServiceTest shows record.number defaulting to 5, so five more holders come back,
		// starting with the third reading.
		assertEquals(5, next.size());
		assertTrue(next.get(0).toString().startsWith("{light=520.0, temp=302.0"));
		connector.close();
	}

	@Test
	public void surgeValuesBecomeQuantitiesCategoryOrNull() {
		// Light with a capital is matched as light, nodeid becomes a Category and voltage a Null
		// with reason unknown.
		DataHolder holder = new DataHolder();
		holder.set("Light", new Double(500));
		holder.set("temp", new Double(300));
		holder.set("nodeid", new Integer(3));
		holder.set("voltage", new Double(2));
		Collection dataSet = new ArrayList();
		dataSet.add(holder);

		Element root = new ObservationXMLBuilder().build(new SurgeDataFormatter().compose(dataSet));
		// The root takes the formatter's id, and its one member has no id and values only.
		assertEquals("<ObservationCollection xmlns=\"http://www.opengis.net/ows\" id=\"surge-view-observation\">"
				+ "<observationMembers><Observation><resultOf><CompositeValue><valueComponents>"
				+ "<Quantity uom=\"units.xml#light\">500.0</Quantity><Quantity uom=\"units.xml#temperature\">300.0</Quantity>"
				+ "<Category>3</Category><Null>unknown</Null>"
				+ "</valueComponents></CompositeValue></resultOf></Observation></observationMembers></ObservationCollection>",
				new XMLOutputter().outputString(root));
	}
}
