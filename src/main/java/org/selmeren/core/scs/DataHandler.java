package org.selmeren.core.scs;

/**
 * Turns a message from a sensor into a DataHolder.
 */
public interface DataHandler {

	DataHolder process(Object data);

	boolean isValid(Object data);
}
