// Stand-in for the TinyOS Java SDK's Message (not served by any registry): the bytes of one packet.
package net.tinyos.message;

public class Message {

	private byte[] data;

	public Message(int length) {
		this(new byte[length]);
	}

	public Message(byte[] data) {
		this.data = data;
	}

	public byte[] dataGet() {
		return data;
	}

	public int dataLength() {
		return data.length;
	}

	/** The AM type of the packet; each message class gives its own. */
	public int amType() {
		return -1;
	}

	/** The unsigned big-endian 16-bit field at offset. */
	protected int getUShort(int offset) {
		return ((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff);
	}

	protected void setUShort(int offset, int value) {
		data[offset] = (byte) (value >> 8);
		data[offset + 1] = (byte) value;
	}
}
