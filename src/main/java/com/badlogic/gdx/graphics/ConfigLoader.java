package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public final class ConfigLoader {
    private static String a = "UTF-8";
    private static XorStringCodec b = new XorStringCodec((byte) 77);

    /**
     * Reads the file as UTF-8. A leading '#' means plain properties text; anything else is passed
     * through b.decrypt twice before loading.
     */
    public static PropertiesConfig loadConfig(FileHandle file) {
        String s = file.readString(a);

        a(s);

        boolean encoded = !s.startsWith("#");// 不以 # 开头视为已加密
        if (encoded) {
            s = b.decrypt(s);
            s = b.decrypt(s);
        }

        PropertiesConfig c = new PropertiesConfig();
        c.a(s);
        return c;
    }

    /**
     * Short text (under 4 non-blank characters) does not stop the caller. The exception is posted
     * and thrown later on the application thread.
     */
    private static void a(String content) {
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
        String s = file.readString(a);
        a(s);

        // JSON text is recognised by a leading '{'. Otherwise it is handled as in loadConfig(FileHandle).
        boolean encoded = !s.startsWith("{");// 不以 { 开头视为已加密
        if (encoded) {
            s = b.decrypt(s);
            s = b.decrypt(s);
        }

        return new JsonReader().parse(s);
    }
}
