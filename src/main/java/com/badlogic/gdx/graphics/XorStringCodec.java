/*
 * Reversible string scrambling. encrypt XORs the UTF-8 bytes with the one-byte key and
 * Base64-encodes them. decrypt Base64-decodes, XORs again and rebuilds UTF-8 text, since XOR with
 * the same key undoes itself.
 */
package com.badlogic.gdx.graphics;

import java.io.UnsupportedEncodingException;

public final class XorStringCodec {
    private static String CHARSET = "UTF-8";
    private byte key;

    public XorStringCodec(byte key) {
        this.key = key;
    }

    /**
     * Changes the array in place and returns the same array.
     */
    private byte[] xor(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key;
        }
        return bytes;
    }

    public final String encrypt(String content) {
        String encoded = null;

        try {
            byte[] bytes = this.xor(content.getBytes(CHARSET));
            char[] cbuf = Base64Utils.encode(bytes);
            encoded = new String(cbuf);
        } catch (UnsupportedEncodingException e) {
        }

        return encoded;
    }

    public final String decrypt(String content) {
        // Invalid Base64 makes decode throw IllegalArgumentException.
        byte[] bytes = this.xor(Base64Utils.decode(content));
        String decoded = null;

        try {
            decoded = new String(bytes, CHARSET);
        } catch (UnsupportedEncodingException e) {
        }

        return decoded;
    }
}
