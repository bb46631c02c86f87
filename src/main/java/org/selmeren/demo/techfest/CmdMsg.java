package org.selmeren.demo.techfest;

import net.tinyos.message.Message;

/**
 * Command message to the motes, AM type 9, 7 bytes: seqno, action, hop_count, source (16 bits)
 * and args.ss_args.interval (16 bits).
 */
public class CmdMsg extends Message {

	public static final int AM_TYPE = 9;

	public CmdMsg() {
		super(7);
	}

	public CmdMsg(byte[] data) {
		super(data);
	}

	public int amType() {
		return AM_TYPE;
	}

	public void set_seqno(byte value) {
		dataGet()[0] = value;
	}

	public void set_action(byte value) {
		dataGet()[1] = value;
	}

	public void set_hop_count(short value) {
		dataGet()[2] = (byte) value;
	}

	public void set_source(int value) {
		setUShort(3, value);
	}

	public void set_args_ss_args_interval(int value) {
		setUShort(5, value);
	}
}
