package org.selmeren.demo.techfest;

import java.awt.Dimension;
import java.awt.Panel;

/** A panel for components that place themselves; pack() keeps the size that was set. */
public class DemoPanel extends Panel {

	public Dimension getPreferredSize() {
		return getSize();
	}
}
