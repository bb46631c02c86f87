// Stand-in for the TinyOS Surge application's generated SurgeMsg (not served by any registry):
// AM type 17, 14 bytes: originaddr, light, temp, accelx, accely, magx, magy, all 16 bits.
package net.tinyos.surge.messages;

import net.tinyos.message.Message;

public class SurgeMsg extends Message {

	public static final int AM_TYPE = 17;

	public SurgeMsg() {
		super(14);
	}

	public SurgeMsg(byte[] data) {
		super(data);
	}

	public int amType() {
		return AM_TYPE;
	}

	public int get_light() {
		return getUShort(2);
	}

	public int get_temp() {
		return getUShort(4);
	}

	public int get_accelx() {
		return getUShort(6);
	}

	public int get_accely() {
		return getUShort(8);
	}

	public int get_magx() {
		return getUShort(10);
	}

	public int get_magy() {
		return getUShort(12);
	}
}
