// Stand-in for the TinyOS Java SDK's MessageListener (not served by any registry).
package net.tinyos.message;

public interface MessageListener {

	void messageReceived(int to, Message m);
}
