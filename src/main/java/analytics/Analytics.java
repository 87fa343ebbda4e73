/*
 * Reports app usage as GET requests whose query strings carry device, app and event fields.
 * getInstance fills the shared static fields once, from manifest meta-data, device lookups and
 * Build values. trackEventWithParams then joins BASE_URL, buildBaseParams, the event pair and
 * optional user data into one URL and sends it through AnalyticsHttpClient. saveStopTime and
 * checkSessionTimeout share a stored stop time: call the first when the app leaves view and the
 * second when it returns, and a launch event is sent only when the gap exceeds sessionTimeout.
 * Setters may override any field, and getInstance fills channel and appName only while they are
 * blank.
 */
package analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import com.telrazo.cbnplayer.ad.sdk.analytics.DeviceUtil;
import analytics.device.LaunchPrefs;
import analytics.net.AnalyticsHttpClient;
import com.telrazo.cbnplayer.ad.sdk.analytics.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * 程序恢复时，距上次停止的时间大于允许时长 sessionTimeout，
 * 才算作一次新的启动，发送一次launch请求记录，否则不记录。
 */
public class Analytics {
  // 统计上报地址
  public static final String BASE_URL = "https://analytics.example/yc.gif?";
  // 客户端id(唯一标识)
  public static String clientId;
  // 手机型号
  public static String model;
  // 渠道名
  public static String channel;
  // app名称
  public static String appName;
  //手机系统
  public static String os;
  //手机系统版本
  public static String osVersion;
  //app版本
  public static String appVersion;
  // 实例对象
  public volatile static Analytics instance;
  // 两次启动的间隔超过该时长才算作一次新的启动，默认30秒
  public static long sessionTimeout = 30000;   //  unit (ms)

  // 构造器
  public Analytics() {

  }

  // 获取Analytics实例对象

  /**
   * @return 返回Analytics的实例对象
   */
  public static Analytics getInstance(Context context) {
    // Double-checked locking: the outer test skips the lock once the instance is built, and the
    // inner test stops a thread that waited on the lock from repeating setup. Fields are filled
    // only on this first call and are never refreshed by later calls.
    if (instance == null) {
      synchronized (Analytics.class) {
        if (instance == null) {
          // Any exception in setup is printed and swallowed, and the instance is still created
          // below, so fields set before the failure keep their new values while the rest stay as
          // they were.
          try {
            ApplicationInfo applicationInfo = null;
            try {
              // 清单文件中配置的参数,包括渠道名和appName。
              // 第二个参数表示要获取的标志，这里参数是GET-META_DATA
              applicationInfo = context.getApplicationContext().getPackageManager()
                  .getApplicationInfo(context.getApplicationContext().getPackageName(),
                      PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
              // On lookup failure applicationInfo stays null, so both meta-data reads are skipped
              // and the fallbacks below apply.
              e.printStackTrace();
            }

            // Meta-data is read only while channel is blank, so a value set through setChannel or
            // setChannelName before the first getInstance wins over the manifest.
            if (DeviceUtil.isBlank(channel)) {
              if (applicationInfo != null) {
                // If the manifest has no meta-data block, metaData is null and getString throws;
                // the catch leaves channel blank for the unknown fallback.
                try {
                  // 获得渠道名称
                  channel = applicationInfo.metaData.getString("CBN_CHANNEL");
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }
            if (DeviceUtil.isBlank(appName)) {
              if (applicationInfo != null) {
                try {
                  // 获得appName
                  appName = applicationInfo.metaData.getString("CBN_APP_MNA");
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }

            // 渠道名等于空的情况
            if (DeviceUtil.isBlank(channel)) {
              // A blank channel, from missing meta-data or an empty value, becomes the literal
              // unknown, and the error goes straight to Log.e rather than through LogUtil.
              channel = "unknown";
              Log.e("analysis_log", "Channel name is not configured in the Androidmanifest.xml\n"
                  + "<Meta-data\n"
                  + "android: name = \\ \"CBN_CHANNEL \\\"\n"
                  + "android: value =  \\ \"sample \\\">\n"
                  + "</ Meta-data>");
            }
            // app名等于空
            if (DeviceUtil.isBlank(appName)) {
              // The label fallback is stored as given, like metadata and setter values; it is
              // URL-encoded when appended to the URL.
              try {
                // 应用名称
                appName = DeviceUtil.getApplicationName(context.getApplicationContext());
              } catch (Exception e) {
                e.printStackTrace();
              }
              // This error is logged even when the label lookup above succeeds and appName gets a
              // value.
              Log.e("analysis_log", "Application name is not configured in the Androidmanifest.xml\n"
                  + "<Meta-data\n"
                  + "android: name = \\ \"CBN_APP_MNA \\\"\n"
                  + "android: value = \\ \"sampleapp \\\">\n"
                  + "</ Meta-data>");
            }
            // // app版本
            appVersion = "" + DeviceUtil.getVersionName(context.getApplicationContext());
            // 获得手机唯一标识号，cid(clientId)是唯一标识
            clientId = DeviceUtil.getSelfId(context.getApplicationContext());
            // os是android格式
            os = "android";
            // 安卓版本
            osVersion = Build.VERSION.RELEASE;
            // 手机型号
            model = Build.MODEL;
          } catch (Exception e) {
            e.printStackTrace();
          }
          // Created outside the inner try so that a failed setup still yields a non-null instance;
          // the object holds no state of its own, and all data lives in the static fields.
          instance = new Analytics();
        }
      }
    }
    return instance;
  }

  // 获得渠道名称
  public static String getChannel() {
    return channel;
  }

  // // 渠道名
  public static void setChannel(String channel) {
    // Same effect as setChannelName; a non-blank value set here is kept by a later first
    // getInstance instead of reading CBN_CHANNEL.
    Analytics.channel = channel;
  }

  public static String getAppName() {
    return appName;
  }

  public static void setAppName(String appName) {
    // Same effect as setAppNameOverride; a non-blank value set before the first getInstance is
    // kept instead of reading CBN_APP_MNA.
    Analytics.appName = appName;
  }

  public static String getOs() {
    return os;
  }

  public static void setOs(String os) {
    Analytics.os = os;
  }

  public static String getOsVersion() {
    return osVersion;
  }

  public static void setOsVersion(String osVersion) {
    Analytics.osVersion = osVersion;
  }


  public static String getAppVersion() {
    return appVersion;
  }

  public static void setAppVersion(String appVersion) {
    Analytics.appVersion = appVersion;
  }

  public static String getModel() {
    return model;
  }

  public static void setModel(String model) {
    Analytics.model = model;
  }

  // 设置客户端id
  public static void setClientId(String clientId) {
    Analytics.clientId = clientId;
  }

  // 获取
  public static String getClientId() {
    return clientId;
  }

  // 获取sessionTimeout
  public static long getSessionTimeout() {
    return sessionTimeout;
  }

  // 设置sessionTimeout
  public static void setSessionTimeout(long sessionTimeout) {
    // No lower bound here, unlike setSessionTimeoutClamped; with 0, any positive gap since the
    // stored stop time counts as a new launch.
    Analytics.sessionTimeout = sessionTimeout;
  }

  // 设置sessionTimeout 该值要大于或等于5秒
  public static void setSessionTimeoutClamped(long sessionTimeout) {
    try {
      // Values below 5000 ms are raised to 5000, so 3000 becomes 5000 while 8000 stays 8000.
      if (sessionTimeout < 5000) {
        Analytics.sessionTimeout = 5000;
      } else {
        Analytics.sessionTimeout = sessionTimeout;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 设置渠道名称
   */
  public static void setChannelName(String channelName) {
    Analytics.channel = channelName;
  }

  /**
   * 设置App名称
   */
  public static void setAppNameOverride(String appName) {
    Analytics.appName = appName;
  }

  /**
   * 是否开启打印Log信息
   */
  public static void setLogEnabled(boolean enabled) {
    try {
      LogUtil.setDEBUG(enabled);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // 发送请求-->launch
  public static void trackLaunch() {
    try {
      // Fixed category base and action launch, so the URL ends with &eca=base&eac=launch and
      // carries no user data.
      trackEvent("base", "launch");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 构建基本参数 t/mna/cid/mde/mma/mos/mov/mav
   */
  public static String buildBaseParams() {
    StringBuilder url = new StringBuilder("");
    try {
      // Only appName, model and channel are encoded below; the other values are appended as
      // stored, and a null appears as "null".
      url.append("t");
      // Pairs are joined with & and no & follows the last one, so buildUrl can append directly
      // after the ? in BASE_URL and buildEventParams supplies its own leading &.
      url.append("=");
      url.append("3");
      url.append("&");

      url.append("mna");
      url.append("=");
      url.append(urlEncode(appName));
      url.append("&");

      url.append("cid");
      url.append("=");
      url.append(clientId);
      url.append("&");

      url.append("mde");
      url.append("=");
      url.append(urlEncode(model));
      url.append("&");
      url.append("mma");
      url.append("=");
      url.append(urlEncode(channel));
      url.append("&");
      url.append("mos");
      url.append("=");
      url.append(os);
      url.append("&");
      url.append("mov");
      url.append("=");
      url.append(osVersion);
      url.append("&");
      url.append("mav");
      url.append("=");
      url.append(appVersion);
    } catch (Exception e) {
      // If an encode call fails partway, the pairs appended up to that point are still returned.
      e.printStackTrace();
    }

    return url.toString();

  }

  /**
   * 创建URL
   */
  public static String buildUrl() {
    // BASE_URL already ends in ?, so the base pairs follow it directly.
    return BASE_URL + buildBaseParams();
  }

  /**
   * 构建用户参数  -->  &ud_uid=167&ud_aaa=bbb
   */
  public static String buildUserDataParams(HashMap<String, String> userData) {
    // A null map yields an empty string, so nothing is appended to the event URL.
    if (userData == null)
      return "";

    String keyName;
    String strValue;
    StringBuilder ud_url = new StringBuilder();
    // The leading & separates user data from eac, and each kept pair adds a trailing & that the
    // final delete removes. For {uid=167} this gives &ud_uid=167&, trimmed to &ud_uid=167. With an
    // empty map or only blank values, the delete removes the leading & itself and the result is
    // empty.
    ud_url.append("&");

    try {
      for (Map.Entry<String, String> entry : userData.entrySet()) {
        //参数名称
        keyName = entry.getKey();
        //参数的值
        strValue = entry.getValue();
        // Values that DeviceUtil.isBlank rejects are dropped; the key gets the ud_ prefix before
        // encoding, so the prefix and the key are encoded together.
        if (!DeviceUtil.isBlank(strValue)) {
          ud_url.append(urlEncode("ud_" + keyName));
          ud_url.append("=");
          ud_url.append(urlEncode(strValue));
          ud_url.append("&");
        }
      }
      // 去掉末尾多余的 "&"
      ud_url.delete(ud_url.length() - 1, ud_url.length());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ud_url.toString();
  }

  /**
   * url 后面的参数
   */
  public static String buildEventParams(String category, String action) {

    // Category and action are URL-encoded.
    return "&eca=" + Uri.encode(category) + "&eac=" + Uri.encode(action);
  }


  /**
   * 发送事件
   */
  public static void trackEvent(String category, String action) {

    // Passing null user data makes buildUserDataParams add nothing.
    trackEventWithParams(category, action, null);
  }

  /**
   * 发送带用户参数的事件
   */
  public static void trackEventWithParams(String category, String action, HashMap<String, String> userData) {
    try {
      // category 和 action是空的话，不走下面的
      if (DeviceUtil.isBlank(category) || DeviceUtil.isBlank(action)) {
        // A blank category or action drops the event without sending or logging anything.
        return;
      }
      //  构建url
      StringBuilder url = new StringBuilder();
      // The URL order is base pairs, then eca and eac, then the ud_ pairs. The base values come
      // from the static fields, so getInstance must have run for them to hold device data.
      url.append(buildUrl());

      //  拼接 eca eac 两个参数
      url.append(buildEventParams(category, action));
      //  拼接用户参数
      url.append(buildUserDataParams(userData));
      LogUtil.getInstance().info("onEventAnalysisUrl:" + url.toString());
      //  url 请求
      AnalyticsHttpClient.send(url.toString(), new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] body) {
          LogUtil.getInstance().info("onEvent:  onSuccess");
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
          LogUtil.getInstance().info("onEvent:  onFailure");
        }
      });

    } catch (Exception e) {
      // Exceptions thrown while building or sending are printed and swallowed, so tracking does
      // not throw to the caller.
      e.printStackTrace();
    }

  }

  /**
   * 保存application的在onStop当前的时间
   */
  public static void saveStopTime(Context context) {
    try {
      //application中保存上次Activity离开显示状态的时间
      long lastTime;
      // Wall-clock milliseconds; checkSessionTimeout reads this value back under the same key to
      // measure the gap.
      lastTime = System.currentTimeMillis();
      LogUtil.getInstance().info("lastTime:" + lastTime);
      LaunchPrefs.putLong(context.getApplicationContext(), "on_stop_time", lastTime);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 检查Session 超时
   */
  public static void checkSessionTimeout(Context context) {
    try {
      //application中保存上次Activity离开显示状态的时间
      long lastTime;
      //当前timer
      long nowTime = System.currentTimeMillis();

      LogUtil.getInstance().info("nowTime:" + nowTime);

      // The default 0 applies when no stop time was saved, so the gap equals the current epoch
      // millis and the first check reports a launch.
      lastTime = LaunchPrefs.getLong(context.getApplicationContext(), "on_stop_time", 0);
      LogUtil.getInstance().info("nowTime-lastTime:" + (nowTime - lastTime));

      // The test is strictly greater: with sessionTimeout 30000 and a stop at 1000, a resume at
      // 31000 gives 30000 and sends nothing, while 31001 sends a launch. The stored time is not
      // updated here, so repeated checks without a new saveStopTime keep reporting launches once
      // the timeout has passed.
      if ((nowTime - lastTime) > sessionTimeout) {
        trackLaunch();
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * 编码url
   *
   * @throws UnsupportedEncodingException
   */
  public static String urlEncode(String value) throws UnsupportedEncodingException {
    // Uri.encode percent-encodes the value as UTF-8, leaving letters, digits and a few unreserved
    // marks as they are.
    return Uri.encode(value);
  }


}
