/*
 * Builds "key=value&" for each key in the given order, appends the secret and returns MD5Util's
 * hash of the whole text.
 */
package app.login;

import com.telrazo.cbnplayer.ad.sdk.analytics.MD5Util;

import java.util.LinkedHashMap;

/** Signs a quote request: the MD5 of the signed keys' "key=value" pairs, in the order given, and the secret. */
public class EncryptUtils {
    public static String encrypt(LinkedHashMap<String, String> params, String[] keys, String secret) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            // Keys action and secucode give "action=A&secucode=B&" followed by the secret. A key
            // missing from params appends "null" as its value.
            text.append(key).append('=').append(params.get(key)).append('&');
        }
        return MD5Util.crypt(text.append(secret).toString());
    }
}
