// Stand-in for the generated client of the sensor planning service (a server that tasks sensors; not served by any registry).
package localhost.globus.SPSFactoryService.service;

import localhost.globus.SPSFactoryService.CreateResource;
import localhost.globus.SPSFactoryService.CreateResourceResponse;
import localhost.globus.SPSFactoryService.SPSFactoryPortType;
import localhost.globus.SensorPlanningService_instance.SensorPlanningServiceResource;

import org.apache.axis.message.addressing.EndpointReferenceType;

/** The factory makes a new planning resource in this process for each createResource. */
public class SPSFactoryServiceAddressingLocator {

	public SPSFactoryPortType getSPSFactoryPortTypePort(EndpointReferenceType endpoint) {
		return new SPSFactoryPortType() {
			public CreateResourceResponse createResource(CreateResource request) {
				EndpointReferenceType instance = new EndpointReferenceType();
				instance.setProperties(new SensorPlanningServiceResource());
				return new CreateResourceResponse(instance);
			}
		};
	}
}
