// Stand-in for the generated client of the sensor planning service (a server that tasks sensors; not served by any registry).
package localhost.globus.SPSFactoryService;

public interface SPSFactoryPortType {

	CreateResourceResponse createResource(CreateResource request);
}
