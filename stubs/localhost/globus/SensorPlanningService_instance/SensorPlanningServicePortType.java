// Stand-in for the generated client of the sensor planning service (a server that tasks sensors; not served by any registry).
package localhost.globus.SensorPlanningService_instance;

import org.oasis.wsrf.lifetime.Destroy;

public interface SensorPlanningServicePortType {

	void submitRequest(SubmitElement request);

	void destroy(Destroy request);
}
