/*
 * Receives events from StatisticsReporter, by key alone or with a value.
 */
package com.badlogic.gdx.graphics;

public interface StatsListener {
	void logEvent(String key);

	void logEvent(String key, Object content);

}
