/*
 * Read-only key/value lookup implemented by PropertiesConfig and PropertiesPreferences.
 */
package com.badlogic.gdx.graphics;

/** 只读的键值配置。 */
public interface PropertySource {
    /**
     * Read-only lookup. A missing key can only be told from a stored default by calling contains.
     */
    boolean contains(String key);

    boolean getBoolean(String key);

    /**
     * Both implementations here return 0 for a missing key.
     */
    int getInteger(String key);

    String getString(String key);
}
