/*
 * Sends analytics events as GET requests to one endpoint. Each URL carries device and app
 * parameters, an event category and action, and optional custom fields. getInstance fills the
 * static device and app fields once, from manifest meta-data, build info and DeviceUtil, so it
 * should run before any event is sent. onEvent builds the URL from getBaseURL, getEventTypeURL and
 * getEventParameters, then passes it to get on a new thread; OkHttp sends it asynchronously and
 * the response is discarded. onPause stores an exit time in shared preferences, and onResume
 * compares against it to decide whether a launch event is due.
 */
package com.telrazo.cbnplayer.ad.sdk.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.eclipse.jetty.util.UrlEncoded;

import app.common.ServiceHosts;

public class CBNAdAnalytics {
    /**
     * Channel and app name can be set through the setters before getInstance runs; getInstance
     * reads the manifest for them only while they are blank.
     */
    private static String channelName;
    private static String appName;
    private static String appVersion;
    private static String deviceModel;
    private static String osVersion;
    private static String osType;
    private static String distributorId;
    private static String distributorType;
    private static String selfId;
    private static String AndroidID;
    /**
     * Gap in milliseconds that onResume must exceed to count a new launch. The default is 30 000,
     * and setSessionContinueMillis keeps it at 5000 or more.
     */
    private static long mid_time = 1000 * 30;//应用程序在30秒内的切换 算一次启动
    /**
     * Built lazily by getInstance with double-checked locking; volatile so the unsynchronized null
     * check sees the published instance.
     */
    private static volatile CBNAdAnalytics userAdAnalysis;
    private static String publisherId;

    private CBNAdAnalytics() {
    }

    /**
     * 封装编码
     */
    private static String URLParameterEncoder(String str) throws UnsupportedEncodingException {
        // Percent-encodes one value with Jetty's UrlEncoded. It is used for the device model, the
        // channel name, custom event values and the fallback app name.
        return UrlEncoded.encodeString(str);
    }

    /**
     * Reports one launch as category base, action launch; onResume calls it when the gap since the
     * last pause exceeds mid_time.
     */
    private static void cbnAnalysisStart() {

        try {
            onEvent("base", "launch");

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * enqueue hands the call to OkHttp's dispatcher, so this returns before the request completes,
     * and failures are dropped without a trace.
     */
    public static void get(String url) {
        Request request = new Request.Builder()
                .url(url)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);


        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                try {
                    // Closing the body lets OkHttp reuse the connection; the response content is
                    // never read.
                    response.body().close();
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Logged at verbose level on every call, whatever LogUtil's debug flag says.
        Log.v("CBNAD", url);
    }

    /**
     * 获取基本参数
     *
     */
    private static String getBaseParameter() {
        // Appends the fixed keys in a set order and ends with AndroidID=value, with no trailing
        // ampersand. Only the device model and the channel name pass through the encoder here. If
        // encoding throws, the catch returns the prefix built so far. The fields it reads are
        // filled by getInstance.
        StringBuilder sb_base = new StringBuilder("");
        try {
            sb_base.append(NetConstants.MT);
            sb_base.append("=");
            // The t parameter is always 3 for these requests.
            sb_base.append("3");
            sb_base.append("&");

            sb_base.append(NetConstants.MNA);
            sb_base.append("=");
            sb_base.append(appName);//APP名称(用于产品区分)
            sb_base.append("&");

            sb_base.append(NetConstants.CID);
            sb_base.append("=");
            sb_base.append(selfId);
            sb_base.append("&");

            sb_base.append(NetConstants.MDE);
            sb_base.append("=");
            sb_base.append(URLParameterEncoder(deviceModel));//设备型号
            sb_base.append("&");

            sb_base.append(NetConstants.MMA);
            sb_base.append("=");
            sb_base.append(URLParameterEncoder(channelName));//渠道ID
            sb_base.append("&");

            sb_base.append(NetConstants.MOS);
            sb_base.append("=");
            sb_base.append(osType);//系统类型
            sb_base.append("&");

            sb_base.append(NetConstants.MOV);
            sb_base.append("=");
            sb_base.append(osVersion);//系统版本号
            sb_base.append("&");

            sb_base.append(NetConstants.MAV);
            sb_base.append("=");
            sb_base.append(appVersion);//版本号
            sb_base.append("&");
            sb_base.append(NetConstants.AndroidID);
            sb_base.append("=");
            sb_base.append(AndroidID);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb_base.toString();
    }


    /**
     * 获取最基本的Url
     */
    private static String getBaseURL() {
        // The base parameters follow '?', so every part appended later by onEvent starts with '&'.
        return ServiceHosts.url(NetConstants.CBNURL) + "?" + getBaseParameter();
    }

    /**
     * 事件定义参数
     */
    private static String getEventParameters(HashMap<String, String> eventParams) {
        // A null map yields an empty string, so the URL ends at the eac parameter.
        String parameters = "";
        if (eventParams == null) {
            return parameters;
        }
        StringBuilder sb_base = new StringBuilder();
        // The leading '&' joins this part to eac. The delete after the loop drops the trailing
        // '&'. When the map is empty or every value is blank, it drops this leading '&' instead
        // and leaves an empty string.
        sb_base.append("&");
        try {
            Set<Map.Entry<String, String>> s = eventParams.entrySet();
            Iterator<Map.Entry<String, String>> iterator = s.iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> item = iterator.next();
                String key = item.getKey();
                String value = item.getValue();

                // A blank value is skipped together with its key.
                if (DeviceUtil.isBlank(value)) {
                    continue;
                }

                // dtn, dtt and amn keep their names; any other key gets the ud_ prefix, so
                // adaid=42 is sent as ud_adaid=42. Keys come out in HashMap iteration order.
                if (TextUtils.equals(key, NetConstants.DTN) || TextUtils.equals(key, NetConstants.DTT) || TextUtils.equals(key, NetConstants.AMN)) {
                    sb_base.append(key);
                } else {// 其余参数名前拼接 ud_

                    sb_base.append("ud_" + key);
                }
                sb_base.append("=");
                sb_base.append(URLParameterEncoder(value));//UD自定义字段值
                sb_base.append("&");
            }
            sb_base.delete(sb_base.length() - 1, sb_base.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb_base.toString();
    }


    /**
     * Neither name is encoded, so callers pass plain tokens; imp and ad give &eca=imp&eac=ad.
     */
    private static String getEventTypeURL(String ecaName, String eacName) {
        return "&" + NetConstants.ECA + "=" + ecaName + "&" + NetConstants.EAC + "=" + eacName;
    }

    /**
     * Fills the static fields on the first call only. Later calls return the same instance without
     * rereading anything, so later context changes have no effect.
     */
    public static CBNAdAnalytics getInstance(Context context) {
        if (userAdAnalysis == null) {
            synchronized (CBNAdAnalytics.class) {
                if (userAdAnalysis == null) {
                    try {
                        ApplicationInfo appInfo = null;
                        try {
                            // If the lookup fails, appInfo stays null and both manifest reads
                            // below are skipped.
                            appInfo = context.getApplicationContext().getPackageManager()
                                    .getApplicationInfo(context.getApplicationContext().getPackageName(),
                                            PackageManager.GET_META_DATA);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (DeviceUtil.isBlank(channelName) && (appInfo != null)) {
                            try {
                                // With no meta-data bundle, metaData is null and this call throws.
                                // The catch leaves channelName blank, so the unknown fallback
                                // below applies.
                                channelName = appInfo.metaData.getString(
                                        AnalysisConstants.CBN_ANALYSIS_CHANNEL);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (DeviceUtil.isBlank(appName) && (appInfo != null)) {
                            try {
                                appName = appInfo.metaData.getString(
                                        AnalysisConstants.CBN_ANALYSIS_APP_MNA);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // This is logged with Log.e directly, so it appears even when the debug
                        // flag is off.
                        if (DeviceUtil.isBlank(channelName)) {
                            channelName = "unknown";
                            Log.e(LogUtil.TAG,
                                    "Channel name is not configured in the Androidmanifest.xml\n<Meta-data\nandroid: name = \\ \"CBN_CHANNEL \\\"\nandroid: value = \\ \"samplechannel \\\">\n</ Meta-data>");
                        }

                        if (DeviceUtil.isBlank(appName)) {
                            try {
                                // The fallback app name is the application label, encoded here
                                // because getBaseParameter appends appName without encoding.
                                appName = URLParameterEncoder(
                                        DeviceUtil.getApplicationName(context.getApplicationContext()));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            Log.e(LogUtil.TAG,
                                    "Application name is not configured in the Androidmanifest.xml\n<Meta-data\nandroid: name = \\ \"CBN_APP_MNA \\\"\nandroid: value = \\ \"sampleapp \\\">\n</ Meta-data>");
                        }


                        // Concatenation yields a String; a null result becomes the text null.
                        appVersion = DeviceUtil.getVersionName(context.getApplicationContext()) + "";

                        selfId = DeviceUtil.getSelfId(context.getApplicationContext());
                        AndroidID = DeviceUtil.getAndroidID(context.getApplicationContext());

                        // 0 is the Android code in NetConstants.MOS_TYPE.
                        osType = "0";
                        osVersion = Build.VERSION.RELEASE;
                        deviceModel = Build.MODEL;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The instance is created even if the block above threw. Fields not reached
                    // stay null and are sent as they are.
                    userAdAnalysis = new CBNAdAnalytics();
                }
            }
        }

        return userAdAnalysis;
    }

    /**
     * 发送不带自定义参数的事件
     *
     */
    public static void onEvent(String ecaName, String eacName) {
        // Shorthand with no custom fields, so the URL ends at the eac parameter.
        onEvent(ecaName, eacName, null);
    }

    /**
     * App 退出时候调用
     *
     */
    public static void onPause(Context context) {

        // Records the pause time under on_stop_time so that onResume can tell a quick return from
        // a new launch.
        try {
            long lastTime = System.currentTimeMillis();                //app退出的时间timestamp

            LogUtil.getInstance().info("lastTime:" + lastTime);             //添加退出时间
            SharePrefUtil.saveLong(context.getApplicationContext(), AnalysisConstants.CBN_ANALYSIS_ON_STOP, lastTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * App 启动时候调用
     *
     */
    public static void onResume(Context context) {

        try {


            long nowTime = System.currentTimeMillis();               //进入应用程序的时间戳

            LogUtil.getInstance().info("nowTime:" + nowTime);

            // Defaults to 0 when nothing is stored, so the first resume sees a huge gap and always
            // records a launch.
            long lastTime = SharePrefUtil.getLong(context.getApplicationContext(), AnalysisConstants.CBN_ANALYSIS_ON_STOP, 0);    //获取上次退出的时间

            LogUtil.getInstance().info("nowTime-lastTime:" + (nowTime - lastTime));


            // The test is strictly greater: with the default 30 000 ms, a return after exactly 30
            // s is not a launch, while one after 31 s is.
            if ((nowTime - lastTime) > mid_time) {            //如果进入的时间与已经退出的时间之差大于会话连续时间 就记录一次启动

                cbnAnalysisStart();

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * 设置默认的渠道名称
     *
     */
    public static void setChannelName(String channelName) {
        // Takes effect on the next event at any time. Set before getInstance, it also stops the
        // manifest lookup for the channel.
        CBNAdAnalytics.channelName = channelName;
    }

    /**
     * 是否开启调试模式
     *
     */
    public static void setDebugOpen(boolean isOpen) {
        try {
            // Sets LogUtil's shared flag, which gates the info calls in this class but not the
            // verbose log in get or the Log.e warnings in getInstance.
            LogUtil.setDEBUG(isOpen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置默认的APP名称
     *
     */
    public static void setMnaName(String mnaName) {
        // As with the channel, setting this before getInstance skips the manifest lookup and the
        // label fallback. The value is appended without encoding.
        CBNAdAnalytics.appName = mnaName;
    }

    /**
     * 设置会话连续时间 传入参数以毫秒为单位
     *
     */
    public static void setSessionContinueMillis(long millis) {
        // Values below 5000 are raised to 5000, negatives included: 3000 gives 5000, while 60 000
        // is kept.
        try {
            //设置会话连续的毫秒时间
            if (millis < 5000) {           //最短为5秒
                mid_time = 5000;
            } else {
                mid_time = millis;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 自定义事件
     *
     * parameters 自定义事件参数（key-value键值对）
     */
    public static void onEvent(final String ecaName, final String eacName, HashMap<String, String> parameters) {

        try {


            // An event with a blank category or action is dropped and no request is made.
            if (DeviceUtil.isBlank(ecaName) || DeviceUtil.isBlank(eacName)) {
                return;
            }

            // Built on the caller's thread, so the static fields are read now, before the new
            // thread starts.
            final StringBuilder url = new StringBuilder();
            url.append(getBaseURL());

            url.append(getEventTypeURL(ecaName, eacName));
            url.append(getEventParameters(parameters));

            LogUtil.getInstance().info("onEventAnalysisUrl:" + url);

            // get enqueues asynchronously as well, so the caller never waits on the network.
            new Thread() {
                @Override
                public void run() {
                    // Asterisks are replaced across the whole finished URL, including the values
                    // appended without encoding.
                    try {
                        get(url.toString().replace("*", "%2A"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
