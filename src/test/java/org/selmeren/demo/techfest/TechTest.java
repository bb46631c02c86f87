/*
 * Tests three techfest parts. TechGenerator's query text is built from a decoded GetObservation.
 * TechConnector's mote commands and scaled results come from stub serial data.
 * TechObservationFormatter's output is checked after encoding.
 */
package org.selmeren.demo.techfest;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.junit.Test;
import org.selmeren.core.scs.DataHolder;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.service.scs.decode.GetObservationBuilder;
import org.selmeren.service.scs.encode.ObservationXMLBuilder;

public class TechTest {

	@Test
	public void generatorWritesFilterNodesAndTimePeriod() throws Exception {
		String request = "<GetObservation xmlns='http://www.opengis.net/ows'><SensorId>1</SensorId><PlatformId>7</PlatformId>"
				+ "<ObservationTime><begin>2026-12-17T10:00:00Z</begin><end>2026-12-17T10:00:01.5Z</end></ObservationTime>"
				+ "<Query><QueryConstraint><Filter><PropertyIsEqualTo><PropertyName>light_on</PropertyName>"
				+ "<Literal>true</Literal></PropertyIsEqualTo></Filter></QueryConstraint></Query></GetObservation>";
		// The request is decoded by GetObservationBuilder first, so the generator works from a
		// GetObservationType. SensorId 1 and PlatformId 7 both become nodeid terms, and time 1500
		// is the 1.5 s span in milliseconds.
		GetObservationType requestData = new GetObservationBuilder()
				.buildGetObservation(new SAXBuilder().build(new StringReader(request)).getRootElement());
		// any of the nodes
		assertEquals("SELECT * FROM SENSORS WHERE light_on = 'true' and (nodeid=1 OR nodeid=7) AND time = 1500",
				new TechGenerator().generate(requestData));

		// no filter: the SQL/MM text is the query, and no nodes make no clause; the time opens the WHERE
		request = "<GetObservation xmlns='http://www.opengis.net/ows'><Query><QueryConstraint>"
				+ "<SqlMM>SELECT light FROM motes</SqlMM></QueryConstraint></Query></GetObservation>";
		requestData = new GetObservationBuilder()
				.buildGetObservation(new SAXBuilder().build(new StringReader(request)).getRootElement());
		// Without an ObservationTime the time term is 0.
		assertEquals("SELECT light FROM motes WHERE time = 0", new TechGenerator().generate(requestData));
	}

	@Test
	public void connectorCommandsMotesAndCollectsTenScaledResults() throws Exception {
		System.setProperty("MOTECOM", "stubs/data/packets.txt");
		// Standard output is captured because the connector prints each packet it sends; the
		// finally block restores it even when a call fails.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		Collection dataSet;
		TechConnector connector;
		try {
			connector = new TechConnector();
			connector.connect();
			// The first call right after connect finds no finished set yet; the loop then polls
			// every 50 ms with no upper bound.
			assertNull(connector.dataGet(-1));
			while ((dataSet = connector.dataGet(-1)) == null)
				Thread.sleep(50);
		} finally {
			System.setOut(out);
		}
		// start: action 3, interval 100, broadcast; after ten results, stop: action 2
		assertTrue(printed.toString().contains("send to -1, AM type 9: 1 3 0 0 0 0 64"));
		assertTrue(printed.toString().contains("send to -1, AM type 9: 1 2 0 0 0 0 64"));
		// Ten results are collected before the stop command is sent.
		assertEquals(10, dataSet.size());
		List holders = new ArrayList(dataSet);
		// the first message's largest reading, 299, sets the divisor 2 for all
		assertTrue(holders.get(0).toString().startsWith("{0_sound_00=100, 0_sound_01=105,"));
		assertTrue(holders.get(1).toString().startsWith("{1_sound_10=118, "));
		assertTrue(holders.get(9).toString().endsWith("1_sound_99=205}"));
		// Once the set has been handed out, the next call returns null again.
		assertNull(connector.dataGet(-1));

		// a second run after the connector closed itself listens again
		connector.connect();
		// This loop is bounded to about 10 s.
		for (int i = 0; i < 200 && (dataSet = connector.dataGet(-1)) == null; i++)
			Thread.sleep(50);
		assertEquals(10, dataSet.size());
	}

	@Test
	public void formatterMakesSetCategoriesAndTheStation() {
		// Traced: 0_sound_00 = 5 gives Category 0_5, the text before the first underscore joined
		// to the value. battery has no underscore and gives an empty Null.
		DataHolder holder = new DataHolder();
		holder.set("0_sound_00", 5);
		holder.set("1_light_01", 7);
		holder.set("0_temperature_02", 9);
		holder.set("battery", 1);
		Collection dataSet = new ArrayList();
		dataSet.add(holder);
		// XMLOutputter writes an empty element as <Null />, which the assertion expects.
		String xml = new XMLOutputter().outputString(new ObservationXMLBuilder().build(new TechObservationFormatter().compose(dataSet)));
		assertTrue(xml, xml.contains("<valueComponents><Category>0_5</Category><Category>1_7</Category>"
				+ "<Category>0_9</Category><Null /></valueComponents>"));
		assertTrue(xml, xml.endsWith("<relatedFeature role=\"station\"><FeatureCollection id=\"Acme Labs TechFest\"><featureMembers>"
				+ "<Station id=\"521-techfest\"><name>Acme Labs TechFest Demo Station</name>"
				+ "<location><locator>Acme Labs TechFest Sydney</locator></location></Station>"
				+ "</featureMembers></FeatureCollection></relatedFeature></ObservationCollection>"));
	}
}
