/*
 * Stand-in for an outside encryption library that no registry here serves. It is not that
 * library's cipher: it only mixes each byte with a fixed key, so that encoded bodies differ from
 * plain ones.
 */
package com.uc;

public class M9Secure {

    private static final byte[] KEY = {0x4d, 0x39, 0x53, 0x65};

    public static byte[] m9Encode(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        }
        return out;
    }
}
