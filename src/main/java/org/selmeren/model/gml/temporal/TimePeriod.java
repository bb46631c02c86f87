/*
 * Mutable bean holding the begin and end instants of a period; no ordering between them is
 * checked.
 */
package org.selmeren.model.gml.temporal;

public class TimePeriod {

	private TimeInstantProperty begin;

	private TimeInstantProperty end;

	public TimeInstantProperty getBegin() {
		return begin;
	}

	public void setBegin(TimeInstantProperty begin) {
		this.begin = begin;
	}

	public TimeInstantProperty getEnd() {
		return end;
	}

	public void setEnd(TimeInstantProperty end) {
		this.end = end;
	}
}
