/*
 * Links the sensor framework to motes over the TinyOS MoteIF link. connect makes a fresh result
 * list, registers for ResultMsg packets and broadcasts a start command. messageReceived scales
 * each packet into a DataHolder, and after ten packets close broadcasts a stop command and marks
 * the data ready. dataGet then hands the list out once.
 */
package org.selmeren.demo.techfest;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

import net.tinyos.message.Message;
import net.tinyos.message.MessageListener;
import net.tinyos.message.MoteIF;
import net.tinyos.util.PrintStreamMessenger;

import org.selmeren.core.scs.DataHolder;
import org.selmeren.core.scs.SensorConnector;

public class TechConnector implements SensorConnector, MessageListener{

	static Properties p = new Properties();
	
	public final static byte SOUND_ON = 1;
	
	public final static byte SENSING_OFF = 2;
	
	public final static byte LIGHT_ON = 3;
	
	public final static byte TEMPERATURE_ON = 4;
	
	public final static byte START_SENSING = 5;

	int SET = 0;
	
	public final static short TOS_BCAST_ADDR = (short) 0xFFFF;
	
	int currentNode = -1;
	
	public MoteIF mote = null;

	private Collection<DataHolder> dataSet;
	
	public TechConnector()
	{
		mote = new MoteIF(PrintStreamMessenger.err);
	}
	 
	private CmdMsg packet = new CmdMsg();
	
	private byte sequenceNo;

	/**
	 * Prints the current query but doesn't otherwise use it or its argument; it builds a start
	 * command with interval 100 and node -1, so the broadcast branch is taken. A send failure is
	 * rethrown as IllegalStateException.
	 */
	public DataHolder process(Object data) {
		System.out.println("in TechDataHandler process()");
		int node = -1;
		int interval = -1;
		int sensor = -1;
		
		String currentQuery = TechSensorProxy.returnQuery();
		
		System.out.println("CURRENT Query: " + currentQuery);
		
			packet.set_action(LIGHT_ON);
			node = -1;
			interval = 100;
			System.out.println("Turned on sensing for node "+ node
								+ " with interval " + interval + " sensor " + sensor);
			packet.set_args_ss_args_interval(interval);

			currentNode = node;
			sequenceNo = restoreSequenceNo();
			packet.set_seqno(sequenceNo);
			packet.set_hop_count((short) 0);
			packet.set_source(0);
			
			try {
				System.err.print("Sending payload: ");
			    // Masking with 0xff prints each byte as unsigned hex, so -1 shows as ff.
			    for (int i = 0; i < packet.dataLength(); i++) {
					System.err.print(Integer.toHexString(packet
								.dataGet()[i] & 0xff)
							+ " ");
				}
				System.err.println();
				if (currentNode == -1) {
					mote.send(TOS_BCAST_ADDR, packet);
				} else if (currentNode != 0 && currentNode <= 2) {
					mote.send(currentNode, packet);
				} else {
					System.out.println("No such node: " + node);
				}
							
			} catch (Exception e) {
				e.printStackTrace();
				throw new IllegalStateException("Failed to start sensing: " + e.getMessage(), e);
			}
			
			DataHolder holder = new DataHolder();
			
			return holder;
	}


	public static byte restoreSequenceNo() {
		try (FileInputStream fis = new FileInputStream("bcast.properties")) {
			p.load(fis);
			return (byte) Integer.parseInt(p.getProperty("sequenceNo", "1"));
		} catch (java.io.IOException e) {
			p.setProperty("sequenceNo", "1");
			return 1;
		}
	}
	public void send(Object command, int groupId) {
		
	}

	/**
	 * The first call after close gets the list and clears the flag; later calls get null until the
	 * next close. groupId is not used.
	 */
	public Collection dataGet(int groupId) {
		
		if(closed)
		{
			System.out.println("closed == true");
			closed = false;
			return this.dataSet;
		}
		else
		{
			return null;
		}
	}

	private volatile boolean closed = false;
	
	/**
	 * Resets the packet count so a later connect counts from 0; the scaling factor is kept.
	 */
	public void close() {
		System.out.println("Close");
		packet.set_action(SENSING_OFF);
		sequenceNo = restoreSequenceNo();
		packet.set_seqno(sequenceNo);
		packet.set_hop_count((short) 0);
		packet.set_source(0);
		try {	
			mote.send(TOS_BCAST_ADDR, packet);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		mote.deregisterListener(new ResultMsg(), this);
		NoMessagesReceived = 0;
		closed=true;
		
	}

	public void connect() {
		this.dataSet = new ArrayList<DataHolder>();
		mote.registerListener(new ResultMsg(), this);
	
		System.out.println("connect");
		this.process(new Object());
	}
	private int NoMessagesReceived = 0;
	private int scaling = 0;
	 /**
	  * Mote 2 maps to plot set 1; mote 1 and any other source map to set 0.
	  */
	 public void messageReceived(int dest_addr, Message msg) {
		 ResultMsg rmsg = (ResultMsg)msg;
		 int SET = 0;
		 if(rmsg.get_sourceMoteID() == 1)
			 SET = 0;
		 else if(rmsg.get_sourceMoteID() == 2)
			 SET = 1;
		 int[] data = rmsg.get_data();
		 // Fixed by the first packet: its largest value divided by 100, at least 1. A maximum of
		 // 2500 gives 25, so a later 750 is stored as 30; a maximum below 100 gives 1.
		 if(scaling == 0)
		 {
			 // no max value yet set
			 int max = 0;
			 for(int i = 0;i<data.length;i++){
				 if(max < data[i]){
					 max = data[i];
				 }
			 }
			 scaling = max / 100;
			 if(scaling == 0)
				 scaling = 1;
		 }
		 
	     DataHolder holder = new DataHolder();
	
		 for(int i=0;i<data.length;i++){
		  	 data[i] = data[i]/ scaling;
		     // Keys join set, packet count and index with no separator: set 0, packet 1, index 2
		     // gives 0_sound_12.
		     holder.set(SET + "_sound_" +NoMessagesReceived +i, data[i]);
		 }
		 
		 NoMessagesReceived++;
		 System.out.println("Number of messages received: " + NoMessagesReceived);
		
		 dataSet.add(holder);
		 // The tenth packet ends the session through close.
		 if(NoMessagesReceived >= 10)
		 {
			 this.close();
		 }
}
}
