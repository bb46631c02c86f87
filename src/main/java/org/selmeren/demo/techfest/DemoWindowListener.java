/*
 * Callbacks for demo window actions: exit, new demo, plot click, query submit and stop, SensorML
 * request.
 */
package org.selmeren.demo.techfest;

import java.util.EventListener;

public interface DemoWindowListener extends EventListener {

	void onExitDemo(DemoWindowEvent e);

	void onNewDemo(DemoWindowEvent e);

	void onPlotClicked(DemoWindowEvent e);

	void onSubmitQuery(DemoWindowEvent e);

	void onStopQuery(DemoWindowEvent e);

	void onSensorMLRequest(DemoWindowEvent e);
}
