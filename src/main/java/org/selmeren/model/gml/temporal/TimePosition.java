/*
 * Wraps a Date given at construction; getTime reads it, so it must be non-null.
 */
package org.selmeren.model.gml.temporal;

import java.util.Date;

public class TimePosition {

	private Date date;

	public TimePosition(Date date) {
		this.date = date;
	}

	/** Milliseconds since the epoch. */
	public long getTime() {
		return date.getTime();
	}
}
