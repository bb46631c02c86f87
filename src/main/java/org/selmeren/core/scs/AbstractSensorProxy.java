package org.selmeren.core.scs;

import java.io.StringReader;
import java.sql.ResultSet;
import java.util.Collection;
import java.util.Iterator;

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

	private static ObjectFactory factory = ObjectFactory.newInstance();

	public SWEObservation getObservation(String query) throws SensorException {
		return processObservation(query);
	}

	public Sensor[] describeSensor(DescribeType describeType) throws SensorException {
		Collection ids = describeType.getSensorIds();
		Sensor[] result = new Sensor[ids.size()];
		int i = 0;
		for (Iterator iter = ids.iterator(); iter.hasNext(); i++) {
			String id = iter.next().toString();
			Element description = findDescription(id);
			if (description == null) {
				result[i] = processSensorDescription(id);
			} else {
				result[i] = new Sensor();
				result[i].setSensor(description);
			}
		}
		return result;
	}

	public StationaryPlatform[] describePlatform(DescribeType describeType) throws SensorException {
		Collection ids = describeType.getPlatformIds();
		StationaryPlatform[] result = new StationaryPlatform[ids.size()];
		int i = 0;
		for (Iterator iter = ids.iterator(); iter.hasNext(); i++) {
			String id = iter.next().toString();
			Element description = findDescription(id);
			if (description == null) {
				result[i] = processPlatformDescription(id);
			} else {
				result[i] = new StationaryPlatform();
				result[i].setStationaryPlatform(description);
			}
		}
		return result;
	}

	/** The SensorML document stored for the id, or null when there is none. */
	private Element findDescription(String id) throws SensorException {
		SQLDbConnector connector = (SQLDbConnector) factory
				.createObject(GlobalConstant.SENSORML_REPOSITORY_DB_CONNECTOR_CLASS_KEY);
		try {
			connector.connect();
			try {
				ResultSet rs = connector.query(DESCRIPTION_SQL, new String[] { id });
				if (!rs.next())
					return null;
				return new SAXBuilder().build(new StringReader(rs.getString(1))).getRootElement();
			} finally {
				connector.close();
			}
		} catch (Exception e) {
			throw new SensorException("Cannot read the description of " + id + ": " + e.getMessage(), e);
		}
	}

	public abstract SWEObservation processObservation(String query) throws SensorException;

	public abstract Sensor processSensorDescription(String sensorId) throws SensorException;

	public abstract StationaryPlatform processPlatformDescription(String platformId) throws SensorException;

	protected abstract boolean enablePersistence();
}
