/*
 * Carries per-request ad settings: the slot id, stream type, optional keyword tag, slot size and
 * wait time, plus response-side string ids that callers copy in. The Activity is held only weakly,
 * so AdRequestBean.createRequest may get null from getActivity once the Activity is gone. Size
 * defaults to 1280 high by 720 wide, and wait time defaults to 3000.
 */
package com.telrazo.cbnplayer.ad.sdk;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class BaseProperties {
    /**
     * Weak, so that holding these properties does not keep the Activity alive.
     */
    private WeakReference<Activity> activityWeakReference;

    private long ad_id;
    private AdRequestBean adRequestBean;
    private ACCT acct;
    private String tag;

    private int height = 1280;
    private int width = 720;

    private String ruid;
    private String adaid;
    private String adsploc;
    private String adaca;
    private String adaca2;
    private String adaca3;

    /**
     * Defaults to 3000; setWaitTime accepts only an int, which is widened into this long.
     */
    private long waitTime = 3000l;

    public BaseProperties(ACCT acct, long ad_id, Activity activity) {
        this.acct = acct;
        this.ad_id = ad_id;
        activityWeakReference = new WeakReference<>(activity);
    }

    public long getAd_id() {
        return ad_id;
    }

    public AdRequestBean getAdRequestBean() {
        return adRequestBean;
    }

    public void setAdRequestBean(AdRequestBean adRequestBean) {
        this.adRequestBean = adRequestBean;
    }

    public ACCT getAcct() {
        return acct;
    }

    /**
     * Returns null once the Activity has been garbage collected, so every caller must handle a
     * missing context.
     */
    public Activity getActivity() {
        return null != activityWeakReference ? activityWeakReference.get() : null;
    }

    public String getTag() {
        return tag;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getRuid() {
        return ruid;
    }

    public String getAdaid() {
        return adaid;
    }

    public String getAdaca() {
        return adaca;
    }

    public String getAdaca2() {
        return adaca2;
    }

    public String getAdaca3() {
        return adaca3;
    }

    public String getAdsploc() {
        return adsploc;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public void setAcct(ACCT acct) {
        this.acct = acct;
    }

    public void setAd_id(long ad_id) {
        this.ad_id = ad_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setRuid(String ruid) {
        this.ruid = ruid;
    }

    public void setAdaid(String adaid) {
        this.adaid = adaid;
    }

    public void setAdaca(String adaca) {
        this.adaca = adaca;
    }

    public void setAdaca2(String adaca2) {
        this.adaca2 = adaca2;
    }

    public void setAdaca3(String adaca3) {
        this.adaca3 = adaca3;
    }

    public void setAdsploc(String adsploc) {
        this.adsploc = adsploc;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    /**
     * getValue returns the integer code given to the constructor, for example 2 for DATA.
     */
    public enum ACCT {     //请求流类型
        DATA(2),        //数据流
        VIEW(1);        //视频流

        private int requestType;

        ACCT(int requestType) {
            this.requestType = requestType;
        }

        public final int getValue() {
            return requestType;
        }
    }
}
