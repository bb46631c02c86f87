/*
 * Runs the service layer end to end. It covers the configured observation chain, the Globus
 * wrapper over DOM elements, value-change notification of the historic observation, the PostgreSQL
 * repository, saving observations as rows, the request decoders and factory settings. Tests that
 * read motes set MOTECOM themselves, because other tests change it. Database settings come from
 * the shared ObjectFactory.
 */
package org.selmeren.service;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.globus.wsrf.NotificationConsumerManager;
import org.globus.wsrf.NotifyCallback;
import org.globus.wsrf.ResourceContext;
import org.globus.wsrf.core.notification.ResourcePropertyValueChangeNotificationElementType;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Test;
import org.oasis.wsn.Subscribe;
import org.oasis.wsn.TopicExpressionType;
import org.oasis.wsn.WSBaseNotificationServiceAddressingLocator;
import org.selmeren.apps.surge.SurgeDataFormatter;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.scs.QueryException;
import org.selmeren.core.scs.DataHolder;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.model.wrs.QueryConstraint;
import org.selmeren.service.globus.scs.impl.SensorCollectionService;
import org.selmeren.service.globus.scs.impl.SensorCollectionServiceQnames;
import org.selmeren.service.globus.scs.impl.SensorCollectionServiceResource;
import org.selmeren.service.scs.decode.DescribePlatformBuilder;
import org.selmeren.service.scs.decode.DescribeSensorBuilder;
import org.selmeren.service.scs.decode.GetObservationBuilder;
import org.selmeren.service.scs.encode.ObservationXMLBuilder;
import org.selmeren.service.scs.impl.SensorCollectionServiceImpl;
import org.selmeren.service.scs.sensorml_repository.PostgreSQLConnector;
import org.selmeren.service.srs.impl.SensorRepositoryServiceImpl;

/** Needs the database of schema.sql (see README). */
public class ServiceTest {

	/**
	 * Shared by the tests for database URL, credentials and record.number.
	 */
	private static ObjectFactory factory = ObjectFactory.newInstance();

	/**
	 * JDOM form, for the decoders.
	 */
	private static Element jdom(String xml) throws Exception {
		return new SAXBuilder().build(new StringReader(xml)).getRootElement();
	}

	/**
	 * Namespace-aware W3C DOM form, for the Globus service. Namespace awareness lets getLocalName
	 * and getElementsByTagNameNS see element names.
	 */
	private static org.w3c.dom.Element dom(String xml) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(xml))).getDocumentElement();
	}

	@Test
	public void getObservationRunsTheConfiguredGeneratorProxyConnectorAndFormatter() throws Exception {
		System.setProperty("MOTECOM", "stubs/data/packets.txt");
		// An empty request still yields ten members from the connector's ten results and one
		// related feature, the station.
		SWEObservation observation = new SensorCollectionServiceImpl().getObservation(new GetObservationType());
		assertEquals("tech-fest-observation", observation.getId());
		assertEquals(10, observation.getMembers().size());
		assertEquals(1, observation.getRelatedFeatures().size());
	}

	/**
	 * The timeout makes an unreadable packet file fail within 20 s instead of hanging. The message
	 * names the proxy that failed.
	 */
	@Test(timeout = 20000)
	public void getObservationReportsMotesThatCannotBeRead() throws Exception {
		System.setProperty("MOTECOM", "stubs/data/no-such-packets.txt");
		try {
			new SensorCollectionServiceImpl().getObservation(new GetObservationType());
			fail();
		} catch (ServiceException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("TechSensorProxy] Failed to execute"));
		} finally {
			// MOTECOM is restored even on failure, so later tests read the real packet file.
			System.setProperty("MOTECOM", "stubs/data/packets.txt");
		}
	}

	@Test
	public void globusServiceServesObservationsAndStoredSensorML() throws Exception {
		System.setProperty("MOTECOM", "stubs/data/packets.txt");
		// The resource is initialised and made the current one in ResourceContext before the
		// service is called.
		SensorCollectionServiceResource resource = new SensorCollectionServiceResource();
		resource.initialise();
		ResourceContext.getResourceContext().setResource(resource);
		SensorCollectionService scs = new SensorCollectionService();

		org.w3c.dom.Element observation = scs.getObservation(dom("<GetObservation xmlns='http://www.opengis.net/ows'/>"));
		assertEquals("ObservationCollection", observation.getLocalName());
		// The * wildcard matches Observation in any namespace, so all ten members are counted.
		assertEquals(10, observation.getElementsByTagNameNS("*", "Observation").getLength());

		// Sensor and platform descriptions come back as DOM elements read from the stored
		// SensorML.
		org.w3c.dom.Element[] sensors = scs.describeSensor(
				dom("<DescribeSensor xmlns='http://www.opengis.net/ows'><SensorId>Sensor_126</SensorId></DescribeSensor>"));
		assertEquals(1, sensors.length);
		assertEquals("Sensor_126", sensors[0].getAttribute("id"));
		org.w3c.dom.Element[] platforms = scs.describePlatform(
				dom("<DescribePlatform xmlns='http://www.opengis.net/ows'><PlatformId>Platform_1</PlatformId></DescribePlatform>"));
		assertEquals("StationaryPlatform", platforms[0].getLocalName());
		try {
			// An unknown id fails with a ServiceException whose message mentions
			// processDescription.
			scs.describeSensor(dom("<DescribeSensor xmlns='http://www.opengis.net/ows'><SensorId>none</SensorId></DescribeSensor>"));
			fail();
		} catch (ServiceException e) {
			assertTrue(e.getMessage().contains("processDescription"));
		}
	}

	@Test
	public void historicObservationIsKeptAndNotified() throws Exception {
		SensorCollectionServiceResource resource = new SensorCollectionServiceResource();
		resource.initialise();
		final List delivered = new ArrayList();
		// The callback only collects messages, so the test can count them.
		EndpointReferenceType consumer = NotificationConsumerManager.getInstance().createNotificationConsumer(new NotifyCallback() {
			public void deliver(List topicPath, EndpointReferenceType producer, Object message) {
				delivered.add(message);
			}
		});
		Subscribe request = new Subscribe();
		request.setConsumerReference(consumer);
		TopicExpressionType topic = new TopicExpressionType();
		topic.setValue(SensorCollectionServiceQnames.RP_HISTORICOBSERVATION);
		request.setTopicExpression(topic);
		EndpointReferenceType endpoint = new EndpointReferenceType();
		endpoint.setProperties(resource);
		// The subscription is made through an endpoint that carries the resource, on the historic
		// observation topic.
		new WSBaseNotificationServiceAddressingLocator().getNotificationProducerPort(endpoint).subscribe(request);

		org.w3c.dom.Element observation = dom("<Observation xmlns='http://www.opengis.net/ows' id='last'/>");
		// Setting the property should notify at once; the size is checked right after, with no
		// waiting.
		resource.setHistoricObservation(observation);
		assertSame(observation, resource.getHistoricObservation());
		assertEquals(1, delivered.size());
		// The notification's new value, turned back into DOM, carries the id that was set.
		org.w3c.dom.Element value = ((ResourcePropertyValueChangeNotificationElementType) delivered.get(0))
				.getResourcePropertyValueChangeNotification().getNewValue().get_any()[0].getAsDOM();
		assertEquals("last", value.getAttribute("id"));
	}

	@Test
	public void postgreSQLConnectorReadsTheRepository() throws Exception {
		PostgreSQLConnector connector = new PostgreSQLConnector();
		connector.connect();
		// A plain query string runs as it is given.
		ResultSet rs = connector.query("SELECT * FROM Sensor WHERE SensorId = 'Sensor_126';");
		assertTrue(rs.next());
		assertTrue(rs.getString("description").startsWith("<Sensor "));
		// The quote and OR are passed as a parameter value, so they are matched literally and no
		// row is found.
		rs = connector.query("SELECT description FROM Sensor WHERE SensorId = ?", new String[] { "Platform_1' OR 'a'='a" });
		assertFalse(rs.next());
		try {
			// PostgreSQL folds unquoted names to lower case, so the error names nosuchtable.
			connector.query("SELECT * FROM NoSuchTable");
			fail();
		} catch (QueryException e) {
			assertTrue(e.getMessage().contains("nosuchtable"));
		}
		connector.close();
	}

	@Test
	public void savedObservationMembersBecomeRows() throws Exception {
		Collection dataSet = new ArrayList();
		// Two holders carry light and temp; their nodeid strings become the category used to find
		// the rows.
		for (int i = 0; i < 2; i++) {
			DataHolder holder = new DataHolder();
			holder.set("light", new Double(400 + i));
			holder.set("temp", new Double(20 + i));
			holder.set("nodeid", "save-test-" + i);
			dataSet.add(holder);
		}
		// light alone; magx is neither light nor temp
		DataHolder lightOnly = new DataHolder();
		lightOnly.set("light", new Double(402));
		lightOnly.set("magx", new Double(30));
		lightOnly.set("nodeid", "save-test-2");
		dataSet.add(lightOnly);
		SensorRepositoryServiceImpl srs = new SensorRepositoryServiceImpl();
		// The observation is built by the Surge formatter and encoder, then saved.
		srs.saveObservation(new ObservationXMLBuilder().build(new SurgeDataFormatter().compose(dataSet)));

		// The rows are read through a separate JDBC connection made from the factory settings.
		Connection db = DriverManager.getConnection(factory.getProperty("db.url.srs"), factory.getProperty("db.username"),
				factory.getProperty("db.password"));
		// Ordering by category gives save-test-0, 1 and 2. Column 2 holds light and column 3 holds
		// temp.
		ResultSet rs = db.createStatement().executeQuery(
				"SELECT * FROM historic_observation WHERE category LIKE 'save-test-%' ORDER BY category");
		assertTrue(rs.next());
		assertEquals("400.0", rs.getString(2));
		assertEquals("20.0", rs.getString(3));
		assertTrue(rs.next());
		assertEquals("401.0", rs.getString(2));
		assertTrue(rs.next());
		assertEquals("402.0", rs.getString(2));
		// magx is ignored, so the third row has no temp.
		assertNull(rs.getString(3));
		assertFalse(rs.next());
		// The rows are removed so that a rerun starts clean.
		db.createStatement().execute("DELETE FROM historic_observation WHERE category LIKE 'save-test-%'");

		// a lost database connection fails the save
		db.createStatement().execute("SELECT pg_terminate_backend(pid) FROM pg_stat_activity WHERE usename = 'selmeren' AND pid <> pg_backend_pid()");
		try {
			srs.saveObservation(new ObservationXMLBuilder().build(new SurgeDataFormatter().compose(dataSet)));
			fail();
		} catch (ServiceException e) {
		}
		db.close();
	}

	@Test
	public void requestDecoders() throws Exception {
		// SensorId text is trimmed, so " a " gives a. Each decoder keeps only its own kind of id.
		DescribeType sensors = new DescribeSensorBuilder().buildDescribeType(jdom(
				"<DescribeSensor xmlns='http://www.opengis.net/ows'><SensorId> a </SensorId><SensorId>b</SensorId><PlatformId>c</PlatformId></DescribeSensor>"));
		assertEquals("[a, b]", sensors.getSensorIds().toString());
		assertTrue(sensors.getPlatformIds().isEmpty());
		DescribeType platforms = new DescribePlatformBuilder().buildDescribeType(jdom(
				"<DescribePlatform xmlns='http://www.opengis.net/ows'><PlatformId>p</PlatformId><SensorId>s</SensorId></DescribePlatform>"));
		assertEquals("[p]", platforms.getPlatformIds().toString());
		assertTrue(platforms.getSensorIds().isEmpty());

		GetObservationBuilder builder = new GetObservationBuilder();
		GetObservationType request = builder.buildGetObservation(jdom("<GetObservation xmlns='http://www.opengis.net/ows'>"
				+ "<Query><QueryConstraint><Filter><PropertyIsGreaterThan><PropertyName>temp</PropertyName><Literal>500</Literal>"
				+ "</PropertyIsGreaterThan></Filter></QueryConstraint></Query></GetObservation>"));
		// The literal is quoted in the converted text.
		assertEquals("temp > '500'", request.getQuery().getQueryConstraint().getFilter().getOperator().convert());
		// CqlText and SfSql are kept as plain text and no filter is built.
		QueryConstraint texts = builder.buildGetObservation(jdom("<GetObservation xmlns='http://www.opengis.net/ows'>"
				+ "<Query><QueryConstraint><CqlText>light = 1</CqlText><SfSql>SELECT 1</SfSql></QueryConstraint></Query></GetObservation>"))
				.getQuery().getQueryConstraint();
		assertNull(texts.getFilter());
		assertEquals("light = 1", texts.getCqlText());
		assertEquals("SELECT 1", texts.getSfSql());
		try {
			// PropertyIsLessThan is not decoded; the IllegalArgumentException names it.
			builder.buildGetObservation(jdom("<GetObservation xmlns='http://www.opengis.net/ows'><Query><QueryConstraint><Filter>"
					+ "<PropertyIsLessThan><PropertyName>temp</PropertyName><Literal>5</Literal></PropertyIsLessThan>"
					+ "</Filter></QueryConstraint></Query></GetObservation>"));
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("PropertyIsLessThan"));
		}
	}

	@Test
	public void factorySettings() {
		try {
			// An unknown key fails with an IllegalArgumentException naming the key.
			factory.createObject("org.selmeren.core.NoSuchKey");
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("org.selmeren.core.NoSuchKey"));
		}
		// A system property overrides the factory's value. It is cleared in finally, so the
		// default 5 returns for later tests.
		System.setProperty("record.number", "7");
		try {
			assertEquals("7", factory.getProperty("record.number"));
		} finally {
			System.clearProperty("record.number");
		}
		assertEquals("5", factory.getProperty("record.number"));
	}
}
