package org.selmeren.core.scs;

import org.selmeren.GlobalConstant;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.ServiceLocator;

/**
 * Gives the SensorProxy named by the setting org.selmeren.core.sensor.Proxy, whatever the request.
 */
public class SensorProxyLocator implements ServiceLocator {

	private static ObjectFactory factory = ObjectFactory.newInstance();

	public Object lookup(Object request) throws Exception {
		return (SensorProxy) factory.createObject(GlobalConstant.SENSOR_PROXY_CLASS_KEY);
	}
}
