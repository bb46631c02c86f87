/*
 * Builds one SWEObservation out of a collection of collected data.
 */
package org.selmeren.core.scs.parser;

import java.util.Collection;

import org.selmeren.model.swe.observation.SWEObservation;

public interface DataFormatter {

	SWEObservation compose(Collection dataSet);
}
