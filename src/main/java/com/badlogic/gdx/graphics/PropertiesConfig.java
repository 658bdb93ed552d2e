/*
 * Read-only key/value settings parsed from properties-format text into a Properties table. load
 * can be called more than once, and the getters read single keys with fixed fallbacks for missing
 * ones.
 */
package com.badlogic.gdx.graphics;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

/** Properties based implementation of {@link PropertySource}. */
public final class PropertiesConfig implements PropertySource {

    /**
     * Filled only by load; the getters never write to it.
     */
    private Properties properties = new Properties();


    // Public properties API

    /**
     * load properties from the config text
     *
     * @param confStr : text of config
     */
    public final void load(String confStr) {
        // Entries are added to any already loaded, so repeated calls merge and later values win.
        try {
            properties.load(new StringReader(confStr));
        } catch (IOException e) {
            // A read failure only prints a message, and entries parsed before it remain.
            System.err.println("err cfg.");
        }
    }

    @Override
    public final boolean contains(String key) {
        // True even for a key whose value is empty.
        return properties.containsKey(key);
    }

    @Override
    public final boolean getBoolean(String key) {
        String value = properties.getProperty(key);
        // Only "true", in any case, gives true. A missing key or any other text gives false.
        return value == null ? false : Boolean.parseBoolean(value);
    }

    @Override
    public final int getInteger(String key) {
        String value = properties.getProperty(key);
        // A missing key gives 0. A present but non-numeric value throws NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value);
    }

    @Override
    public final String getString(String key) {
        // Returns null for a missing key.
        return properties.getProperty(key);
    }
}
