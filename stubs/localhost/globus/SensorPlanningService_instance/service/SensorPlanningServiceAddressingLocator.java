// Stand-in for the generated client of the sensor planning service (a server that tasks sensors; not served by any registry).
package localhost.globus.SensorPlanningService_instance.service;

import localhost.globus.SensorPlanningService_instance.SensorPlanningServicePortType;

import org.apache.axis.message.addressing.EndpointReferenceType;

public class SensorPlanningServiceAddressingLocator {

	public SensorPlanningServicePortType getSensorPlanningServicePortTypePort(EndpointReferenceType endpoint) {
		return (SensorPlanningServicePortType) endpoint.getProperties();
	}
}
