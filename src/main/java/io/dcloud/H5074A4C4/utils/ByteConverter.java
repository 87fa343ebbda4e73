/*
 * Decodes Base64 written without line breaks. Text that is not valid Base64 throws
 * IllegalArgumentException.
 */
package io.dcloud.H5074A4C4.utils;

import android.util.Base64;

/**
 * Turns the text that AesCrypto.encodeBase64 writes back into bytes.
 */
public class ByteConverter {

    public static byte[] toBytes(String s) {
        return Base64.decode(s, Base64.NO_WRAP);
    }
}
