/*
 * Checks the network state and fires monitor URLs as asynchronous GET requests whose answers are
 * thrown away.
 */
package com.telrazo.cbnplayer.ad.sdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network state and the ad monitor reports.
 */
public class ConnectionUtil {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Sends a monitor URL and ignores the answer; empty URLs are skipped.
     */
    public static void sendStatistics(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            // A URL the builder cannot parse throws here and is caught below.
            Request request = new Request.Builder().url(url).get().build();
            // Each report uses a new client, and the call is queued on OkHttp's background
            // threads, so the method returns at once.
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // The response is closed unread, which frees its connection.
                    response.close();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
