// Stand-in for the Globus container (a host program, not served by any registry): it hosts the services in this process.
package org.globus.wsrf.container;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.utils.XMLUtils;
import org.globus.wsrf.ResourceContext;
import org.jdom.input.DOMBuilder;
import org.jdom.output.XMLOutputter;
import org.selmeren.service.globus.scs.impl.SensorCollectionService;
import org.selmeren.service.globus.scs.impl.SensorCollectionServiceResource;
import org.selmeren.service.srs.impl.SensorRepositoryServiceImpl;
import org.w3c.dom.Element;

/**
 * Usage: ServiceContainer OPERATION REQUEST.xml, where OPERATION is getObservation, describeSensor,
 * describePlatform, getObservationInput (SensorCollectionService) or saveObservation
 * (SensorRepositoryServiceImpl). Prints what the operation gives back.
 */
public class ServiceContainer {

	public static void main(String[] args) throws Exception {
		SensorCollectionServiceResource resource = new SensorCollectionServiceResource();
		resource.initialise();
		ResourceContext.getResourceContext().setResource(resource);

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		Element request = dbf.newDocumentBuilder().parse(args[1]).getDocumentElement();

		String operation = args[0];
		SensorCollectionService scs = new SensorCollectionService();
		Element[] result;
		if (operation.equals("getObservation"))
			result = new Element[] { scs.getObservation(request) };
		else if (operation.equals("describeSensor"))
			result = scs.describeSensor(request);
		else if (operation.equals("describePlatform"))
			result = scs.describePlatform(request);
		else if (operation.equals("getObservationInput"))
			result = new Element[] { scs.getObservationInput(request) };
		else if (operation.equals("saveObservation")) {
			org.jdom.Element saved = new SensorRepositoryServiceImpl().saveObservation(new DOMBuilder().build(request));
			System.out.println(saved == null ? "saved" : new XMLOutputter().outputString(saved));
			return;
		} else
			throw new IllegalArgumentException("Unknown operation: " + operation);
		for (int i = 0; i < result.length; i++)
			System.out.println(XMLUtils.ElementToString(result[i]));
	}
}
