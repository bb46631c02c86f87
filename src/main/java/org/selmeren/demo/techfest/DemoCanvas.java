package org.selmeren.demo.techfest;

import java.awt.Canvas;
import java.awt.Graphics;
import java.util.Vector;

/** The canvas right of the controls, on which each PlotArea draws itself. */
public class DemoCanvas extends Canvas {

	private Vector areas = new Vector();

	public DemoCanvas() {
		setBounds(203, 2, 1080, 962);
	}

	public void addArea(PlotArea area) {
		areas.addElement(area);
	}

	public void paint(Graphics g) {
		for (int k = 0; k < areas.size(); k++)
			((PlotArea) areas.elementAt(k)).draw(g);
	}
}
