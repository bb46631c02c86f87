package org.selmeren.core.scs.tinyos.sensor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.tinyos.message.Message;
import net.tinyos.message.MessageListener;
import net.tinyos.message.MoteIF;
import net.tinyos.util.PrintStreamMessenger;

import org.selmeren.GlobalConstant;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.scs.DataHandler;
import org.selmeren.core.scs.SensorConnector;

/**
 * Listens on the mote link for the data message of the setting message.data and keeps each valid
 * one as a DataHolder made by the DataHandler of the settings.
 */
public class SerialBasedSensorConnector implements SensorConnector, MessageListener {

	private static ObjectFactory factory = ObjectFactory.newInstance();

	private MoteIF mote;
	private Message dataMsg;
	private DataHandler handler;
	private List dataSet = new ArrayList();

	public void connect() {
		handler = (DataHandler) factory.createObject(GlobalConstant.DATA_HANDLER_CLASS_KEY);
		dataMsg = (Message) factory.createObject(GlobalConstant.DATA_MSG);
		mote = new MoteIF(PrintStreamMessenger.err);
		mote.registerListener(dataMsg, this);
	}

	public synchronized void messageReceived(int dest_addr, Message msg) {
		if (handler.isValid(msg)) {
			dataSet.add(handler.process(msg));
			notifyAll();
		}
	}

	/**
	 * Waits for count holders and hands them out; a negative count means the setting record.number.
	 */
	public synchronized Collection dataGet(int count) {
		if (count < 0)
			count = Integer.parseInt(factory.getProperty(GlobalConstant.RECORD_NUMBER).trim());
		try {
			while (dataSet.size() < count)
				wait();
		} catch (InterruptedException e) {
			count = dataSet.size();
		}
		List result = new ArrayList(dataSet.subList(0, count));
		dataSet.subList(0, count).clear();
		return result;
	}

	public void send(Object command, int groupId) {
		mote.send(groupId, (Message) command);
	}

	public void close() {
		mote.deregisterListener(dataMsg, this);
	}
}
