package org.selmeren.demo.techfest;

import java.awt.TextArea;

/** A text area that fills the control column below the given point. */
public class DemoTextArea extends TextArea {

	public DemoTextArea(int x, int y) {
		setBounds(x, y, 195, 960 - y);
	}
}
