// Stand-in for Globus WS Core (a host program, not served by any registry); everything runs in one process.
package org.globus.wsrf;

/** The resource that the container made current for the operation being served. */
public class ResourceContext {

	private static final ResourceContext context = new ResourceContext();

	private volatile Object resource;

	public static ResourceContext getResourceContext() {
		return context;
	}

	public Object getResource() {
		if (resource == null)
			throw new IllegalStateException("No resource is current");
		return resource;
	}

	/** Called by the container (here ServiceContainer) before it serves an operation. */
	public void setResource(Object resource) {
		this.resource = resource;
	}
}
