package org.selmeren.demo.techfest;

import java.awt.Button;

/** A button that places itself at the given point of the demo panel. */
public class DemoButton extends Button {

	public DemoButton(String label, int x, int y) {
		super(label);
		setBounds(x, y, 195, 20);
	}
}
