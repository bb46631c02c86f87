package org.selmeren;

/**
 * Holds only static string constants and cannot be subclassed.
 */
public final class GlobalConstant {
	// URL for WNS server
	public static final String WNS_URL = "wns.url";
	// URL for SensorML repository webserver
	public static final String SRS_URL = "srs.url";
	
	// query generator implementation
	public static final String QUERYGENERATOR_CLASS_KEY = "org.selmeren.core.generator.QueryGenerator";
	// sensor proxy implementation
	public static final String SENSOR_PROXY_CLASS_KEY = "org.selmeren.core.sensor.Proxy";
	// database proxy implementation
	public static final String DATABASE_PROXY_CLASS_KEY = "org.selmeren.core.db.Proxy";
	// database connector implementation
	public static final String DATABASE_CONNECTOR_CLASS_KEY = "org.selmeren.core.db.Connector";
	// sensor connector implementation
	public static final String SENSOR_CONNECTOR_CLASS_KEY = "org.selmeren.core.sensor.Connector";
	// database data formatter implementation
	public static final String DATA_FORMATTER_CLASS_KEY = "org.selmeren.core.DataFormatter";
	// sensor data handler implementation
	public static final String DATA_HANDLER_CLASS_KEY = "org.selmeren.core.DataHandler";
	// sensorml repository database connector implementation
	public static final String SENSORML_REPOSITORY_DB_CONNECTOR_CLASS_KEY = "org.selmeren.core.SensorMLRepositoryConnector";
	// sensorml repository database handler implementation
	public static final String SENSORML_REPOSITORY_DB_HANDLER_CLASS_KEY = "org.selmeren.core.SensorMLRepositoryHandler";
	// sensorml repository database data formatter implementation
	public static final String SENSORML_REPOSITORY_DATA_FORMATTER_CLASS_KEY = "org.selmeren.core.SensorMLRepositoryFormatter";
	// username to access the sensorml repository database
	public static final String SENSORML_REPOSITORY_USERNAME = "repository.username";
	// password to access the sensorml repository database
	public static final String SENSORML_REPOSITORY_PASSWORD = "repository.password";
	// hostname of the sensorml repository
	public static final String SENSORML_REPOSITORY_HOSTNAME = "repository.hostname";
	
	// arbitrary command message
	public static final String COMMAND_MSG = "message.command";
	// arbitrary data message
	public static final String DATA_MSG = "message.data";
	// number of data to be received
	public static final String RECORD_NUMBER = "record.number";
	/**
	 * The serial settings share the "serial." prefix. Each constant here is a key string, not the
	 * setting itself, so editing a string changes which entry callers look up.
	 */
	public static final String COMM_MODE = "serial.mode";
    public static final String COMM_STRING = "serial.comm-string";
    public static final String COMM_GROUP = "serial.group-id";
}
