/*
 * Collects the trimmed text of each direct SensorId child in the OWS namespace, in document order;
 * other children are ignored, and a request with none gives an empty list.
 */
package org.selmeren.service.scs.decode;

import java.util.Iterator;

import org.jdom.Element;
import org.selmeren.model.scs.DescribeType;

/** Reads a DescribeSensor request: its SensorId elements. */
public class DescribeSensorBuilder {

	public DescribeType buildDescribeType(Element request) {
		DescribeType result = new DescribeType();
		Iterator ids = request.getChildren("SensorId", DecodeUtil.getNamespace(DecodeUtil.OWS)).iterator();
		while (ids.hasNext())
			result.addSensorId(((Element) ids.next()).getTextTrim());
		return result;
	}
}
