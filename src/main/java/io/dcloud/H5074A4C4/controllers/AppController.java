/*
 * Sets up process-wide state when the application starts. It publishes itself as the static
 * instance, reads the news and event tab lists from a raw JSON resource with Gson, creates and
 * registers the WeChat API object, initializes Analytics and tracks foreground sessions. Other
 * code reaches the tabs, the WeChat API and the channel through getInstance(), which returns null
 * until onCreate has run.
 */
package io.dcloud.H5074A4C4.controllers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import analytics.Analytics;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.models.TabModel;
import io.dcloud.H5074A4C4.utils.ChannelUtils;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application: holds the news columns and live-event tabs read from res/raw/app_settings.json,
 * the WeChat API and the distribution channel.
 */
public class AppController extends Application {
    private static AppController instance;

    private List<TabModel> newsTabs = new ArrayList<>();
    private List<TabModel> eventTabs = new ArrayList<>();
    private IWXAPI wxApi;

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the later steps, so code they reach can already use getInstance().
        instance = this;
        // A missing or malformed settings file throws here, so the app fails at start instead of
        // running with empty tabs.
        loadSettings();
        // The same string resource serves as the app ID of the API object and as the ID registered
        // with WeChat. ShareController reads this object through getWxApi().
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true);
        wxApi.registerApp(getString(R.string.wx_app_id));
        Analytics.getInstance(this);
        registerActivityLifecycleCallbacks(new AnalyticsSession());
    }

    /** The app comes to the front when its first activity starts and leaves when its last one stops. */
    private static class AnalyticsSession implements ActivityLifecycleCallbacks {
        /**
         * Number of activities started and not yet stopped.
         */
        private int started;

        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment, so only the step from 0 to 1 (the first started activity) asks
            // Analytics to check the session timeout. Moving between activities does not count,
            // because the next one starts before the previous one stops.
            if (started++ == 0) {
                Analytics.checkSessionTimeout(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Pre-decrement, so the stop time is saved only when the count returns to zero and no
            // activity of the app remains started.
            if (--started == 0) {
                Analytics.saveStopTime(activity);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** Reads the tab lists; news tab 0 is the pinned home tab (ID 0). */
    private void loadSettings() {
        // try-with-resources closes the reader, and with it the raw resource stream, on success
        // and on failure alike.
        try (Reader reader = new InputStreamReader(getResources().openRawResource(R.raw.app_settings), "UTF-8")) {
            Settings settings = new Gson().fromJson(reader, Settings.class);
            // The arrays are copied into ArrayLists so the lists handed out by the getters can
            // grow and shrink. A list from Arrays.asList alone would have a fixed size.
            newsTabs = new ArrayList<>(Arrays.asList(settings.newsTabs));
            eventTabs = new ArrayList<>(Arrays.asList(settings.eventTabs));
        } catch (Exception e) {
            // Every failure becomes one unchecked error that stops start-up. This includes JSON
            // that lacks one of the two arrays, because Arrays.asList on a null array throws.
            throw new IllegalStateException("app_settings cannot be read", e);
        }
    }

    /**
     * Returns the live list, not a copy, so a change made by one caller is seen by every other
     * caller.
     */
    public List<TabModel> getNewsTabs() {
        return newsTabs;
    }

    public List<TabModel> getEventTabs() {
        return eventTabs;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * Asks ChannelUtils on every call; nothing is cached here.
     */
    public String getChannel() {
        return ChannelUtils.getChannel(this);
    }

    /**
     * Gson fills these fields by name from the JSON keys newsTabs and eventTabs.
     */
    private static class Settings {
        TabModel[] newsTabs;
        TabModel[] eventTabs;
    }
}
