// Stand-in for Globus WS Core (a host program, not served by any registry); everything runs in one process.
package org.globus.wsrf.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.globus.wsrf.ResourceProperty;

public class SimpleResourceProperty implements ResourceProperty {

	private QName name;

	private List values = new ArrayList();

	public SimpleResourceProperty(QName name) {
		this.name = name;
	}

	public QName getName() {
		return name;
	}

	public void add(Object value) {
		values.add(value);
	}

	public Object get(int index) {
		return values.get(index);
	}

	/** Setting the index just past the last value adds it. */
	public void set(int index, Object value) {
		if (index == values.size())
			values.add(value);
		else
			values.set(index, value);
	}
}
