package org.selmeren.demo.techfest;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Arrays;

/**
 * A PlotArea is a portion of the areas to paint (graphs of data etc.)
 * 
 */
class PlotArea
{
	//ID of the area
    protected int ID;
    protected int sensorID;

	//Plot grid area inside the axes
	protected int X;
	protected int Y;
	protected int W;
	protected int H;

	//Whole area to be painted on the canvas-include axes and labels
	protected int allX;
	protected int allY;
	protected int allW;
	protected int allH;

	//Color of the plot
	protected Color current; 

	protected String currentY="";
	protected String currentX="Time in milliseconds";
	protected String[] xtics = {"","","","","","","","","",""};
	protected String[] ytics = {"","","","","","","","","",""};
	
	/**
	 * Strict comparisons leave points on the grid border outside.
	 */
	protected boolean clicked(int x,int y) {
		if (x>X && x<X+W && y>Y && y<Y+H) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * ID 0 takes the top half; every other ID takes the bottom half at y=482. The grid starts 60
	 * px right of the area to leave room for the y label and tics. The label shows ID+1.
	 */
	protected PlotArea(int ID) {
		this.ID = ID;
		sensorID = ID+1;
		//Constructor ID is an integer ID. abitrary at this point
		//Right now just using the order in which the areas are drawn
		//on the canvas
		if (ID == 0) {
			allX = 0;
			allY = 0;
			allH = 480;
			allW = 1080;
			X = 60;
			Y = 0;
			H = 420;
			W = 1020;
		} else {
			allX = 0;
			allY = 482;
			allH = 480;
			allW = 1080;
			X = 60;
			Y = 482;
			H = 420;
			W = 1020;
		}
		// Bars grow up from the grid's bottom-left corner.
		x = X;
		y = Y+H;
	}

	protected void resetUpdateCoordinates() {
		updateX = allX;
		updateY = allY;
		updateW = allW;
		updateH = allH;
	}

	protected void initPlot(String sensor, String xtics) {
		current = Color.red;
	    currentY = sensor;
	    // All ten x tics get the same text.
	    for (int i=0; i<10; i++) {
	    	this.xtics[i] = xtics;
	    }
		resetUpdateCoordinates();
		curX=0;
		Arrays.fill(plot,H+Y);
	}

	protected void updateYtics(String[] tics){
		ytics = tics;
		updateX=allX;
		updateY=allY;
		updateW=60;
		updateH=allH;

	}

	protected void updateXtics(String[] tics){
		xtics = tics;
		updateX=allX;
		updateY=Y+H;
		updateW=allW;
		updateH=60;

	}

	protected void updateYlabel(String label){
		currentY = label;
		updateX=allX;
		updateY=allY;
		updateW=60;
		updateH=allH;
	}

	protected void updateXlabel(String label){
		currentX = label;
		updateX=allX;
		updateY=allY+allH-60;
		updateW=allW;
		updateH=allH;
	}

	protected void clip(Graphics g) {
		g.clipRect(updateX, updateY, updateW, updateH);
	}

	protected void draw(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		// A 270° turn runs text upwards. Each rotation below is undone with the negated angle so
		// later drawing stays upright.
		double theta = Math.toRadians(270);
		g.setColor(Color.black);
		g.fillRect(allX,allY,allW,allH);
		g.setColor(current);
		for (int i=0; i<curX; i++)
			g.drawLine(x+i,y,x+i,y-plot[i]);
		// Draw horizontal lines with 30px spacing
		for (int i=0; i<=H;i+=30) {
			g.drawLine(X, Y+i, X+W, Y+i);
		}
		for (int i=0; i<=W;i+=30) {
			g.drawLine(X+i,Y,X+i,Y+H);
		}

		// Label the x-axis
		g.setFont(new Font("TimesRoman",Font.BOLD,24));
		FontMetrics fm = g.getFontMetrics();
		String completeString = "Sensor "+sensorID+": "+currentX;
		int strln = fm.stringWidth(completeString);
		// 15 pixels from the right/bottom
		g.drawString(completeString, allX+allW-15-strln, allY+allH-15);

 		// Label the y-axis
		// Rotate around the label position so the text runs upwards,
		// then rotate back
		
		int strht = fm.getHeight();
		strln = fm.stringWidth(currentY);
		g2d.rotate(theta,allX+strht-5,allY + 20 + strln);
		g2d.drawString(currentY,allX+strht-5,allY + 20+strln);
		theta *= -1;
		g2d.rotate(theta,allX+strht-5,allY + 20+strln);
		theta *= -1;
		
		// Draw the x/y ticks
		g.setFont(new Font("TimesRoman", Font.BOLD, 10));
		fm = g.getFontMetrics();
		strht = fm.getHeight();
		for (int i=0; i<10; i++) {
			// X tics are 100 px apart from allX+60; y tics rise 40 px apart from 60 px above the
			// bottom.
			int strcenter = allX+60+i*100;
			int ticstart = Y+H;
			int ticstop = Y+H+5;
			g.drawLine(strcenter,ticstart,strcenter,ticstop);
			g.drawString(xtics[i],allX+60+i*100,allY+allH-40);
		}

		//Ytics
		
		for (int i=0; i<10; i++) {
			int strcenter = allY+allH-60-i*40;
			int ticstart = X;
			int ticstop = X-5;
			g.drawLine(ticstart,strcenter,ticstop,strcenter);
			g2d.rotate(theta,X-5-2,strcenter);
			g.drawString(ytics[i],X-5-2,strcenter);
			theta *= -1;
			g2d.rotate(theta,X-5-2,strcenter);
			theta *= -1;
		}

		
	}

    //Keep track of x index of next datapoint
    int curX = 0; 
	//Keep track of which parts need to be redrawn
	protected int  updateX,updateY,updateH, updateW;

	//Keep track of where the data bars start
	protected int x,y;

	
	/**
	 * Appends data at curX. A batch that runs past the end of plot throws. When free space W-curX
	 * is no more than the batch size, only the newest W/4 points are kept, e.g. 255 of them with
	 * W=1020, and the whole grid is redrawn.
	 */
	protected void update(int[] data) {
		//Which part of the canvas is to be updated.
		updateX = X+curX; //This is where all of the next part lies
		updateY = Y;
		updateW = data.length;
		updateH = Y+H;
		
		//Add data to plot array
		for (int i=0; i<data.length; i++) {
			plot[curX++] = data[i];
		}
		if (W-curX <= data.length) { 
			//Switch it out!  
			//Need to make a new one that keeps a quarter of the datapoints
			int tmp[] = new int[W];
			int keep = W/4;
			int startcopy = curX-keep;
			Arrays.fill(tmp,H+Y);
			System.arraycopy(plot,startcopy,tmp,0,keep);
			//The most recent portion of the old array is now at the start
			plot = tmp;
			curX = keep;
			//Redraw the plot area after the update
			updateX = X;
			updateW = W;
		}
	}
	
	/**
	 * Starts at 1080 entries but is replaced by a W-sized array after the first wrap.
	 */
	protected int[] plot = new int[1080];
	
}
