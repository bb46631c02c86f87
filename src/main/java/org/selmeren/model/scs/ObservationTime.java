/*
 * Mutable bean wrapping the TimePeriod of one requested observation time, null until set.
 */
package org.selmeren.model.scs;

import org.selmeren.model.gml.temporal.TimePeriod;

public class ObservationTime {

	private TimePeriod TPeriod;

	public TimePeriod getTPeriod() {
		return TPeriod;
	}

	public void setTPeriod(TimePeriod TPeriod) {
		this.TPeriod = TPeriod;
	}
}
