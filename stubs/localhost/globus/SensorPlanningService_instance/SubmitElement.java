// Stand-in for the generated client of the sensor planning service (a server that tasks sensors; not served by any registry).
package localhost.globus.SensorPlanningService_instance;

import org.w3c.dom.Element;

public class SubmitElement {

	private Element submit;

	public void setSubmit(Element submit) {
		this.submit = submit;
	}
}
