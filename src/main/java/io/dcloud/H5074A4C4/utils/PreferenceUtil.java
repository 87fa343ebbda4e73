/*
 * Reads and writes the "login_config" SharedPreferences file that holds login and profile data.
 * Every accessor first lazily opens the file into the static preferences field, so whichever
 * Context is passed first decides the instance used afterwards. Strings are encrypted with
 * CryptoUtil on write and decrypted on read, while booleans and numbers are stored as they are and
 * objects go through Java serialization and Base64. Writes use commit, which blocks the calling
 * thread until the file is written. The no-argument getters read through the Context returned by
 * AppController.getInstance().
 */
package io.dcloud.H5074A4C4.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import io.dcloud.H5074A4C4.controllers.AppController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PreferenceUtil {

    public static String TAG = "u";

    /**
     * When true, putString and getString skip the cipher and work on plain text; the setting must
     * match between a write and the later read.
     */
    public static final boolean DEBUG_MODE = false;

    public static final String PREF_NAME = "login_config";
    /**
     * Shared by every method and never reset, so it stays bound to the file opened by the first
     * call.
     */
    public static SharedPreferences preferences;

    /**
     * Key names for this file; a value written under a key must be read with the matching typed
     * getter, since SharedPreferences keeps the stored type.
     */
    public static interface PreferenceKeys {


        // OAuth
        public static final String ACCESS_TOKEN = "access_token";
        public static final String REFRESH_TOKEN = "refresh_token";
        public static final String EXPIRES_IN = "expires_in";
        public static final String TOKEN_TYPE = "token_type";
        public static final String EMAIL = "email";

        public static final String LOCAL_USER_AVATAR_STATUS = "local_user_avaterstatus";

        public static final String LOCAL_USER_NICKNAME_STATUS = "local_user_nicknamestatus";

        public static final String LOCAL_AVATAR = "avater_local";
        public static final String USER_NICKNAME_STATUS = "user_nicknamestatus";

        public static final String USER_AVATAR_STATUS = "user_avaterstatus";

        public static final String NICKNAME_LAST_UPDATE = "nickname_lastupdate";

        public static final String USER_TYPE = "usertype";


        public static final String REAL_NAME = "realname";

        public static final String NICKNAME = "nickname";
        public static final String OID = "oid";

        public static final String GENDER = "gender";

        public static final String AVATAR = "avater";

        public static final String CITY = "city";
        public static final String PROVINCE = "province";

        public static final String USER_EMAIL = "user_email";
        public static final String USER_ID = "user_id";
        public static final String USER_PHONE_NUMBER = "user_phonenumber";
        public static final String USER_PASSWORD = "user_password";
        public static final String USER_NAME = "user_name";
        public static final String SHOW_USER_NAME = "show_user_name";
        public static final String USER_LOGIN_NEEDED = "user_login_is_need";

        public static final String USER_LOGIN_NAME = "user_login_name";

        public static final String ATTENTION_NUM = "attention_num";

        public static final String FAVORITE_NUM = "favorite_num";

        public static final String FANS_NUM = "fansnum";

        public static final String SEARCH_HISTORY = "search_history";

        public static final String PHOTO_FILE = "photo_file";

        public static final String PASSWORD_FIX_TYPE_01 = "password_fix_type_01";

        public static final String PASSWORD_FIX_TYPE = "password_fix_type";

        public static final String FIX_PASSWORD_TIME = "fix_password_TIME";

        public static final String FIX_PHONE_NUMBER_TIME = "fix_phone_number_TIME";

        public static final String FIX_PHONE_NUMBER = "fix_phone_number";

        public static final String OPEN_ID = "open_id";

        public static final String QQ_TOKEN = "qq_token";

        public static final String SINA_TOKEN = "sina_token";

        public static final String USER_LOGIN_SUCCESS = "user_login_is_success";

        public static final String TOKEN_TIME = "token_time";

        public static final String SCOPE = "scope";


    }


    /**
     * Removes every key in this file, including tokens and login flags, so isLoggedIn reads false
     * afterwards; exceptions propagate, unlike in clearPreferences.
     */
    public static void clearAllPreferences(Context context) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        preferences.edit().clear().commit();
    }

    public static void clearPreferences(Context context) {

        try {

            if (preferences == null) {

                preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            }

            preferences.edit().clear().commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String getAccessToken() {

        // Decrypted through getString; an empty string means no token is stored.
        return getString(AppController.getInstance(), PreferenceKeys.ACCESS_TOKEN, "");
    }

    /**
     * Typed getters share one pattern: open the file if needed, then return the stored value, or
     * the default when the key is absent.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        return preferences.getBoolean(key, defaultValue);
    }

    public static String getEmail() {

        return getString(AppController.getInstance(), PreferenceKeys.EMAIL, "");
    }

    public static float getFloat(Context context, String key, float defaultValue) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        return preferences.getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        return preferences.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        return preferences.getLong(key, defaultValue);
    }

    /**
     * 获取保存Object对象
     */
    public static Object getObject(Context context, String key) {
        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        try {

            // Reads the raw stored text, bypassing the decryption in getString, so only values
            // written by putObject can be read here.
            String wordBase64 = preferences.getString(key, "");
            // An absent or empty entry returns null, and so does any failure below, such as text
            // that is not Base64 or a class that cannot be deserialized.
            if (wordBase64 == null || wordBase64.equals("")) return null;

            // 将base64格式字符串还原成byte数组
            byte[] objBytes = Base64.decode(wordBase64.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(objBytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // 将byte数组转换成对象
            Object obj = ois.readObject();

            bais.close();
            ois.close();

            return obj;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getString(Context context, String key, String defaultValue) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        String value = preferences.getString(key, defaultValue);

        // An absent key returns the default untouched, so the default is never passed to decrypt.
        if (StringUtil.isEqual(value, defaultValue)) {

            return defaultValue;
        }

        if (!DEBUG_MODE) {

            try {

                // If decryption throws, the error is logged and the raw stored text is returned
                // instead of failing.
                value = CryptoUtil.decrypt("<PREFERENCE_CIPHER_KEY>", value);

            } catch (Exception e) {

                e.printStackTrace();
            }
        }


        return value;
    }

    public static String getUserId() {

        return getString(AppController.getInstance(), PreferenceKeys.USER_ID, "");
    }

    public static boolean isLoggedIn() {

        // The flag defaults to true, so an absent key counts as logged out; false must be written
        // under USER_LOGIN_NEEDED to mark a login.
        return !getBoolean(AppController.getInstance(), PreferenceKeys.USER_LOGIN_NEEDED, true);
    }


    /**
     * Typed setters store the raw value with commit, which returns only after the write, and its
     * result is dropped here.
     */
    public static void putBoolean(Context context, String key, boolean value) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        preferences.edit().putBoolean(key, value).commit();
    }

    public static void putFloat(Context context, String key, float value) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        preferences.edit().putFloat(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        preferences.edit().putInt(key, value).commit();
    }

    public static void putLong(Context context, String key, long value) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        preferences.edit().putLong(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {

        // A null value is ignored rather than removing the key, so an earlier value stays in
        // place.
        if (value == null) {

            return;
        }

        if (!DEBUG_MODE) {

            try {

                // If encryption throws, the error is logged and the plain value is stored, which
                // getString will later try to decrypt.
                value = CryptoUtil.encrypt("<PREFERENCE_CIPHER_KEY>", value);

            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        preferences.edit().putString(key, value).commit();
    }

    public static boolean putObject(Context context, Object obj, String key) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        if (obj == null) {
            // Passing null deletes the key, and the return value is the commit result.
            return preferences.edit().remove(key).commit();
        }
        String productBase64 = "";
        ObjectOutputStream oos = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // 将对象放到OutputStream中
        try {

            oos = new ObjectOutputStream(baos);
            // writeObject needs obj and everything it references to be Serializable; otherwise it
            // throws, the failure is logged and false is returned without writing.
            oos.writeObject(obj);
        } catch (IOException e) {

            e.printStackTrace();
            return false;
        }

        // Base64.DEFAULT inserts line breaks into long output; Base64.decode in getObject accepts
        // them.
        productBase64 = new String(android.util.Base64.encode(baos.toByteArray(),
                Base64.DEFAULT));

        try {

            baos.close();
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, productBase64);

        // The stored text is Base64 of the serialized bytes, not encrypted.
        return editor.commit();
    }


}
