/*
 * Loads config and JSON files that may be stored either as plain text or encoded, and returns them
 * parsed. The first character decides which case applies. Encoded text is passed through
 * CODEC.decrypt twice before parsing.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public final class ConfigLoader {
    private static String CHARSET = "UTF-8";
    private static XorStringCodec CODEC = new XorStringCodec((byte) 77);

    /**
     * Reads the file as UTF-8. A leading '#' means plain properties text; anything else is passed
     * through CODEC.decrypt twice before loading.
     */
    public static PropertiesConfig loadConfig(FileHandle file) {
        // A missing or unreadable file makes readString throw here, before any content check runs.
        String s = file.readString(CHARSET);

        checkNotEmpty(s);

        boolean encoded = !s.startsWith("#");// 不以 # 开头视为已加密
        if (encoded) {
            s = CODEC.decrypt(s);
            s = CODEC.decrypt(s);
        }

        PropertiesConfig c = new PropertiesConfig();
        // Parses the text as key/value properties, so an encoded file must decode to text in that
        // same format.
        c.load(s);
        return c;
    }

    /**
     * Short text (under 4 non-blank characters) does not stop the caller. The exception is posted
     * and thrown later on the application thread.
     */
    private static void checkNotEmpty(String content) {
        // 内容为空时在主线程抛出异常
        if (content == null || content.trim().length() < 4) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    throw new GdxRuntimeException("e");
                }
            });
        }
    }

    public static JsonValue loadJson(FileHandle file) {
        String s = file.readString(CHARSET);
        checkNotEmpty(s);

        // JSON text is recognised by a leading '{'. Otherwise it is handled as in loadConfig(FileHandle).
        boolean encoded = !s.startsWith("{");// 不以 { 开头视为已加密
        if (encoded) {
            s = CODEC.decrypt(s);
            s = CODEC.decrypt(s);
        }

        // A new JsonReader is created per call. Malformed text makes parse throw straight to the
        // caller.
        return new JsonReader().parse(s);
    }
}
