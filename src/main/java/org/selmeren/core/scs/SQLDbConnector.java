package org.selmeren.core.scs;

import java.rmi.RemoteException;
import java.sql.ResultSet;

public interface SQLDbConnector {

	void connect() throws RemoteException;

	void close() throws RemoteException;

	ResultSet query(String sqlString) throws QueryException;

	/** Runs sqlString with each ? bound to the parameter in the same place. */
	ResultSet query(String sqlString, String[] parameters) throws QueryException;
}
