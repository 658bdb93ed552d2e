/*
 * Standard Base64 with '=' padding over the '+' and '/' alphabet. decode checks and strips the
 * padding, then turns each group of four characters into up to three bytes. encode turns each
 * group of three bytes into four characters and pads the last group.
 */
package com.badlogic.gdx.graphics;

public final class Base64Utils {
    private static Base64Alphabet ALPHABET = new Base64Alphabet('+', '/');
    private static Base64Alphabet URLSAFE_ALPHABET = new Base64Alphabet('-', '_');

    public static byte[] decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int offset = 0;
        int length = chars.length;
        byte[] dictionary = ALPHABET.decodeTable;

        // The length check runs before padding is stripped, so input must keep its '=' padding.
        if (length % 4 != 0) {
            throw new IllegalArgumentException(
                "Length of Base64 encoded input string is not a multiple of 4.");
        }

        while (length > 0 && chars[offset + length - 1] == '=') {
            --length;
        }

        // The padding-free length gives the byte count: "TWE=" strips to 3 chars, and 3*3/4 = 2
        // bytes.
        int outCount = length * 3 / 4;
        byte out[] = new byte[outCount];
        int op = 0;
        int ip = offset;
        int endAt = offset + length;

        while (ip < endAt) {
            char ch0 = chars[ip++];
            char ch1 = chars[ip++];
            // A short final group is filled with 'A', which decodes to 0, and the outCount checks
            // below drop the bytes it would add.
            char ch2 = (ip < endAt) ? chars[ip++] : 'A';
            char ch3 = (ip < endAt) ? chars[ip++] : 'A';

            // Checked first because decodeTable has only 128 entries.
            if (!(ch0 <= 0x7f && ch1 <= 0x7f && ch2 <= 0x7f && ch3 <= 0x7f)) {
                throw new IllegalArgumentException(
                    "Illegal character in Base64 encoded data.");
            }

            byte b0 = dictionary[ch0];
            byte b1 = dictionary[ch1];
            byte b2 = dictionary[ch2];
            byte b3 = dictionary[ch3];

            if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
                throw new IllegalArgumentException(
                    "Illegal character in Base64 encoded data.");
            }

            int o0 = (b0 << 2) | (b1 >>> 4);
            int o1 = ((b1 & 0xf) << 4) | (b2 >>> 2);
            int o2 = ((b2 & 3) << 6) | b3;
            out[op++] = (byte) o0;
            if (op < outCount) {
            	out[op++] = (byte) o1;
            }
            if (op < outCount) {
            	out[op++] = (byte) o2;
            }
        }

        return out;
    }

    public static char[] encode(byte[] bytes) {
        char[] toBase64 = ALPHABET.encodeTable;

        int offset = 0;
        int length = bytes.length;
        // 不含'='填充的输出字符数
        int noOfOutputChars = (length * 4 + 2) / 3;
        // Rounds up to whole groups of four. For 1 byte this gives (3/3)*4 = 4 chars with
        // noOfOutputChars (4+2)/3 = 2, so the group ends in "==". For 2 bytes there are 3 real
        // chars and one '='.
        char[] out = new char[(((length + 2) / 3) * 4)];

        int op = 0;
        int ip = offset;
        int endAt = offset + length;
        while (ip < endAt) {
            int i0 = bytes[ip++] & 0xff;
            // Missing bytes in the last group count as 0.
            int i1 = ip < endAt ? bytes[ip++] & 0xff : 0;
            int i2 = ip < endAt ? bytes[ip++] & 0xff : 0;
            int o0 = i0 >>> 2;
            int o1 = (i0 & 3) << 4 | i1 >>> 4;
            int o2 = (i1 & 0xf) << 2 | i2 >>> 6;
            int o3 = i2 & 0x3F;

            out[op++] = toBase64[o0];
            out[op++] = toBase64[o1];
            out[op] =
                op < noOfOutputChars ? toBase64[o2] : '=';
            op++;
            out[op] =
                op < noOfOutputChars ? toBase64[o3] : '=';
            op++;
        }

        return out;
    }

}
