/*
 * encrypt and decrypt undo each other when given the same key text. encrypt puts a fresh random
 * 16-byte IV in front of the AES-CBC cipher text and Base64-encodes the whole, and decrypt splits
 * that layout back apart.
 */
package io.dcloud.H5074A4C4.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric encryption of the strings PreferenceUtil stores: AES under a key made from the given
 * text, the random IV written before the cipher text, all in Base64. Failures throw.
 */
public class CryptoUtil {

    public static String encrypt(String key, String plain) throws Exception {
        byte[] iv = new byte[16];
        // A new IV is drawn on every call, so the same plain text encrypts to different output
        // each time.
        new SecureRandom().nextBytes(iv);
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes("UTF-8"));
        // The output holds the IV in bytes 0 to 15 and the cipher text after it. For example, 5
        // plain bytes pad to 16, giving 32 bytes in all, which is 44 Base64 characters.
        byte[] out = Arrays.copyOf(iv, iv.length + encrypted.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String encrypted) throws Exception {
        byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
        // The first 16 bytes are the IV. Input shorter than 16 bytes gives a negative length
        // below, and the call throws.
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), "UTF-8");
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        // The SHA-256 digest of the key text, cut to its first 16 bytes, gives an AES-128 key.
        byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8")), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
