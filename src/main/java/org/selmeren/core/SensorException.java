/*
 * Checked failure raised by sensor proxies, optionally wrapping its cause.
 */
package org.selmeren.core;

public class SensorException extends Exception {

	public SensorException(String message) {
		super(message);
	}

	public SensorException(String message, Throwable cause) {
		super(message, cause);
	}
}
