/*
 * Serves the SensorProxy operations: observations go straight to the subclass's
 * processObservation, while sensor and platform descriptions are first looked up in a SQL
 * repository, falling back to the subclass for each id the repository lacks. Both describe methods
 * return one slot per requested id, in request order, with stored SensorML parsed into a JDOM
 * element.
 */
package org.selmeren.core.scs;

import java.io.StringReader;
import java.sql.ResultSet;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.selmeren.GlobalConstant;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.SensorException;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;

/**
 * Observations come from the sensors; descriptions come from the SensorML repository, and only an
 * id that the repository does not hold is asked of the sensors.
 */
public abstract class AbstractSensorProxy implements SensorProxy {

	private static final String DESCRIPTION_SQL = "SELECT description FROM Sensor WHERE SensorId = ?";

	/**
	 * Shared by all proxies; creates a fresh repository connector on every description lookup.
	 */
	private static ObjectFactory factory = ObjectFactory.newInstance();

	public SWEObservation getObservation(String query) throws SensorException {
		return processObservation(query);
	}

	public Sensor[] describeSensor(DescribeType describeType) throws SensorException {
		// An empty id list yields an empty array, but the repository connector is still created
		// and opened.
		Object[] ids = describeType.getSensorIds().toArray();
		Element[] descriptions = findDescriptions(ids);
		Sensor[] result = new Sensor[ids.length];
		for (int i = 0; i < ids.length; i++) {
			if (descriptions[i] == null) {
				result[i] = processSensorDescription(ids[i].toString());
			} else {
				result[i] = new Sensor();
				result[i].setSensor(descriptions[i]);
			}
		}
		return result;
	}

	public StationaryPlatform[] describePlatform(DescribeType describeType) throws SensorException {
		Object[] ids = describeType.getPlatformIds().toArray();
		Element[] descriptions = findDescriptions(ids);
		StationaryPlatform[] result = new StationaryPlatform[ids.length];
		for (int i = 0; i < ids.length; i++) {
			if (descriptions[i] == null) {
				result[i] = processPlatformDescription(ids[i].toString());
			} else {
				result[i] = new StationaryPlatform();
				result[i].setStationaryPlatform(descriptions[i]);
			}
		}
		return result;
	}

	/** The SensorML document stored for each id, null where there is none. */
	private Element[] findDescriptions(Object[] ids) throws SensorException {
		// An unset connector class, or one that is not a SQLDbConnector, throws an unchecked
		// exception here, outside the try, so it is not wrapped in SensorException.
		SQLDbConnector connector = (SQLDbConnector) factory
				.createObject(GlobalConstant.SENSORML_REPOSITORY_DB_CONNECTOR_CLASS_KEY);
		Element[] result = new Element[ids.length];
		try {
			connector.connect();
			try {
				for (int i = 0; i < ids.length; i++) {
					// One query per id with the id bound as a parameter; only the first row is
					// parsed, and an id with no row keeps null.
					ResultSet rs = connector.query(DESCRIPTION_SQL, new String[] { ids[i].toString() });
					if (rs.next())
						result[i] = new SAXBuilder().build(new StringReader(rs.getString(1))).getRootElement();
				}
			} finally {
				// Runs even when a query or parse fails, before that failure is wrapped in
				// SensorException.
				connector.close();
			}
		} catch (Exception e) {
			throw new SensorException("Cannot read SensorML descriptions: " + e.getMessage(), e);
		}
		return result;
	}

	public abstract SWEObservation processObservation(String query) throws SensorException;

	public abstract Sensor processSensorDescription(String sensorId) throws SensorException;

	public abstract StationaryPlatform processPlatformDescription(String platformId) throws SensorException;

	protected abstract boolean enablePersistence();
}
