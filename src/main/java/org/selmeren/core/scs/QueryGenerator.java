package org.selmeren.core.scs;

import org.selmeren.model.scs.GetObservationType;

/**
 * Translates a GetObservation request into the query a sensor proxy runs.
 */
public interface QueryGenerator {

	Object generate(GetObservationType requestData);
}
