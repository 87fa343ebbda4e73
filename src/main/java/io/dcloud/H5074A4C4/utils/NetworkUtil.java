/*
 * Answers connectivity questions by querying the system ConnectivityManager, and the
 * TelephonyManager for roaming, from a Context passed to each call. Every method is static and
 * keeps no state; it looks the services up again on each call. The type codes rise from none to
 * Wi-Fi to mobile, and getNetworkType returns one of them, checking Wi-Fi before mobile so a
 * device with both reports Wi-Fi.
 */
package io.dcloud.H5074A4C4.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

public class NetworkUtil {

	public static final int NETWORK_TYPE_NONE = 0;

	public static final int NETWORK_TYPE_WIFI = NETWORK_TYPE_NONE + 1;

	public static final int NETWORK_TYPE_MOBILE = NETWORK_TYPE_WIFI + 1;

	public static String TAG = "NetWorkHelper";


	/**
	 * 移动网络APN接入点表
	 */
	public static Uri APN_URI = Uri.parse("content://telephony/carriers");

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// A null manager gives false; otherwise every network the manager reports is scanned, not
		// just the active one, and any one in CONNECTED state is enough, while CONNECTING does not
		// count here.
		if (manager != null) {
			NetworkInfo[] info = manager.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED) { return true; }
			}

		}
		return false;
	}

	public static int getNetworkType(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo.State state = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

		// CONNECTING counts for Wi-Fi too, so a Wi-Fi link still being set up wins over an active
		// mobile one.
		if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
			return NETWORK_TYPE_WIFI;
		}

		NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// A null mobile entry leaves state null, which matches neither check below and falls
		// through to NETWORK_TYPE_NONE.
		state = mobileInfo == null ? null : mobileInfo.getState();

		if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
			return NETWORK_TYPE_MOBILE;
		}

		return NETWORK_TYPE_NONE;
	}

	public static boolean isMobileConnected(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}


	public static boolean isNetworkAvailable(Context context) {
		// Only the active network is judged; any exception from the lookup is swallowed and
		// reported as not available.
		try {
			ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = mgr.getActiveNetworkInfo();

			if (activeNetInfo == null) {
				return false;
			}

			return activeNetInfo.isConnected();
		}
		catch (Exception e) {
			// ignore
		}

		return false;
	}

	public static boolean isMobileRoaming(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager)

				context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity == null) {
			Log.w(TAG, "couldn't get connectivity manager");
		} else {

			NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();

			// Roaming is only reported when the active network is mobile; on Wi-Fi the method
			// returns false even if the telephony service reports roaming.
			if ((activeNetInfo != null) &&
					(activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
				TelephonyManager tm =
						(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

				if ((tm != null) && tm.isNetworkRoaming()) {
					Log.d(TAG, "network is roaming");
					return true;
				} else {
					Log.d(TAG, "network is not roaming");
				}
			} else {
				Log.d(TAG, "not using mobile network");
			}
		}
		return false;
	}

	public static boolean isWifiConnected(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		return networkInfo.isConnectedOrConnecting();
	}

}
