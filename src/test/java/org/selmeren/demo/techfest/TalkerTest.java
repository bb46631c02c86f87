/*
 * Drives the techfest Talker window with synthetic button events and reads back the points drawn
 * on its plots. Notification messages are also fed straight into a TalkWorker, and the PlotArea
 * wrap-around is checked. The window is the static Talker.pw, which each test takes after building
 * a new Talker.
 */
package org.selmeren.demo.techfest;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.io.StringReader;
import java.util.function.BooleanSupplier;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.message.MessageElement;
import org.globus.wsrf.core.notification.ResourcePropertyValueChangeNotificationElementType;
import org.junit.Test;
import org.oasis.wsrf.properties.ResourcePropertyValueChangeNotificationType;
import org.xml.sax.InputSource;

/** Needs a display (Xvfb in CI). */
public class TalkerTest {

	/**
	 * Polls at most 200 times, 50 ms apart, which is about 10 s. It then asserts the condition
	 * once more, so a timeout fails the test instead of passing silently.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Calls actionPerformed directly on the calling thread, with the button as source and its
	 * label as command.
	 */
	private static void press(DemoWindow w, DemoButton button) {
		w.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
	}

	/**
	 * Only the first curX entries are points drawn so far.
	 */
	private static int[] plotted(PlotArea plot) {
		int[] result = new int[plot.curX];
		System.arraycopy(plot.plot, 0, result, 0, plot.curX);
		return result;
	}

	@Test
	public void submitQueryPlotsResultsAndStopDestroysThePlanningResource() throws Exception {
		// The planning service's results are read from the file this property names.
		System.setProperty("sps.results", "stubs/data/sps-results.xml");
		new Talker(new String[0]);
		final DemoWindow w = Talker.pw;
		assertTrue(w.NodeSelect.isShowing() && w.IntervalSelect.isShowing() && w.SensorSelect.isShowing());
		press(w, w.SubmitQuery);
		waitFor(() -> "Xbow Values received".equals(w.SensorML.getText()));
		// Xbow results are drawn on Plot0 and Nictor results on Plot1.
		assertArrayEquals(new int[] { 120, 240, 10, 180 }, plotted(w.Plot0));
		waitFor(() -> "Nictor Values received".equals(w.SensorML.getText()));
		assertArrayEquals(new int[] { 50, 10, 70 }, plotted(w.Plot1));

		press(w, w.StopQuery);
		waitFor(() -> "STOP Sensing NICTOR".equals(w.SensorML.getText()));
		// destroyed: the results are not played again
		Thread.sleep(2500);
		// After the stop, neither the label nor Plot0's four points change.
		assertEquals("STOP Sensing NICTOR", w.SensorML.getText());
		assertEquals(4, w.Plot0.curX);
	}

	@Test
	public void stopThenSubmitEndsTheOldSession() throws Exception {
		System.setProperty("sps.results", "stubs/data/sps-results.xml");
		new Talker(new String[0]);
		final DemoWindow w = Talker.pw;
		press(w, w.SubmitQuery);
		waitFor(() -> "Xbow Values received".equals(w.SensorML.getText()));
		// stop and submit again before the old session's next result
		press(w, w.StopQuery);
		press(w, w.SubmitQuery);
		// only the new session plots: its Xbow results come 1 s and 4 s after the submit
		Thread.sleep(5500);
		// A result from the stopped session would change this count.
		assertEquals(8, w.Plot0.curX);
		// A final stop and wait end the session before the next test starts.
		press(w, w.StopQuery);
		Thread.sleep(1500);
	}

	/**
	 * Parses the text into a namespace-aware DOM and wraps it as the new value of a resource
	 * property change. It hands this to the worker as the notification callback would, with no
	 * topic and no producer.
	 */
	private static void deliver(TalkWorker worker, String value) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		MessageElement element = new MessageElement(
				dbf.newDocumentBuilder().parse(new InputSource(new StringReader(value))).getDocumentElement());
		worker.deliver(null, null, new ResourcePropertyValueChangeNotificationElementType(
				new ResourcePropertyValueChangeNotificationType(new MessageElement[] { element })));
	}

	@Test
	public void deliveredValuesAreParsedForThePlots() throws Exception {
		new Talker(new String[0]);
		DemoWindow w = Talker.pw;
		TalkWorker worker = new TalkWorker("light_on", 100, -1);
		String values = "<resultOf><CompositeValue><valueComponents>%s</valueComponents></CompositeValue></resultOf>";

		// NICTOR: negatives are flipped, zero becomes 10, other values leave a 0
		deliver(worker, "<v><Observation xmlns='http://www.opengis.net/ows'>" + String.format(values,
				"<Count>-5</Count><Count>0</Count><Quantity>3</Quantity><Count> 7 </Count>") + "</Observation></v>");
		// Traced: -5 gives 5, 0 gives 10, the Quantity gives 0 rather than 3, and the padded 7 is
		// trimmed to 7.
		assertArrayEquals(new int[] { 5, 10, 0, 7 }, plotted(w.Plot1));

		// Xbow: the text after the first underscore, zero becomes 10, only Category counts
		deliver(worker, "<v><ObservationCollection xmlns='http://www.opengis.net/ows'><observationMembers><m><Observation>"
				+ String.format(values, "<Category>a_42</Category><Category>0_0</Category><Category>17</Category><Count>9</Count>")
				+ "</Observation></m></observationMembers></ObservationCollection></v>");
		// Traced: a_42 gives 42, 0_0 leaves 0 and so 10, 17 has no underscore and stays 17, and
		// the Count is skipped.
		assertArrayEquals(new int[] { 42, 10, 17 }, plotted(w.Plot0));
		assertEquals("Xbow Values received", w.SensorML.getText());

		// observationMembers need not be the first child
		deliver(worker, "<v><ObservationCollection xmlns='http://www.opengis.net/ows'><name/><observationMembers><m><Observation>"
				+ String.format(values, "<Category>a_5</Category>") + "</Observation></m></observationMembers></ObservationCollection></v>");
		// New points are appended after the three already drawn.
		assertArrayEquals(new int[] { 42, 10, 17, 5 }, plotted(w.Plot0));
	}

	@Test
	public void plotUpdateWrapsKeepingTheNewestQuarter() {
		// The first update draws two points and marks only their width, starting at X, for
		// repainting.
		PlotArea plot = new PlotArea(1);
		plot.initPlot("light", "+100");
		plot.update(new int[] { 1, 2 });
		assertEquals(2, plot.curX);
		assertEquals(plot.X, plot.updateX);
		assertEquals(2, plot.updateW);

		int[] data = new int[1000];
		for (int i = 0; i < data.length; i++)
			data[i] = i;
		// Traced: ten values make 1002 in all; the kept values are data[745] to data[999]. The
		// slot after them is reset to H + Y, and the full width is marked for repainting.
		plot.update(data);
		// 1002 points, 18 left free: only the newest W/4 = 255 stay and the grid is redrawn
		assertEquals(255, plot.curX);
		assertEquals(1002 - 255 - 2, plot.plot[0]);
		assertEquals(999, plot.plot[254]);
		assertEquals(plot.H + plot.Y, plot.plot[255]);
		assertEquals(plot.W, plot.updateW);
	}
}
