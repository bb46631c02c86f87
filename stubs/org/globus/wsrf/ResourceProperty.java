// Stand-in for Globus WS Core (a host program, not served by any registry); everything runs in one process.
package org.globus.wsrf;

import javax.xml.namespace.QName;

public interface ResourceProperty {

	QName getName();

	void add(Object value);

	Object get(int index);

	void set(int index, Object value);
}
