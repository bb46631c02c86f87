/*
 * Mutable bean wrapping one TimeInstant, used for each end of a TimePeriod.
 */
package org.selmeren.model.gml.temporal;

public class TimeInstantProperty {

	private TimeInstant timeInstant;

	public TimeInstant getTimeInstant() {
		return timeInstant;
	}

	public void setTimeInstant(TimeInstant timeInstant) {
		this.timeInstant = timeInstant;
	}
}
