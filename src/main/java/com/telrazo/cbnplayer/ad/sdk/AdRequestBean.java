/*
 * Builds the body of an ad request: an Ext block with slot, SSP and targeting ids, and a list of
 * impressions that each wrap one Banner with a size and position. createRequest is the entry
 * point. It reads the slot id, tag, size and Activity from a BaseProperties, fills a new Ext and a
 * one-element impression list, and reads a stored frequency-control id from SharedPreferences. The
 * getters and setters let a serializer read or fill the same shape.
 */
package com.telrazo.cbnplayer.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AdRequestBean {
    private Ext ext;
    private List<Imp> imp;

    /**
     * Size and position of the requested slot; pos is always 0 in requests built by createRequest.
     */
    public static class Banner{
        private int w;
        private int h;
        private int pos;

        public int getH() {
            return h;
        }

        public int getPos() {
            return pos;
        }

        public int getW() {
            return w;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public void setW(int w) {
            this.w = w;
        }
    }

    /**
     * One impression entry; createRequest builds exactly one per request.
     */
    public static class Imp{
        private Banner banner;

        public Banner getBanner() {
            return banner;
        }

        public void setBanner(Banner banner) {
            this.banner = banner;
        }
    }

    /**
     * Targeting and identity block; createRequest always sets ssp_id from
     * AdSDKConstants.CBN_AD_SSP_ID and leaves resolution and content_targeting null.
     */
    public static class Ext{
       private long ssp_id;
        private long adslot_id;
        private String resolution;  //分辨率
        private String fraquency_control_id;
        private String content_targeting;
        private String key_words;     //关键词

        public long getAdslot_id() {
            return adslot_id;
        }

        public String getContent_targeting() {
            return content_targeting;
        }

        public String getFraquency_control_id() {
            return fraquency_control_id;
        }

        public String getKey_words() {
            return key_words;
        }

        public String getResolution() {
            return resolution;
        }

        public long getSsp_id() {
            return ssp_id;
        }

        public void setAdslot_id(long adslot_id) {
            this.adslot_id = adslot_id;
        }

        public void setContent_targeting(String content_targeting) {
            this.content_targeting = content_targeting;
        }

        public void setFraquency_control_id(String fraquency_control_id) {
            this.fraquency_control_id = fraquency_control_id;
        }

        public void setKey_words(String key_words) {
            this.key_words = key_words;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setSsp_id(long ssp_id) {
            this.ssp_id = ssp_id;
        }
    }

    public AdRequestBean(){}

    /**
     * 创建广告请求报文
     * @param cbnBaseProperties
     */
    public static AdRequestBean createRequest(BaseProperties cbnBaseProperties) {
        AdRequestBean adRequestBean = new AdRequestBean();
        Ext ext = new Ext();
        ext.setAdslot_id(cbnBaseProperties.getAd_id());
        ext.setSsp_id(AdSDKConstants.CBN_AD_SSP_ID);
        // If the weakly held Activity has already been collected, null arrives here and the id
        // becomes an empty string rather than an error.
        ext.setFraquency_control_id(getIDSharedPreferences(cbnBaseProperties.getActivity()));
        // TextUtils.isEmpty treats null and "" alike, so an absent tag leaves key_words null
        // instead of setting it to an empty string.
        if (!TextUtils.isEmpty(cbnBaseProperties.getTag())) {
            ext.setKey_words(cbnBaseProperties.getTag());
        }
        adRequestBean.setExt(ext);

        // The request always carries exactly one impression holding one banner, sized from the
        // properties.
        List<Imp> impList = new ArrayList<>();
        Imp imp = new Imp();
        Banner banner = new Banner();
        banner.setW(cbnBaseProperties.getHeight());
        banner.setH(cbnBaseProperties.getWidth());
        banner.setPos(0);
        imp.setBanner(banner);
        impList.add(imp);
        adRequestBean.setImp(impList);
        return adRequestBean;
    }

    public Ext getExt() {
        return ext;
    }

    public List<Imp> getImp() {
        return imp;
    }

    public void setExt(Ext ext) {
        this.ext = ext;
    }

    public void setImp(List<Imp> imp) {
        this.imp = imp;
    }



    /**
     * Stores both arguments as given, without copying, so later changes the caller makes to the
     * list show in this bean.
     */
    public AdRequestBean(List<Imp> imp, Ext ext){
        this.imp = imp;
        this.ext = ext;

    }

    /**
     * Reads the id from the private cbn_for_analytics preferences file; a null context, or a file
     * with no stored id, gives an empty string.
     */
    private static String getIDSharedPreferences(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences("cbn_for_analytics",
                Activity.MODE_PRIVATE);
        return sp.getString("cbn_for_analytics_id", "");

    }
}
