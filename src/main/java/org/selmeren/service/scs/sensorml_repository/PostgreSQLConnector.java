/*
 * Opens a JDBC connection to a PostgreSQL server, using a URL, user name and password read from
 * the ObjectFactory properties. It runs plain or parameterized queries over that connection and
 * returns the live ResultSet. connect must run before query or close, since all three share the
 * one connection field. A DataHandler is held alongside, either given by the caller or created
 * from the factory when null is passed.
 */
package org.selmeren.service.scs.sensorml_repository;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.selmeren.GlobalConstant;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.scs.DataHandler;
import org.selmeren.core.scs.QueryException;
import org.selmeren.core.scs.SQLDbConnector;
import org.selmeren.service.ServiceException;

/**
 * <pre>Establishes connection to a PostgreSQL
 * server and runs a query then returns a Resultset.</pre>
 *
 */
public class PostgreSQLConnector 
							implements SQLDbConnector
{
	private static ObjectFactory factory = ObjectFactory.newInstance();
	/**
	 * Opened by connect; calling query or close before connect throws NullPointerException.
	 */
	private Connection db;
	/**
	 * Remains null when the no-argument constructor is used, because setHandler is not called
	 * then.
	 */
	private DataHandler handler=null;
	
	public PostgreSQLConnector(DataHandler handler)
	{
		setHandler(handler);
	}

	public PostgreSQLConnector()
	{
	}

	/**
	 * <pre>
	 * Uses the factory to create the object which receives
	 * returning data when no handler is given.
	 * </pre>
	 */
	public void setHandler(DataHandler handler){
		// Null selects a handler created by the factory from the class named under the configured
		// key.
		if (handler==null)
		{
			this.handler=(DataHandler)factory.createObject(GlobalConstant.SENSORML_REPOSITORY_DB_HANDLER_CLASS_KEY);

		}
		else
		{
			this.handler=handler;
		}
	}

	public void connect() throws ServiceException{
		
		try {
		      // A failure to load the driver is only logged; getConnection then throws
		      // SQLException if no registered driver accepts the URL.
		      Class.forName("org.postgresql.Driver");
		} catch (ClassNotFoundException e) {
		      System.err.println("Database class not found!");
		}
		
		// This value is passed as the JDBC URL, so the property must hold the full connection URL.
		String hostname = factory.getProperty(GlobalConstant.SENSORML_REPOSITORY_HOSTNAME);
		String username = factory.getProperty(GlobalConstant.SENSORML_REPOSITORY_USERNAME);
		String password = factory.getProperty(GlobalConstant.SENSORML_REPOSITORY_PASSWORD);
		
		try {
			db = DriverManager.getConnection(hostname, username, password);
		}
		catch (SQLException e){
			System.out.println("SQLException!!!");
			if (e != null) {
				System.out.println("SQLState: " + e.getSQLState());
				System.out.println("Message: " + e.getMessage());
				// Reports the chained next exception when there is one, otherwise e itself.
				SQLException e1 = e.getNextException();
				if (e1 == null) {
					e1 = e;
				}
			
			throw new ServiceException(e1.getMessage(), e1);
			}
		}
	}
	

	public void close() throws RemoteException{
		try {
			db.close();
		}
			catch (SQLException e){
			System.out.println("SQL Exception in closing the DB");		
			if (e != null) {
				System.out.println("SQLState: " + e.getSQLState());
				System.out.println("Message: " + e.getMessage());
				SQLException e1 = e.getNextException();
				if (e1 == null) {
					e1 = e;
				}
				throw new ServiceException(e1.getMessage(), e1);
			}
		}
	}

	public ResultSet query(String sqlString) throws QueryException{
		//query the database now
		   try {
		       // The returned ResultSet depends on its Statement and on the open connection, so it
		       // must be read before close is called.
		       Statement stmt = db.createStatement();
		       ResultSet sensorRS = stmt.executeQuery(sqlString); 
	
		       return(sensorRS);
		   	} 
		   catch (SQLException e)  {
		       System.out.println("SQLState: " + e.getSQLState());
		       System.out.println("Message: "  + e.getMessage());
		       throw new QueryException(e.getMessage(), e);
		   }	
	}

	public ResultSet query(String sqlString, String[] parameters) throws QueryException{
		try {
			// parameters[i] binds placeholder i + 1, all as strings; a count mismatch raises
			// SQLException, which is rethrown as QueryException.
			PreparedStatement stmt = db.prepareStatement(sqlString);
			for (int i = 0; i < parameters.length; i++)
				stmt.setString(i + 1, parameters[i]);
			return stmt.executeQuery();
		}
		catch (SQLException e) {
			throw new QueryException(e.getMessage(), e);
		}
	}

	/**
	 * Demonstration lookup of one sensor row. The result of next() is ignored, so with no matching
	 * row getString throws, and the catch still attempts close.
	 */
	public static void main(String[] args){
		PostgreSQLConnector connector = new PostgreSQLConnector();
	
		try{
			connector.connect();
			String queryString = "SELECT * FROM Sensor WHERE SensorId = 'Sensor_126';";
			ResultSet result = connector.query(queryString);
			result.next();
			String sensorId = result.getString("SensorId");
			System.out.println("sensorID: "+ sensorId);
			String description = result.getString("description");
			System.out.println("descirption" + description);
			connector.close();
		}
		catch(Exception e){
			e.printStackTrace();
			try{
				connector.close();
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
		}	
	}
}
