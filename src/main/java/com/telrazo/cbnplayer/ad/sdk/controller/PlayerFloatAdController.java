/*
 * Fetches one floating player ad from the CBN ad service, builds its views in code and shows it
 * centred over a player container when asked. The constructor builds an image, a close button and
 * a frame holding both, then starts an asynchronous request, and the frame stays hidden until
 * showIjkAdLayout is called. The response callback parses the ad into cbnAdInfo and, on the main
 * thread, loads the image and sets up the click handler. showIjkAdLayout reads that same field to
 * attach the frame and report an impression. For VIP users, hiding and showing do nothing, and
 * visibility is mirrored in a static flag that every instance shares.
 */
package com.telrazo.cbnplayer.ad.sdk.controller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import app.common.ServiceHosts;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.telrazo.cbnplayer.R;
import com.telrazo.cbnplayer.ad.sdk.AdRequestBean;
import com.telrazo.cbnplayer.ad.sdk.AdSDKConstants;
import com.telrazo.cbnplayer.ad.sdk.BaseProperties;
import com.telrazo.cbnplayer.ad.sdk.CBNAdInfo;
import com.telrazo.cbnplayer.ad.sdk.CBNUserContentInfo;
import com.telrazo.cbnplayer.ad.sdk.DataProperties;
import com.telrazo.cbnplayer.ad.sdk.analytics.CBNAdAnalytics;
import com.telrazo.cbnplayer.ad.sdk.analytics.CBNAdAnalyticsUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PlayerFloatAdController {

    public ImageView adImage;
    public FrameLayout adLayout;
    public ImageView mCancelImg;
    /**
     * Written by the network callback on an OkHttp thread and read on the main thread by the click
     * handler and showIjkAdLayout; it is null until a response parses.
     */
    private CBNAdInfo cbnAdInfo;
    private OnPlayerClickAdListener onPlayerClickAdListener;
    /**
     * Fixed at construction; when true, hideAdLayout and showIjkAdLayout do nothing, although
     * initAd still requests the ad.
     */
    private boolean isVip;
    private Context context;
    private Activity activity;

    // 是否显示
    private static boolean showStatus;
    private Query query;
    private String slotId;

    /**
     * The context must be an Activity, because it is cast here and later used for runOnUiThread;
     * any other Context throws ClassCastException. The slot id must parse as a long, since initAd
     * calls requestAd before the constructor returns.
     */
    public PlayerFloatAdController(Context context, boolean isVip, String slotId) {
        this.context = context;
        this.activity = (Activity) context;
        this.isVip = isVip;
        this.slotId = slotId;
        query = new Query(activity);
        initAd();
    }

    /**
     * Configures the global ImageLoader singleton: images are cached in memory and on disk under
     * MD5-derived file names, the newest requests load first (LIFO), and an empty URI shows the
     * placeholder drawable.
     */
    private void initImageLoader() {
        // 需要加载的默认图片
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.taobao_xp_cm_thumb_hold)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(defaultOptions)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * The flag is static, so showing or hiding any controller's ad changes what this reports for
     * all of them; showIjkAdLayout sets it, while initAd, hideAdLayout and the close button clear
     * it.
     */
    public static boolean isShowStatus() {
        return showStatus;
    }


    /**
     * 第三方监测链接上报
     */
    private void sendStatistics(final String string) {
        // A fire-and-forget GET to a monitor URL: null or empty strings are skipped, the response
        // and any network failure are ignored, and an exception while building the request, such
        // as one for a malformed URL, is caught and printed.
        try {

            if (string != null && !string.equals("")) {

                // A new client is created for each report, and because nothing waits on the call
                // the caller continues at once.
                OkHttpClient mOkHttpClient = new OkHttpClient();
                Request request = new Request.Builder().url(string).get().build();
                Call call = mOkHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setShowStatus(boolean showStatus) {
        PlayerFloatAdController.showStatus = showStatus;
    }

    public FrameLayout getAdLayout() {
        return adLayout;
    }

    public CBNAdInfo getCbnAdInfo() {
        return cbnAdInfo;
    }

    public OnPlayerClickAdListener getOnPlayerClickAd() {
        return onPlayerClickAdListener;
    }

    /**
     * 隐藏广告
     */
    public void hideAdLayout() {
        // For VIP users this does nothing, so the flag is left as it was.
        if (!isVip) {
            adLayout.setVisibility(View.GONE);
            // Written through this, but it is the static field that every instance reads.
            this.showStatus = false;
        }
    }

    /**
     * 初始化广告
     */
    public void initAd() {
        // Sizes go through query.dip2pixel. The image is 320 by 145 and later sits centred in a
        // 335 by 160 frame, which leaves (335 - 320) / 2 = 7.5 on each side and (160 - 145) / 2 =
        // 7.5 above and below.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(query.dip2pixel(context, 320), query.dip2pixel(context, 145));
        params.gravity = Gravity.CENTER;

        // 缓存广告图片
        initImageLoader();

        adImage = new ImageView(context);
        adImage.setScaleType(ImageView.ScaleType.FIT_XY);
        adImage.setLayoutParams(params);
        //添加adImage到父容器里
        adLayout = new FrameLayout(context);
        // cancleImg 是右上角的叉
        mCancelImg = new ImageView(context);
        mCancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the frame and clears the flag; the ad data and the frame's
                // place in its container are kept, so a later showIjkAdLayout can reveal it again.
                adLayout.setVisibility(View.GONE);
                showStatus = false;
            }
        });
        FrameLayout.LayoutParams cancleParams = new FrameLayout.LayoutParams(query.dip2pixel(context, 20), query.dip2pixel(context, 20));
        cancleParams.gravity = Gravity.RIGHT;
        // The |= combines both gravities, putting the button in the top-right corner, where it
        // overlaps the image's corner because the frame's margin is small.
        cancleParams.gravity |= Gravity.TOP;
        mCancelImg.setLayoutParams(cancleParams);
        mCancelImg.setBackgroundResource(R.drawable.videoad_cancle);
        // Stays hidden until a valid ad arrives, when the response handler reveals it.
        mCancelImg.setVisibility(View.GONE);
        // The button is added after the image, so it is drawn on top of it.
        adLayout.addView(adImage);
        adLayout.addView(mCancelImg);

        //请求CBN广告SDK
        requestAd(slotId);
        // The request is asynchronous, so these lines run before any response; the frame starts
        // hidden whatever the request's outcome.
        adLayout.setVisibility(View.GONE);
        showStatus = false;
    }

    public void setAdLayout(FrameLayout adLayout) {
        this.adLayout = adLayout;
    }

    public void setCbnAdInfo(CBNAdInfo cbnAdInfo) {
        this.cbnAdInfo = cbnAdInfo;
    }

    public void setOnPlayerClickAd(OnPlayerClickAdListener onPlayerClickAd) {
        this.onPlayerClickAdListener = onPlayerClickAd;
    }

    /**
     * 请求CBN广告
     */
    public void requestAd(String adSlotId) {
        // Long.parseLong throws NumberFormatException for a non-numeric slot id, and nothing here
        // catches it.
        AdRequestBean adRequestBean = AdRequestBean.createRequest(new DataProperties(BaseProperties.ACCT.DATA, Long.parseLong(adSlotId), activity));

        // The id parameter always comes first, and an encoded keywords parameter is added only
        // when keywords are present; for slot 42 and keywords "a b" the appended part is
        // "id=42&keywords=a%20b".
        String url = ServiceHosts.url(AdSDKConstants.CBN_AD_URL) + "id=" + adRequestBean.getExt().getAdslot_id() + (TextUtils.isEmpty(adRequestBean.getExt().getKey_words()) ? "" : ("&keywords=" + Uri.encode(adRequestBean.getExt().getKey_words())));
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A failed request is only logged; the frame stays hidden and cbnAdInfo keeps
                // whatever it held before.
                Log.d("cbnanalysis_log", "onFailure: ");
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // OkHttp runs this callback on a background thread; the view calls below are
                // posted to the main thread.
                if (adImage != null) {
                    String content = null;
                    try {
                        // If the body cannot be read, content stays null and the isEmpty check
                        // below skips the rest.
                        content = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            cbnAdInfo = JSON.parseObject(content, CBNAdInfo.class);
                            // Tags the ad as a player placement before any later reporting uses
                            // it.
                            cbnAdInfo.setAdsploc("player");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // The ad is used only when the service returned code 0 and the first
                        // creative exists with non-empty user-defined content; otherwise the
                        // method returns without showing or wiring anything.
                        if (cbnAdInfo == null || cbnAdInfo.getReturn_code() != 0 || cbnAdInfo.getDirect_creatives_info() == null || cbnAdInfo.getDirect_creatives_info().isEmpty() || cbnAdInfo.getDirect_creatives_info().get(0) == null || TextUtils.isEmpty(cbnAdInfo.getDirect_creatives_info().get(0).getUser_define_content())) {
                            return;
                        }
                        try {
                            // The user-defined content is itself JSON and is parsed into the
                            // creative's content object, which supplies the image URL; if parsing
                            // fails, the catch below skips all the main-thread work.
                            cbnAdInfo.getDirect_creatives_info().get(0).setCbnUserContentInfo(JSON.parseObject(cbnAdInfo.getDirect_creatives_info().get(0).getUser_define_content(), CBNUserContentInfo.class));
                            List<CBNAdInfo> cbnAdInfos = new ArrayList<>();
                            cbnAdInfos.add(cbnAdInfo);
                            // The image and the views are set on the main thread.
                            activity.runOnUiThread(() -> {
                                try {
                                    ImageLoader.getInstance().displayImage(cbnAdInfo.getDirect_creatives_info().get(0).getCbnUserContentInfo().getImageUrl(), adImage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The close button appears only after an ad has parsed.
                                mCancelImg.setVisibility(View.VISIBLE);

                                adImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // Click monitor URLs are sent before the listener
                                            // runs, and each step has its own try so a reporting
                                            // error cannot stop the listener from being called.
                                            List<CBNAdInfo.Direct_creatives_info> direct_creatives_info = cbnAdInfo.getDirect_creatives_info();
                                            if (direct_creatives_info.get(0).getCbnUserContentInfo() != null) {
                                                if (cbnAdInfo.getDirect_creatives_info().get(0).getThirdparty_ck_monitor_urls() != null && cbnAdInfo.getDirect_creatives_info().get(0).getThirdparty_ck_monitor_urls().size() > 0) {
                                                    List<String> thirdparty_ck_monitor_urls = cbnAdInfo.getDirect_creatives_info().get(0).getThirdparty_ck_monitor_urls();
                                                    for (int i = 0; i < thirdparty_ck_monitor_urls.size(); i++) {
                                                        sendStatistics(thirdparty_ck_monitor_urls.get(i));
                                                    }
                                                }
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            if (onPlayerClickAdListener != null) {
                                                // The listener receives the whole ad info; with no
                                                // listener set, a click only sends the monitor
                                                // reports.
                                                onPlayerClickAdListener.onPlayerClickAd(cbnAdInfo);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            });


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }
            }
        });

    }


    /**
     * 在给定容器中居中显示广告
     */
    public void showIjkAdLayout(ViewGroup adLayoutContainer) {
        // For a non-VIP user the frame is made visible at the end whether or not an ad has loaded;
        // the placement, image and reporting steps run only when the first creative carries parsed
        // content.
        if (!isVip) {
            if (cbnAdInfo != null && cbnAdInfo.getDirect_creatives_info() != null && cbnAdInfo.getDirect_creatives_info().size() > 0 && cbnAdInfo.getDirect_creatives_info().get(0).getCbnUserContentInfo() != null) {
                // 根据广告容器类型
                if (adLayoutContainer instanceof FrameLayout) {
                    // The frame is sized and centred for FrameLayout and RelativeLayout
                    // containers, while any other container type keeps the frame's current layout
                    // params.
                    FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(query.dip2pixel(context, 335), query.dip2pixel(context, 160));
                    adLayoutParams.gravity = Gravity.CENTER;
                    adLayout.setLayoutParams(adLayoutParams);
                } else if (adLayoutContainer instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(query.dip2pixel(context, 335), query.dip2pixel(context, 160));
                    adLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    adLayout.setLayoutParams(adLayoutParams);
                }
                try {
                    if (adLayout.getParent() != null) {
                        // 子视图必须先从原父容器移除后才能被添加到新容器
                        ((ViewGroup) adLayout.getParent()).removeView(adLayout);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Because the frame was detached above, adding it here moves it into the new
                    // container, so calls with different containers each succeed.
                    adLayoutContainer.addView(adLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The image is loaded again on each show, on top of the load done when the
                    // response arrived; the cache configured in initImageLoader can serve the
                    // repeat.
                    ImageLoader.getInstance().displayImage(cbnAdInfo.getDirect_creatives_info().get(0).getCbnUserContentInfo().getImageUrl(), adImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (cbnAdInfo.getDirect_creatives_info().get(0).getCbnUserContentInfo() != null) {
                        // Impression monitor URLs are sent with the impression, each time the
                        // ad is shown, so an ad that is never shown reports none.
                        if (cbnAdInfo.getDirect_creatives_info().get(0).getThirdparty_pv_monitor_urls() != null && cbnAdInfo.getDirect_creatives_info().get(0).getThirdparty_pv_monitor_urls().size() > 0) {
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
                    // The analytics instance is obtained with the activity and its debug output
                    // switched off before the impression call, which runs once per show.
                    CBNAdAnalytics.getInstance(activity);
                    CBNAdAnalytics.setDebugOpen(false);
                    CBNAdAnalyticsUtil.CBNAdAnalyticsIMP(cbnAdInfo, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            //设置可见,showStatus也设置为true 等于显示
            adLayout.setVisibility(View.VISIBLE);
            // Set only after the frame has been made visible.
            showStatus = true;
        }

    }

    /**
     * Callback registered through setOnPlayerClickAd and called on the main thread from the ad
     * image's click handler, after the click monitor URLs have been sent.
     */
    public interface OnPlayerClickAdListener {
        /**
         * 浮窗广告被点击
         *
         * @param cbnAdInfo 广告信息
         */
        void onPlayerClickAd(CBNAdInfo cbnAdInfo);

    }

}
