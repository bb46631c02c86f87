package org.selmeren.demo.techfest;

import java.awt.Choice;

/** A choice list that places itself at the given point of the demo panel. */
public class DemoChoice extends Choice {

	public DemoChoice(int x, int y) {
		setBounds(x, y, 195, 20);
	}
}
