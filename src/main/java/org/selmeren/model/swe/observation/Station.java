/*
 * Mutable bean for a station: an id, any number of names kept in insertion order, and a location.
 * The id and location stay null until set, and getNames returns the live list.
 */
package org.selmeren.model.swe.observation;

import java.util.ArrayList;
import java.util.List;

import org.selmeren.model.gml.base.Name;
import org.selmeren.model.gml.feature.Location;

public class Station {

	private String id;

	private List names = new ArrayList();

	private Location location;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void addName(Name name) {
		names.add(name);
	}

	public List getNames() {
		return names;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}
}
