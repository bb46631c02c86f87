/*
 * Declares one operation that stores an observation given as XML and returns an XML reply.
 */
package org.selmeren.service.srs;

import org.jdom.Element;
import org.selmeren.service.ServiceException;

public interface SensorRepositoryService {

	Element saveObservation(Element request) throws ServiceException;
}
