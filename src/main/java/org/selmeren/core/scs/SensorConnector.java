/*
 * Link to sensors: connect, read collected data, send commands, close.
 */
package org.selmeren.core.scs;

import java.util.Collection;

public interface SensorConnector {

	void connect();

	Collection dataGet(int groupId);

	void send(Object command, int groupId);

	void close();
}
