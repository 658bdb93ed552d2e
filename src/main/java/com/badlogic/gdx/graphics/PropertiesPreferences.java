/*
 * Implements libGDX Preferences in memory on top of a Properties table, so it also serves as a
 * PropertySource. Every put method stores the value as text, and load merges in properties-format
 * text. Each typed getter parses the stored text, and when the key is missing it falls back to the
 * default given as text.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** Properties based implementation of {@link Preferences}. */
public final class PropertiesPreferences implements Preferences, PropertySource {

    /**
     * Every value is stored in String form, so each getter parses on read.
     */
    private final Properties properties = new Properties();

    /**
     * Loads into the existing entries. Any failure is ignored, and entries read before it stay.
     */
    public final void load(String contents) {
        // Declared outside the try so the finally block can close it; closeQuietly accepts null.
        StringReader reader = null;
        try {
            reader = new StringReader(contents);
            // Reads properties-format text: lines of key=value or key:value, with # or ! starting
            // comment lines.
            properties.load(reader);
        } catch (Throwable t) {
            // Catches Throwable, so any runtime error while reading is swallowed along with I/O
            // errors.
            return; // 忽略读取错误
        } finally {
            // This also runs on the failure path, since the return in the catch still passes
            // through finally.
            StreamUtils.closeQuietly(reader); // Normal close
        }
    }

    @Override
    public final void clear() {
        // Empties every entry, including those that came from load.
        properties.clear();
    }

    @Override
    public final boolean contains(String key) {
        // True for any stored key, whatever its value text.
        return properties.containsKey(key);
    }

    /**
     * Nothing is persisted; values live only in this object.
     */
    @Override
    public final void flush() {
    }

    @Override
    public final Map<String, ?> get() {
        // A new map is built on each call, so changing it does not touch the stored values.
        Map<String, Object> map = new HashMap<String, Object>();
        // Each entry's value is checked against five types, and an entry matching none is left out
        // of the returned map.
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            if (entry.getValue() instanceof Boolean)
                map.put((String)entry.getKey(), Boolean.parseBoolean((String)entry.getValue()));
            if (entry.getValue() instanceof Integer)
                map.put((String)entry.getKey(), Integer.parseInt((String)entry.getValue()));
            if (entry.getValue() instanceof Long)
                map.put((String)entry.getKey(), Long.parseLong((String)entry.getValue()));
            if (entry.getValue() instanceof String)
                map.put((String)entry.getKey(), (String)entry.getValue());
            if (entry.getValue() instanceof Float)
                map.put((String)entry.getKey(), Float.parseFloat((String)entry.getValue()));
        }
        return map;
    }

    @Override
    public final boolean getBoolean(String key) {
        // A missing key gives false.
        return getBoolean(key, false);
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        // When the key is missing, the default goes through toString and back unchanged.
        return Boolean.parseBoolean(properties.getProperty(key, Boolean.toString(defValue)));
    }

    @Override
    public final float getFloat(String key) {
        // A missing key gives 0.
        return getFloat(key, 0);
    }

    @Override
    public final float getFloat(String key, float defValue) {
        // A stored value that is not a valid number throws NumberFormatException instead of
        // falling back to defValue. The same holds for int and long.
        return Float.parseFloat(properties.getProperty(key, Float.toString(defValue)));
    }

    @Override
    public final int getInteger(String key) {
        // A missing key gives 0.
        return getInteger(key, 0);
    }

    @Override
    public final int getInteger(String key, int defValue) {
        // E.g. a stored "42" gives 42, while "4.2" throws NumberFormatException.
        return Integer.parseInt(properties.getProperty(key, Integer.toString(defValue)));
    }

    @Override
    public final long getLong(String key) {
        return getLong(key, 0);
    }

    @Override
    public final long getLong(String key, long defValue) {
        // Parsed as long, so stored text above the int range, such as "3000000000", is read back
        // intact.
        return Long.parseLong(properties.getProperty(key, Long.toString(defValue)));
    }

    @Override
    public final String getString(String key) {
        // A missing key gives "" here, where PropertiesConfig.getString gives null.
        return getString(key, "");
    }

    @Override
    public final String getString(String key, String defValue) {
        // defValue is returned for a missing key, including a null defValue.
        return properties.getProperty(key, defValue);
    }

    @Override
    public final Preferences put(Map<String, ?> values) {
        // Values of other types are skipped silently. A null value matches no instanceof and is
        // skipped as well.
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            if (entry.getValue() instanceof Boolean)
                putBoolean(entry.getKey(), (Boolean)entry.getValue());
            if (entry.getValue() instanceof Integer)
                putInteger(entry.getKey(), (Integer)entry.getValue());
            if (entry.getValue() instanceof Long)
                putLong(entry.getKey(), (Long)entry.getValue());
            if (entry.getValue() instanceof String)
                putString(entry.getKey(), (String)entry.getValue());
            if (entry.getValue() instanceof Float)
                putFloat(entry.getKey(), (Float)entry.getValue());
        }
        // Returns this so calls can be chained, like every put method here.
        return this;
    }

    @Override
    public final Preferences putBoolean(String key, boolean val) {
        // Stored as "true" or "false", which getBoolean parses back.
        properties.put(key, Boolean.toString(val));
        return this;
    }

    @Override
    public final Preferences putFloat(String key, float val) {
        // E.g. 0.5f is stored as "0.5" and read back exactly by getFloat.
        properties.put(key, Float.toString(val));
        return this;
    }

    @Override
    public final Preferences putInteger(String key, int val) {
        // Stored as text, e.g. 42 becomes "42". getInteger parses it back.
        properties.put(key, Integer.toString(val));
        return this;
    }

    @Override
    public final Preferences putLong(String key, long val) {
        properties.put(key, Long.toString(val));
        return this;
    }

    @Override
    public final Preferences putString(String key, String val) {
        // Properties is a Hashtable, so a null key or val throws NullPointerException.
        properties.put(key, val);
        return this;
    }

    @Override
    public final void remove(String key) {
        // Removing a missing key does nothing.
        properties.remove(key);
    }

    @Override
    public final String toString() {
        // Starts with room for 100 characters and grows as entries are appended.
        com.badlogic.gdx.utils.StringBuilder buffer = new com.badlogic.gdx.utils.StringBuilder(100);
        // Order follows Hashtable iteration, not insertion order.
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            buffer.append(entry.getKey());
            buffer.append("=");
            // Each entry becomes one line of key=value text, e.g. "volume=0.5"; with no entries
            // the result is empty.
            buffer.append(entry.getValue());
            buffer.append("\n");
        }
        return buffer.toString();
    }

}
