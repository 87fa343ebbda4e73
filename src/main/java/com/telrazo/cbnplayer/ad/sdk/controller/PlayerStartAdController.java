/*
 * Requests a pre-roll ad for the player over HTTP and reports the result to a GetAdListener on the
 * main thread. getAdInfo builds the request URL, queues an OkHttp GET and posts a delayed timeout
 * message. The network callback parses the JSON into CBNAdInfo, checks the first creative and its
 * user-defined content, and sends third-party impression URLs. It then posts MSG_AD_LOADED, or
 * sends every rejection through noAdComplete. The main-looper handler uses adVastDataNull and
 * noAdsDelivered so that a late ad is dropped once the no-ad path has run, and setNoAds runs at
 * most once per request. setNoAdListener must be called before the result arrives, because results
 * that arrive while the listener is null are discarded.
 */
package com.telrazo.cbnplayer.ad.sdk.controller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import app.common.ServiceHosts;
import com.telrazo.cbnplayer.ad.sdk.AdRequestBean;
import com.telrazo.cbnplayer.ad.sdk.AdSDKConstants;
import com.telrazo.cbnplayer.ad.sdk.BaseProperties;
import com.telrazo.cbnplayer.ad.sdk.CBNAdInfo;
import com.telrazo.cbnplayer.ad.sdk.CBNUserContentInfo;
import com.telrazo.cbnplayer.ad.sdk.DataProperties;
import com.telrazo.cbnplayer.ad.sdk.analytics.CBNAdAnalytics;
import com.telrazo.cbnplayer.ad.sdk.analytics.CBNAdAnalyticsUtil;
import com.telrazo.cbnplayer.ad.sdk.network.ConnectionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PlayerStartAdController {
    private final Context mContext;
    private final String gId;
    private final boolean isVip;
    private GetAdListener mGetAdListener;
    /**
     * Milliseconds after the request is queued before the timeout message makes the handler treat
     * the request as having no ad.
     */
    private long delayTime = 2000;
    /**
     * A response body that matches this JSON text exactly is treated as "no ad", the same way as
     * an empty body or the literal "error".
     */
    private String errString = "{\"errcode\":\"204\",\"status\":\"failure\"}";
    private ArrayList<CBNAdInfo> models;
    private CBNAdInfo cbnAdInfo;
    /**
     * Set to true once the no-ad path is chosen, and it blocks a queued MSG_AD_LOADED. It is
     * cleared when a request starts and in AdComplete.
     */
    private boolean adVastDataNull = false;
    /**
     * Set to true once a request has reached an outcome: network failure, delivered ad, no ad or
     * timeout. It is cleared only when a networked request starts.
     */
    private boolean isLoadAdInfo = false;
    /**
     * Keeps impression analytics to one report per parsed ad, and is reset whenever a new ad is
     * parsed.
     */
    private boolean proAdAnalytics = false;
    /**
     * Keeps setNoAds to one call per request, whether MSG_NO_AD or the timeout arrives first.
     */
    private boolean noAdsDelivered = false;
    private String adVideoUrl;
    private static final int MSG_AD_TIMEOUT = 0;
    private static final int MSG_AD_LOADED = 1;
    private static final int MSG_NO_AD = 2;

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread even though the OkHttp
     * callbacks run on a background thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // This path fires only after a parsed ad with a non-empty animation URL has been
                // posted; the adVastDataNull check stops it if noAdComplete or the timeout ran in
                // between.
                case MSG_AD_LOADED:
                    isLoadAdInfo = true;
                    if (!adVastDataNull) {
                        AdComplete(cbnAdInfo);
                    }
                    break;
                // MSG_NO_AD falls through to the timeout branch, so both messages set the same
                // flags and only the first one to arrive calls setNoAds.
                case MSG_NO_AD:
                // MSG_AD_TIMEOUT is the timeout message, posted with delayTime (2000 ms) when the
                // request starts; once the content has been let through, a later ad is dropped.
                case MSG_AD_TIMEOUT:
                    if (noAdsDelivered) {
                        break;
                    }
                    noAdsDelivered = true;
                    isLoadAdInfo = true;
                    adVastDataNull = true;
                    if (mGetAdListener != null) {
                        mGetAdListener.setNoAds();
                    }
                    break;
            }
        }
    };

    /**
     * getAdInfo casts the context to Activity, so a networked request needs an Activity here.
     * Impression analytics start as not yet reported.
     */
    public PlayerStartAdController(Context context, boolean isVip, String gId) {
        this.mContext = context;
        this.isVip = isVip;
        this.gId = gId;
        this.proAdAnalytics = false;
    }

    /**
     * Runs on the main thread from MSG_AD_LOADED and passes the parsed ad to the listener, if one
     * is set.
     */
    private void AdComplete(CBNAdInfo cbnAdInfo) {
        adVastDataNull = false;
        if (mGetAdListener != null) {
            mGetAdListener.setAds(cbnAdInfo);
        }
    }

    /**
     * Setting adVastDataNull before posting means that any MSG_AD_LOADED still queued will not
     * deliver the ad. The pending timeout is removed so setNoAds is sent only once from this path.
     */
    private void noAdComplete() {
        adVastDataNull = true;
        if (handler != null) {
            handler.removeMessages(MSG_AD_TIMEOUT);
            handler.sendEmptyMessage(MSG_NO_AD);
        }
    }

    /**
     * 请求起播广告信息
     */
    public void getAdInfo() {
        // Reset first so the no-ad result of this request can be delivered even after an earlier
        // request delivered one.
        noAdsDelivered = false;
        // VIP users and offline devices skip the network, and the no-ad result still reaches the
        // listener through the handler.
        if (ConnectionUtil.isNetworkConnected(mContext) && !isVip) {
            isLoadAdInfo = false;
            adVastDataNull = false;
            // gId must be a decimal number, because Long.parseLong throws NumberFormatException
            // out of getAdInfo otherwise.
            AdRequestBean adRequestBean = AdRequestBean.createRequest(
                    new DataProperties(BaseProperties.ACCT.DATA, Long.parseLong(gId), ((Activity) mContext))
            );
            StringBuilder builder = new StringBuilder();
            // The parameters are appended directly to the host URL. For example, slot 12 with
            // keywords "news live" gives "...id=12&keywords=news%20live&frequency_control_id=...".
            // The keywords parameter is left out when the keywords are empty.
            builder.append(ServiceHosts.url(AdSDKConstants.CBN_AD_URL))
                    .append("id=").append(adRequestBean.getExt().getAdslot_id())
                    .append(TextUtils.isEmpty(adRequestBean.getExt().getKey_words())
                            ? "" : ("&keywords=" + Uri.encode(adRequestBean.getExt().getKey_words())))
                    .append("&frequency_control_id=").append(adRequestBean.getExt().getFraquency_control_id());
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(builder.toString()).get().build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A transport error counts as a finished load and reports no ad.
                    isLoadAdInfo = true;
                    noAdComplete();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String string = response.body().string();
                        if (handler != null) {
                            // Once a body has arrived, only the parse result decides the outcome,
                            // so the pending timeout is removed.
                            handler.removeMessages(MSG_AD_TIMEOUT);
                        }
                        if (TextUtils.isEmpty(string) || string.equals("error") || string.equals(errString)) {
                            noAdComplete();
                            return;
                        }
                        if (TextUtils.isEmpty(string)) {
                            noAdComplete();
                            return;
                        }
                        try {
                            cbnAdInfo = JSON.parseObject(string, CBNAdInfo.class);
                            // Tags the ad's placement as "player" before it reaches the listener
                            // or the analytics.
                            cbnAdInfo.setAdsploc("player");
                            proAdAnalytics = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only the first creative is used. A non-zero return code or a null or
                        // empty creative list means no ad.
                        if (cbnAdInfo == null ||
                                cbnAdInfo.getReturn_code() != 0 ||
                                cbnAdInfo.getDirect_creatives_info() == null ||
                                cbnAdInfo.getDirect_creatives_info().size() <= 0 ||
                                cbnAdInfo.getDirect_creatives_info().get(0) == null) {
                            noAdComplete();
                            return;
                        }
                        if (TextUtils.isEmpty(cbnAdInfo.getDirect_creatives_info().get(0).getUser_define_content())) {
                            //此时按没有广告处理
                            noAdComplete();
                            return;
                        }
                        try {
                            // The creative's user-defined content is itself JSON. It is parsed
                            // into CBNUserContentInfo, and its animation URL becomes the ad video.
                            // A parse failure or a null content object is caught and reported as
                            // no ad.
                            cbnAdInfo.getDirect_creatives_info().get(0)
                                    .setCbnUserContentInfo(
                                            JSON.parseObject(cbnAdInfo.getDirect_creatives_info()
                                                    .get(0).getUser_define_content(), CBNUserContentInfo.class)
                                    );
                            models = new ArrayList<>();
                            models.add(cbnAdInfo);
                            adVideoUrl = cbnAdInfo.getDirect_creatives_info().get(0).getCbnUserContentInfo().getAnimationUrl();
                        } catch (Exception e) {
                            noAdComplete();
                            e.printStackTrace();
                            return;
                        }
                        try {
                            // Third-party impression URLs are sent as soon as a valid ad is
                            // parsed, unless it has no video and so is never shown. A failure here
                            // is logged and does not stop the ad from being delivered.
                            if (!TextUtils.isEmpty(adVideoUrl) && cbnAdInfo.getDirect_creatives_info().get(0).getCbnUserContentInfo() != null) {
                                if (cbnAdInfo.getDirect_creatives_info().get(0).getThirdparty_pv_monitor_urls() != null &&
                                        cbnAdInfo.getDirect_creatives_info().get(0).getThirdparty_pv_monitor_urls().size() > 0) {
                                    List<String> thirdparty_pv_monitor_urls = cbnAdInfo.getDirect_creatives_info().get(0).getThirdparty_pv_monitor_urls();
                                    for (int i = 0; i < thirdparty_pv_monitor_urls.size(); i++) {
                                        sendStatistics(thirdparty_pv_monitor_urls.get(i));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // An ad with no video URL is dropped here. Impressions were sent above
                            // only when this URL was non-empty.
                            if (TextUtils.isEmpty(adVideoUrl)) {
                                //此时按没有广告处理
                                noAdComplete();
                                return;
                            }
                            // The handler delivers the cbnAdInfo field rather than message.obj, so
                            // both refer to the same object.
                            Message message = Message.obtain();
                            message.obj = cbnAdInfo;
                            message.what = MSG_AD_LOADED;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            noAdComplete();
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        // Any other failure while reading or handling the body reports no ad.
                        e.printStackTrace();
                        noAdComplete();
                    }
                }
            });
            if (handler != null) {
                // Started after the call is queued. If the response has not been handled within
                // delayTime, the content plays without an ad.
                handler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, delayTime);
            }
        } else {
            //没有网络或为会员
            noAdComplete();
        }
    }

    public String getgId() {
        return gId;
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * Lets the caller poll whether the current request has reached an outcome.
     */
    public boolean isLoadAdInfo() {
        return isLoadAdInfo;
    }

    public boolean isVip() {
        return isVip;
    }


    /**
     * Reports the impression through CBNAdAnalyticsUtil at most once per parsed ad and does
     * nothing when no ad was parsed. If reporting throws, the flag stays false, so a later call
     * tries again.
     */
    public void proAdAnalytics(Context context) {
        try {
            if (cbnAdInfo != null && !proAdAnalytics) {
                try {
                    CBNAdAnalytics.getInstance(context);
                    CBNAdAnalyticsUtil.CBNAdAnalyticsIMP(cbnAdInfo, context);
                    proAdAnalytics = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送上报数据
     */
    public void sendStatistics(final String urls) {
        // Sends a fire-and-forget GET to each impression URL. Null or empty URLs are skipped,
        // responses are ignored, and an invalid URL makes OkHttp throw, which is caught and
        // logged.
        try {
            if (urls != null && !urls.equals("")) {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(urls).get().build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //广告上报失败
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //广告上报成功
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same listener receives both setAds and setNoAds.
     */
    public void setNoAdListener(GetAdListener mGetAdListener) {
        this.mGetAdListener = mGetAdListener;
    }

    /**
     * Both methods are called on the main thread through the handler.
     */
    public interface GetAdListener {
        void setAds(CBNAdInfo cbnAdInfo);

        void setNoAds();
    }

}
