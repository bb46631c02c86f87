/*
 * Drives the demo window: it listens to the window, starts a TalkWorker on a named thread when a
 * query is submitted and sets the worker's stop flag when the query is stopped. The static
 * setSensorml and displayValues let the worker push text and plot data back, so they need the
 * window that the constructor creates. The sensingNow flag allows one active query at a time.
 */
package org.selmeren.demo.techfest;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class Talker implements DemoWindowListener {
    int DTA = 0;
    int SET = 0;
    public void onExitDemo(DemoWindowEvent e) {
	System.out.println("pressed ExitDemo");
	if(sensingNow) this.onStopQuery(e);
	System.exit(0);
    }
    public void onNewDemo(DemoWindowEvent e) {
    }
    public void onPlotClicked(DemoWindowEvent e) {
    }
    /**
     * Refused while a query runs; otherwise the command is the sensor name with _on appended, so
     * light becomes light_on.
     */
    public void onSubmitQuery(DemoWindowEvent e) {
	if(sensingNow) {
	    System.out.println("Error: Is currently sensing");
	    return;
	}
	sensingNow = true;
	node = e.getNode();
	int interval = e.getInterval();
	currentInterval = interval;
	String sensor = e.getSensor();
	System.out.println("interval = " + interval + " sensor = " + sensor  + " node = " + node);

	tmp[0] =  sensor + "_on";

	System.out.println("Turned " + tmp[0] + " sensing with interval " + interval);
	processCommand(tmp, node, interval);
    }
    /**
     * sensing_off only sets flags; the worker acts on them at its next notification.
     */
    public void onStopQuery(DemoWindowEvent e) {
	if(sensingNow) {
	    sensingNow = false;
	    String[] tmp = {"sensing_off"};
	    System.out.println("Turned off sensing");
	    processCommand(tmp,0,0);
	} else {
	    System.out.println("Error: Is currently not sensing");
	}
    }
    public boolean sensingNow = false;
    
    public void onSensorMLRequest(DemoWindowEvent e) {

    }
    public static boolean stopSensing = false;
    public static int noOfQueries = 0;
    private static String[] tmp = new String[1];
    private static int node = 0;
    private static int currentInterval;
    private static TalkWorker worker;
    static Properties p = new Properties();
    public final static byte SOUND_ON = 1;

    public final static byte SENSING_OFF = 2;

    public final static byte LIGHT_ON = 3;

    public final static byte START_SENSING = 5;

    public boolean read_log_done = false;

    public final static short TOS_BCAST_ADDR = (short) 0xFFFF;
   static DemoWindow pw;
   
    /**
     * Falls back to 1 when the key is absent or the file can't be read; the value is cut to a
     * byte, so 300 becomes 44.
     */
    public static byte restoreSequenceNo() {
	try (FileInputStream fis = new FileInputStream("bcast.properties")) {
	    p.load(fis);
	    return (byte) Integer.parseInt(p.getProperty("sequenceNo", "1"));
	} catch (java.io.IOException e) {
	    p.setProperty("sequenceNo", "1");
	    return 1;
	}
    }

    public static void saveSequenceNo(int i) {
	try (FileOutputStream fos = new FileOutputStream("bcast.properties")) {
	    p.setProperty("sequenceNo", Integer.toString(i));
	    p.store(fos, "#Properties for Talker\n");
	} catch (java.io.IOException e) {
	    System.err.println("Exception while saving sequence number" + e);
	    e.printStackTrace();
	}
    }

    public static void main(String[] argv) {
	new Talker(argv);

    }

    public Talker(String[] argv) {
	pw = new DemoWindow();
	pw.addDemoWindowListener(this);
    }

    public static void setSensorml(String s){
	pw.setSensorML(s);
	
    }
    /**
     * Sends 0 as the middle argument and set as the last.
     */
    public static void displayValues(int[] data, int set) {
	pw.updatePlot(data, 0, set);
    }

    /**
     * Any command other than sensing_off starts a new worker; sensing_off needs a worker from an
     * earlier start, which onStopQuery ensures by checking sensingNow.
     */
    public void processCommand(String[] argv, int nodeID, int interval) {
	String cmd = argv[0];

	if (cmd.equals("sensing_off")) {
	    stopSensing = true;
	    worker.stopSensing = true;

	} else {
	    stopSensing = false;

	    worker = initWorker(cmd, interval, nodeID);

	    // The name must be getObservation, since TalkWorker.run does nothing under any other name.
	    Thread getObservationThread = new Thread(worker);

	    getObservationThread.setName("getObservation");

	    getObservationThread.start();
	    noOfQueries++;
	    System.out.println("noOfQueries: " + noOfQueries);
	}

    }

    private TalkWorker initWorker(final String property, final int frequency, final int node) {
	return new TalkWorker(property, frequency, node);
    }
}
