/*
 * Mutable bean wrapping the TimePosition of one instant, null until set.
 */
package org.selmeren.model.gml.temporal;

public class TimeInstant {

	private TimePosition timePosition;

	public TimePosition getTimePosition() {
		return timePosition;
	}

	public void setTimePosition(TimePosition timePosition) {
		this.timePosition = timePosition;
	}
}
