/*
 * Operations a sensor proxy answers: one observation for a query string, and sensor or platform
 * descriptions for the ids in a DescribeType.
 */
package org.selmeren.core.scs;

import org.selmeren.core.SensorException;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;

public interface SensorProxy {

	SWEObservation getObservation(String query) throws SensorException;

	Sensor[] describeSensor(DescribeType describeType) throws SensorException;

	StationaryPlatform[] describePlatform(DescribeType describeType) throws SensorException;
}
