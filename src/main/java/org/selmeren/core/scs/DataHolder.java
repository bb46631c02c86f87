package org.selmeren.core.scs;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The named values of one reading, kept in the order they were set.
 */
public class DataHolder {

	private Map values = new LinkedHashMap();

	public void set(String key, Object value) {
		values.put(key, value);
	}

	/** The Map.Entry pairs, in the order they were set. */
	public Set entries() {
		return values.entrySet();
	}

	public String toString() {
		return values.toString();
	}
}
