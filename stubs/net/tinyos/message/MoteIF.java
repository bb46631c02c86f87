// Stand-in for the TinyOS Java SDK's MoteIF (not served by any registry). The motes are a device:
// this plays the packets that they send from the text file that MOTECOM names (system property,
// else environment variable), one packet a line, "<AM type> <hex byte> <hex byte> ...", # starts a
// comment. From the moment it exists it plays the lines in order, over and over, 20 ms apart, to
// the listeners registered for each AM type. send only prints the packet.
package net.tinyos.message;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.tinyos.util.PrintStreamMessenger;

public class MoteIF {

	private final List packets = new ArrayList();

	/** Pairs of the registered message and its listener. */
	private final List listeners = new CopyOnWriteArrayList();

	private final PrintStreamMessenger messenger;

	public MoteIF(PrintStreamMessenger messenger) {
		this.messenger = messenger;
		String file = System.getProperty("MOTECOM", System.getenv("MOTECOM"));
		if (file == null)
			throw new IllegalStateException("MOTECOM names no packets file");
		try {
			BufferedReader in = new BufferedReader(new FileReader(file));
			for (String line; (line = in.readLine()) != null;) {
				int comment = line.indexOf('#');
				String[] fields = (comment < 0 ? line : line.substring(0, comment)).trim().split("\\s+");
				if (fields[0].length() == 0)
					continue;
				byte[] packet = new byte[fields.length];
				packet[0] = (byte) Integer.parseInt(fields[0]);
				for (int i = 1; i < fields.length; i++)
					packet[i] = (byte) Integer.parseInt(fields[i], 16);
				packets.add(packet);
			}
			in.close();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read packets from " + file + ": " + e.getMessage(), e);
		}
		Thread player = new Thread("MoteIF " + file) {
			public void run() {
				play();
			}
		};
		player.setDaemon(true);
		player.start();
	}

	private void play() {
		while (!packets.isEmpty()) {
			for (Iterator iter = packets.iterator(); iter.hasNext();) {
				byte[] packet = (byte[]) iter.next();
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					return;
				}
				byte[] data = new byte[packet.length - 1];
				System.arraycopy(packet, 1, data, 0, data.length);
				for (Iterator l = listeners.iterator(); l.hasNext();) {
					Object[] pair = (Object[]) l.next();
					Message template = (Message) pair[0];
					if (template.amType() != (packet[0] & 0xff))
						continue;
					try {
						Message m = (Message) template.getClass().getConstructor(byte[].class)
								.newInstance(new Object[] { data.clone() });
						((MessageListener) pair[1]).messageReceived(0, m);
					} catch (Exception e) {
						messenger.message("MoteIF: delivery failed: " + e);
					}
				}
			}
		}
	}

	public void registerListener(Message m, MessageListener l) {
		listeners.add(new Object[] { m, l });
	}

	public void deregisterListener(Message m, MessageListener l) {
		for (Iterator iter = listeners.iterator(); iter.hasNext();) {
			Object[] pair = (Object[]) iter.next();
			if (((Message) pair[0]).amType() == m.amType() && pair[1] == l)
				listeners.remove(pair);
		}
	}

	public void send(int to, Message m) {
		StringBuffer sb = new StringBuffer("MoteIF: send to " + to + ", AM type " + m.amType() + ":");
		for (int i = 0; i < m.dataLength(); i++)
			sb.append(' ').append(Integer.toHexString(m.dataGet()[i] & 0xff));
		System.out.println(sb);
	}
}
