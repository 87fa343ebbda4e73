/*
 * Persists the login session, account fields and app settings in one private SharedPreferences
 * file, and hands out one shared instance through getInstance. Most setters write one key and
 * commit synchronously. setUser is different: it keeps the user object in the in-memory user field
 * and writes its Gson JSON with apply, and getUser serves that cache before reading the file. The
 * refresh token getter counts its calls in refreshCount and stops returning the token after six
 * reads, until setRefreshToken stores a new token and resets the counter. clearSession resets the
 * tokens, user, expiry and bind flag together.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.dcloud.H5074A4C4.models.UserModel;

import java.util.concurrent.atomic.AtomicInteger;

public class AppPreferences {
    /**
     * Name of the preferences file opened in the constructor; every key below lives in this single
     * file.
     */
    public String prefsName = "io.dcloud.H5074A4C4";
    public SharedPreferences prefs;

    public static final String accessTokenKey = "access_token";
    public static final String refreshTokenKey = "refresh_token";
    public static final String expiresInKey = "expires_in";

    public static final String userKey = "user";
    public static final String draftKey = "draft";
    public static final String cellNetworkDownloadsKey = "cell_network_downloads";
    public static final String notificationsKey = "notifications";
    public static final String umengDeviceTokenKey = "umeng_device_token";
    public static final String umengDeviceTokenUpdateFlagKey = "umeng_device_token_update_flag";

    public static final String usernameKey = "USERNAME";
    public static final String passwordKey = "PASSWPRD";
    public static final String bindPasswordKey = "BIND_PASSWPRD";
    public static final String phoneNumberKey = "PHONE_NUMBER";
    public static final String appUserAgreementShowKey = "APP_USER_AGREEMENT_SHOW";

    public static final String versionNameKey = "version_name";
    public static final String versionCodeKey = "version_code";

    /**
     * In-memory copy of the logged-in user, filled by setUser or lazily by getUser; null means
     * either not yet loaded or no user stored.
     */
    public UserModel user;

    /**
     * Number of getRefreshToken calls since the refresh token was last set; setRefreshToken resets
     * it to zero.
     */
    public AtomicInteger refreshCount = new AtomicInteger(0);

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed
     * instance.
     */
    public static volatile AppPreferences instance;

    /**
     * Double-checked lazy creation: the first caller builds the instance under the class lock, and
     * later callers get it without locking. The context passed on later calls is ignored.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences(context);
                }
            }
        }
        return instance;
    }

   public boolean isBindPassword() {
        return prefs.getBoolean(bindPasswordKey, false);
    }

    /**
     * True whenever getUser finds a user in memory or in the stored JSON, regardless of whether an
     * access token is stored.
     */
    public boolean isLoggedIn() {
        return getUser() != null;
    }

    /**
     * Writes synchronously with commit, so the token is on disk before this returns; passing null
     * removes the key, after which getAccessToken returns an empty string.
     */
    public void setAccessToken(String accessToken) {
        Editor editor = prefs.edit();
        editor.putString(accessTokenKey, accessToken);
        editor.commit();


    }

    public void setBindPassword(Boolean isBind) {
        Editor editor = prefs.edit();
        editor.putBoolean(bindPasswordKey, isBind);
        editor.commit();

    }

    public void putBooleanPref(String key, boolean value) {
        try {
            Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCellNetworkDownloads(boolean cellNetworkDownloads) {
        Editor editor = prefs.edit();
        editor.putBoolean(cellNetworkDownloadsKey, cellNetworkDownloads);
        editor.commit();

    }

    public void putIntPref(String key, int value) {
        try {
            Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty or null input is ignored, so this setter never clears a stored value.
     */
    public void setPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return;
        }

        Editor editor = prefs.edit();
        editor.putString(passwordKey, password);
        editor.commit();
    }

    public void setPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        Editor editor = prefs.edit();
        editor.putString(phoneNumberKey, phoneNumber);
        editor.commit();
    }

    /**
     * Resetting the counter first lets getRefreshToken hand out the new token again, even if the
     * previous token had used up its reads.
     */
    public void setRefreshToken(String refreshToken) {
        refreshCount.set(0);

        Editor editor = prefs.edit();
        editor.putString(refreshTokenKey, refreshToken);
        editor.commit();

    }

    public void setNotificationsEnabled(boolean Notifications) {
        Editor editor = prefs.edit();
        editor.putBoolean(notificationsKey, Notifications);
        editor.commit();
    }

    /**
     * Synchronized on this instance, like getStringPref and getRefreshToken; exceptions from the
     * editor are printed and swallowed, so a failed write is not reported to the caller.
     */
    public synchronized void putStringPref(String key, String value) {
        try {
            Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setExpiresIn(Long expiresIn) {
        Editor editor = prefs.edit();
        editor.putLong(expiresInKey, expiresIn);
        editor.commit();

    }

    public void setUmengDeviceToken(String umengDeviceToken) {
        Editor editor = prefs.edit();
        editor.putString(umengDeviceTokenKey, umengDeviceToken);
        editor.commit();

    }

    public void setUmengDeviceTokenUpdateFlag(boolean isUpdated) {
        Editor editor = prefs.edit();
        editor.putBoolean(umengDeviceTokenUpdateFlagKey, isUpdated);
        editor.commit();

    }

    /**
     * Updates the in-memory cache at once and stores the user as Gson JSON. A null user stores a
     * null string, which removes the key, so both memory and file then report no user.
     */
    public void setUser(UserModel userObject) {
        user = userObject;
        Editor editor = prefs.edit();

        String userJson = (userObject == null) ? null : new Gson().toJson(userObject);

        editor.putString(userKey, userJson);

        // apply writes asynchronously, unlike the other setters; readers still see the new user
        // immediately because getUser returns the cached field first.
        editor.apply();
    }

    public void setUsername(String username) {
        if (TextUtils.isEmpty(username)) {
            return;
        }

        Editor editor = prefs.edit();
        editor.putString(usernameKey, username);
        editor.commit();
    }

    public void setVersionCode(int versionCode) {
        Editor editor = prefs.edit();
        editor.putInt(versionCodeKey, versionCode);
        editor.commit();
    }

    public void setVersionName(String versionName) {
        Editor editor = prefs.edit();
        editor.putString(versionNameKey, versionName);
        editor.commit();
    }

    public void setNavigationDrawerLearned(boolean isNavigationDrawerLearned) {
        Editor editor = prefs.edit();
        editor.putBoolean("navigation_drawer_learned", isNavigationDrawerLearned);
        editor.commit();

    }

    /**
     * Clears everything tied to the logged-in account in one call; setRefreshToken(null) also
     * resets the refresh counter. Username, password and phone number stay stored.
     */
    public void clearSession() {
        setRefreshToken(null);
        setAccessToken(null);
        setUser(null);
        setExpiresIn(0L);
        setBindPassword(false);
    }

    /**
     * Always prefixes Bearer, so with no stored token the result is "Bearer " followed by an empty
     * token.
     */
    public String getAuthorizationHeader() {
        return "Bearer " + prefs.getString(accessTokenKey, "");
    }

    public String getAccessToken() {
        return prefs.getString(accessTokenKey, "");
    }

    public boolean getBooleanPref(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBooleanPrefWithDefault(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public boolean isNavigationDrawerLearned() {
        return prefs.getBoolean("navigation_drawer_learned", false);
    }

    /**
     * Returns -1 when the key has never been written.
     */
    public int getIntPref(String key) {
        return prefs.getInt(key, -1);
    }

    public int getIntPrefWithDefault(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public boolean isCellNetworkDownloads() {
        return prefs.getBoolean(cellNetworkDownloadsKey, false);
    }

    /**
     * Notifications count as enabled until turned off, unlike the other boolean settings here,
     * which default to false.
     */
    public boolean isNotificationsEnabled() {
        return prefs.getBoolean(notificationsKey, true);
    }

    public String getPassword() {
        return prefs.getString(passwordKey, null);
    }

    public String getPhoneNumber() {
        return prefs.getString(phoneNumberKey, "");
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }


    /**
     * getAndAdd returns the count from before the increment. After setRefreshToken, the first six
     * calls see 0 through 5 and return the stored token, or an empty string if none is stored.
     * From the seventh call on they see 6 or more and return null until the token is set again.
     * Synchronized so the count check and the read happen together.
     */
    public synchronized String getRefreshToken() {
        // Stop handing out the refresh token after too many attempts since it was last set
        if (refreshCount.getAndAdd(1) > 5) {
            return null;
        }

        return prefs.getString(refreshTokenKey, "");

    }

    public synchronized String getStringPref(String key) {
        return prefs.getString(key, "");
    }

    public String getStringPrefWithDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public Long getExpiresIn() {
        return prefs.getLong(expiresInKey, 0);
    }

    public String getUmengDeviceToken() {
        return prefs.getString(umengDeviceTokenKey, "");
    }

    public boolean isUmengDeviceTokenUpdateFlag() {
        return prefs.getBoolean(umengDeviceTokenUpdateFlagKey, false);
    }

    /**
     * Returns the cached user if there is one; otherwise it parses the stored JSON and caches the
     * result. With no stored JSON, Gson returns null, so the field stays null and every call
     * rereads the preferences.
     */
    public UserModel getUser() {
        if (user != null) {
            return user;
        }

        String userJson = prefs.getString(userKey, null);

        user = new Gson().fromJson(userJson, UserModel.class);
        return user;

    }

    /**
     * Returns -200 when no user is stored; getUserIdString returns an empty string in the same
     * case.
     */
    public long getUserId() {
        UserModel userModel = getUser();
        if (null == userModel) {
            return -200;
        } else {
            return userModel.getId();
        }
    }


    public String getUserIdString() {
        UserModel userModel = getUser();
        if (null == userModel) {
            return "";
        } else {
            return String.valueOf(userModel.getId());
        }
    }


    public String getUsername() {
        return prefs.getString(usernameKey, null);
    }

    public int getVersionCode() {
        return prefs.getInt(versionCodeKey, -1);
    }

    public String getVersionName() {
        return prefs.getString(versionNameKey, "");
    }
}
