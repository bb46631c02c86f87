/*
 * Each operation takes a decoded request bean, returns model objects and reports failure as
 * ServiceException, which is a RemoteException. The describe operations return arrays of SensorML
 * wrappers; getObservation returns one SWEObservation.
 */
package org.selmeren.service.scs;

import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.service.ServiceException;

/** The OGC Sensor Collection Service operations. */
public interface SensorCollectionService {

	SWEObservation getObservation(GetObservationType requestData) throws ServiceException;

	Sensor[] describeSensor(DescribeType describeType) throws ServiceException;

	StationaryPlatform[] describePlatform(DescribeType describeType) throws ServiceException;
}
