/*
 * Checked failure of an SQL query, wrapping its underlying cause.
 */
package org.selmeren.core.scs;

public class QueryException extends Exception {

	public QueryException(String message, Throwable cause) {
		super(message, cause);
	}
}
