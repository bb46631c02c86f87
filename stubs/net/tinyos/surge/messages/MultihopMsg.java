// Stand-in for the TinyOS Surge application's generated MultihopMsg (not served by any registry):
// the multihop header, whose first 16 bits are originaddr.
package net.tinyos.surge.messages;

import net.tinyos.message.Message;

public class MultihopMsg extends Message {

	public MultihopMsg(byte[] data) {
		super(data);
	}

	public int get_originaddr() {
		return getUShort(0);
	}
}
