// Stand-in for the TinyOS Java SDK's PrintStreamMessenger (not served by any registry).
package net.tinyos.util;

import java.io.PrintStream;

public class PrintStreamMessenger {

	public static final PrintStreamMessenger err = new PrintStreamMessenger(System.err);

	private PrintStream out;

	public PrintStreamMessenger(PrintStream out) {
		this.out = out;
	}

	public void message(String s) {
		out.println(s);
	}
}
