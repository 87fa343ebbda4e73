/*
 * Encrypts and decrypts strings with AES in CBC mode, using the fixed key and IV constants below,
 * and also provides small Base64 and random-string helpers. encryptAes pads the text with zero
 * bytes to a whole block, encrypts it and Base64-encodes the result. decryptAes gets its bytes
 * through ByteConverter.toBytes, decrypts them and trims away the padding. Neither method throws:
 * on any failure each prints the stack trace and returns null.
 */
package io.dcloud.H5074A4C4.utils;

import android.util.Base64;

import java.security.spec.AlgorithmParameterSpec;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    public static final String AES_KEY = "AES_KEY_16_BYTES";
    public static final String AES_IV = "AES_IV__16_BYTES";

    /**
     * Passes straight through to ByteConverter, which decides how the encrypted text is turned
     * into bytes.
     */
    public static byte[] toBytes(String s) {
        return ByteConverter.toBytes(s);
    }

    public static String decryptAes(String encrypted) throws Exception {
        try {


            byte[] decodedInput = toBytes(encrypted);
            Cipher dcipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKey secureKey = new SecretKeySpec(AES_KEY.getBytes(), "AES");
            AlgorithmParameterSpec IvParameterSpec = new IvParameterSpec(AES_IV.getBytes());
            dcipher.init(Cipher.DECRYPT_MODE, secureKey, IvParameterSpec);
            byte[] utf8 = dcipher.doFinal(decodedInput);
            // NoPadding leaves the zero bytes added during encryption in the output. String.trim
            // removes them because it strips characters at or below U+0020, so any real leading or
            // trailing whitespace in the plaintext is lost too.
            return new String(utf8).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String randomAlphanumeric(int count) {
        // Output uses only these 36 lowercase letters and digits, drawn with java.util.Random; a
        // count of 0 gives an empty string.
        String tmp = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random rd = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < count; ++i) {
            sb.append(tmp.charAt(rd.nextInt(tmp.length())));
        }
        return sb.toString();
    }

    public static String encodeBase64(byte[] plainData) {


        // NO_WRAP keeps the encoding on a single line with no line breaks.
        return Base64.encodeToString(plainData, Base64.NO_WRAP);
    }

    public static String encryptAes(String plain) {


        try {
            Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
            int blocksize = c.getBlockSize();
            byte[] plainBytes = plain.getBytes();
            int plaintextLength = plainBytes.length;
            // NoPadding needs the input length to be a multiple of the block size (16 for AES).
            // For example, 20 bytes round up to 20 + (16 - 4) = 32, and the 12 extra bytes stay
            // zero from array initialisation.
            if (plainBytes.length % blocksize != 0) {
                plaintextLength = plainBytes.length + (blocksize - (plainBytes.length % blocksize));
            }
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(plainBytes, 0, plaintext, 0, plainBytes.length);

            SecretKeySpec keySpec = new SecretKeySpec(AES_KEY.getBytes(), "AES");
            c.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(AES_IV.getBytes()));

            return encodeBase64(c.doFinal(plaintext)).trim();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
}
