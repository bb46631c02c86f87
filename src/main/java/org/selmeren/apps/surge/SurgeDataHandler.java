/*
 * Copies the fields of a Surge message into a DataHolder under the key names that
 * SurgeDataFormatter reads. process casts its input without checking it, so isValid tells callers
 * whether that cast will succeed.
 */
package org.selmeren.apps.surge;

import java.util.Collection;

import net.tinyos.surge.messages.MultihopMsg;
import net.tinyos.surge.messages.SurgeMsg;

import org.selmeren.core.scs.AbstractDataHandler;
import org.selmeren.core.scs.DataHolder;
import org.selmeren.core.scs.SensorConnector;
import org.selmeren.core.scs.tinyos.sensor.SerialBasedSensorConnector;

public final class SurgeDataHandler extends AbstractDataHandler {

    	public DataHolder process(Object data) {
		SurgeMsg msg = (SurgeMsg) data;
		DataHolder holder = new DataHolder();

		holder.set("light", new Double(msg.get_light()));
		holder.set("temp", new Double(msg.get_temp()));
		holder.set("accelx", new Double(msg.get_accelx()));
		holder.set("accely", new Double(msg.get_accely()));
		holder.set("magx", new Double(msg.get_magx()));
		holder.set("magy", new Double(msg.get_magy()));
		// The same message bytes are read again as a multihop message to get the address of the
		// originating node.
		MultihopMsg m = new MultihopMsg(msg.dataGet());
		// Stored as an Integer, unlike the Double sensor values; the formatter only takes its
		// text.
		holder.set("nodeid", new Integer(m.get_originaddr()));

		return holder;
    }

    	public boolean isValid(Object data) {
    	    return data instanceof SurgeMsg;
    	}
    	
    	public static void main(String[] args) {
    	    SensorConnector connector = new SerialBasedSensorConnector();
    	    // Any failure prints only its message, and close is then skipped.
    	    try {
    		connector.connect();
    		Collection dataSet = connector.dataGet(125);
    		System.out.println(dataSet.toString());
    		connector.close();
    	    }
    	    catch (Exception e) {
    		System.out.println(e.getMessage());
    	    }
    	}
}
