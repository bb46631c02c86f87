/*
 * Resolves a setting by key, preferring a system property over the classpath resource
 * /selmeren.properties, and instantiates the class a setting names. The resource is loaded once,
 * lazily, into one static Properties shared by every instance.
 */
package org.selmeren.core;

import java.io.InputStream;
import java.util.Properties;

/**
 * Creates the implementation classes named in selmeren.properties and reads its settings.
 * A system property of the same key overrides the file.
 */
public class ObjectFactory {

	private static Properties settings;

	public static ObjectFactory newInstance() {
		return new ObjectFactory();
	}

	private static synchronized Properties settings() {
		if (settings == null) {
			settings = new Properties();
			try {
				InputStream in = ObjectFactory.class.getResourceAsStream("/selmeren.properties");
				// A missing resource leaves the settings empty, so lookups fall back to system
				// properties alone.
				if (in != null) {
					settings.load(in);
					in.close();
				}
			} catch (Exception e) {
				throw new IllegalStateException("Cannot read selmeren.properties", e);
			}
		}
		return settings;
	}

	public String getProperty(String key) {
		return System.getProperty(key, settings().getProperty(key));
	}

	public Object createObject(String key) {
		String className = getProperty(key);
		if (className == null)
			throw new IllegalArgumentException("No class is set for " + key);
		try {
			// Needs an accessible no-argument constructor; any failure, including an unknown
			// class, becomes IllegalArgumentException.
			return Class.forName(className.trim()).newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot create " + className + " for " + key, e);
		}
	}
}
