package org.selmeren.service;

import java.rmi.RemoteException;

/** A failed service operation, as the web service reports it. */
public class ServiceException extends RemoteException {

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
