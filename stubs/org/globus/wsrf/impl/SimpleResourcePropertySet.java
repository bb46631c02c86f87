// Stand-in for Globus WS Core (a host program, not served by any registry); everything runs in one process.
package org.globus.wsrf.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.globus.wsrf.ResourceProperty;
import org.globus.wsrf.ResourcePropertySet;

public class SimpleResourcePropertySet implements ResourcePropertySet {

	private QName name;

	private List properties = new ArrayList();

	public SimpleResourcePropertySet(QName name) {
		this.name = name;
	}

	public boolean add(ResourceProperty property) {
		return properties.add(property);
	}
}
