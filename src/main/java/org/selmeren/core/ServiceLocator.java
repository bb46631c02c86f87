package org.selmeren.core;

/**
 * Finds the object that serves a request.
 */
public interface ServiceLocator {

	Object lookup(Object request) throws Exception;
}
