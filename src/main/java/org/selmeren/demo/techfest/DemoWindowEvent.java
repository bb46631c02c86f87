/*
 * Carries a demo window action's source plus an optional node, interval and sensor; a constructor
 * that omits a field leaves it zero or null. The four-argument form sets node through the
 * two-argument one.
 */
package org.selmeren.demo.techfest;

import java.util.EventObject;

/** An event of the demo window, with the node, interval and sensor chosen. */
public class DemoWindowEvent extends EventObject {

	private int node;

	private int interval;

	private String sensor;

	public DemoWindowEvent(Object source) {
		super(source);
	}

	public DemoWindowEvent(Object source, int node) {
		super(source);
		this.node = node;
	}

	public DemoWindowEvent(Object source, int node, int interval, String sensor) {
		this(source, node);
		this.interval = interval;
		this.sensor = sensor;
	}

	public int getNode() {
		return node;
	}

	public int getInterval() {
		return interval;
	}

	public String getSensor() {
		return sensor;
	}
}
