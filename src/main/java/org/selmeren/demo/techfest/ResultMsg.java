package org.selmeren.demo.techfest;

import net.tinyos.message.Message;

/**
 * Readings from a mote, AM type 10, 22 bytes: sourceMoteID, then ten readings, all 16 bits.
 */
public class ResultMsg extends Message {

	public static final int AM_TYPE = 10;

	public ResultMsg() {
		super(22);
	}

	public ResultMsg(byte[] data) {
		super(data);
	}

	public int amType() {
		return AM_TYPE;
	}

	public int get_sourceMoteID() {
		return getUShort(0);
	}

	public int[] get_data() {
		int[] result = new int[10];
		for (int i = 0; i < result.length; i++)
			result[i] = getUShort(2 + 2 * i);
		return result;
	}
}
