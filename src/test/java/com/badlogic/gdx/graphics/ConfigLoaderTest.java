/*
 * Checks the save and config codings. A string coded twice with XorStringCodec must come back
 * unchanged after decoding twice. ConfigLoader must read uncoded properties and JSON files,
 * written to a temporary folder, exactly as they stand.
 */
package com.badlogic.gdx.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonValue;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the text as UTF-8 to f.zz in the rule's fresh folder, replacing any earlier content,
     * and returns the handle to load.
     */
    private FileHandle write(String text) throws IOException {
        FileHandle file = new FileHandle(new File(folder.getRoot(), "f.zz"));
        file.writeString(text, false, "UTF-8");
        return file;
    }

    @Test
    public void saveStringSurvivesTheDoubleXorBase64Coding() {
        XorStringCodec codec = new XorStringCodec((byte) 37);
        String plain = "tg=500\nqdd=2026-12-15\nname=红包\n";
        String coded = codec.encrypt(codec.encrypt(plain));
        assertNotEquals(plain, coded);
        // The coded output uses only Base64 characters, so it can be stored as plain text.
        assertTrue(coded.matches("[A-Za-z0-9+/=]+"));
        assertEquals(plain, codec.decrypt(codec.decrypt(coded)));
    }

    @Test
    public void plainPropertiesAreReadAsTheyStand() throws IOException {
        PropertiesConfig config = ConfigLoader.loadConfig(write("# settings\nchannel=desktop\ngold_login=50\nshow_zan=true\n"));
        assertEquals("desktop", config.getString("channel"));
        assertEquals(50, config.getInteger("gold_login"));
        assertTrue(config.getBoolean("show_zan"));
        // A missing key gives false from contains and null from getString, not an exception.
        assertFalse(config.contains("uid"));
        assertNull(config.getString("uid"));
    }

    @Test
    public void plainJsonIsReadAsItStands() throws IOException {
        JsonValue levels = ConfigLoader.loadJson(write("{\"1\":{\"time\":30,\"roles\":[1]}}"));
        assertEquals(30, levels.get("1").getInt("time"));
        // Only the keys in the file exist; no other level is filled in.
        assertFalse(levels.has("2"));
    }
}
