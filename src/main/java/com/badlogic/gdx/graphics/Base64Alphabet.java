/*
 * Builds one Base64 alphabet: indexes 0 to 25 map to A to Z, 26 to 51 to a to z, 52 to 61 to 0 to
 * 9, and 62 and 63 to the two given characters; decodeTable inverts this for ASCII.
 */
package com.badlogic.gdx.graphics;

public final class Base64Alphabet {
    protected final char[] encodeTable;
    protected final byte[] decodeTable;

    public Base64Alphabet(char char62, char char63) {
        this.encodeTable = new char[64];
        this.decodeTable = new byte[128];

        int i = 0;

        // setup dictionary
        for (char ch = 'A'; ch <= 'Z'; ch++, i++) {
            encodeTable[i] = ch;
        }
        for (char ch = 'a'; ch <= 'z'; ch++, i++) {
            encodeTable[i] = ch;
        }
        for (char ch = '0'; ch <= '9'; ch++, i++) {
            encodeTable[i] = ch;
        }
        encodeTable[i++] = char62;
        encodeTable[i] = char63;

        // Characters outside the alphabet decode to -1, which callers treat as illegal.
        for (i = 0; i < 128; i++) {
            decodeTable[i] = -1;
        }
        for (i = 0; i < 64; i++) {
            decodeTable[encodeTable[i]] = (byte) i;
        }
    }
}
