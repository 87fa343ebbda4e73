/*
 * Serializable value object for one playable item: main URL, title, thumbnail, a live or on-demand
 * flag, three quality-specific URLs, and a type that marks the item as normal content or an ad,
 * with an attached CBNAdInfo and a skip flag. It holds only getters and setters. The main URL and
 * the title are each reachable through two accessor pairs that share a field.
 */
package com.telrazo.cbnplayer.model;

import com.telrazo.cbnplayer.ad.sdk.CBNAdInfo;

import java.io.Serializable;

public class VideoModel implements Serializable {

    private String mMainUrl;
    private String mTitle;
    private String mThumbUrl = "";
    /**
     * Holds a LiveType constant and defaults to on-demand.
     */
    private int liveType = LiveType.UN_LIVE;//0点播，1直播
    private String videoSdUrl;
    private String videoHdUrl;
    private String videoFhdUrl;
    /**
     * Holds a VIDEO_TYPE constant. isAdType returns true only for TYPE_AD.
     */
    private int mType = VIDEO_TYPE.TYPE_NORMAL;
    private boolean isSkip = false;
    private CBNAdInfo cbnAdInfo;

    /**
     * Creates a normal, on-demand, non-skippable item with an empty thumbnail.
     */
    public VideoModel(String url, String title) {
        mMainUrl = url;
        mTitle = title;
    }

    public VideoModel(String url, String title, int type, boolean isSkip) {
        mMainUrl = url;
        mTitle = title;
        mType = type;
        this.isSkip = isSkip;
    }

    public VideoModel(String url, String title, int type) {
        mMainUrl = url;
        mTitle = title;
        mType = type;
    }

    /**
     * Fields start as empty strings rather than null, and a type of 0 is the same as TYPE_NORMAL.
     */
    public VideoModel() {
        mMainUrl = "";
        mTitle = "";
        mThumbUrl = "";
        liveType = LiveType.UN_LIVE;
        mType = 0;
    }

    /**
     * Plain int constants. setmType accepts any int, and only 1 counts as an ad.
     */
    public interface VIDEO_TYPE {
        int TYPE_NORMAL = 0;
        int TYPE_AD = 1;
    }

    public boolean isAdType() {
        return mType == VideoModel.VIDEO_TYPE.TYPE_AD;
    }

    public CBNAdInfo getCbnAdInfo() {
        return cbnAdInfo;
    }

    public interface LiveType {
        int UN_LIVE = 0;//点播
        int LIVE = 1;//直播
    }

    public void setCbnAdInfo(CBNAdInfo cbnAdInfo) {
        this.cbnAdInfo = cbnAdInfo;
    }

    public String getVideoSdUrl() {
        return videoSdUrl;
    }

    public void setVideoSdUrl(String videoSdUrl) {
        this.videoSdUrl = videoSdUrl;
    }

    public String getVideoHdUrl() {
        return videoHdUrl;
    }

    public void setVideoHdUrl(String videoHdUrl) {
        this.videoHdUrl = videoHdUrl;
    }

    public String getVideoFhdUrl() {
        return videoFhdUrl;
    }

    public void setVideoFhdUrl(String videoFhdUrl) {
        this.videoFhdUrl = videoFhdUrl;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public boolean isSkip() {
        return isSkip;
    }

    public void setSkip(boolean skip) {
        isSkip = skip;
    }

    /**
     * Returns the same field as getmMainUrl.
     */
    public String getUrl() {
        return mMainUrl;
    }

    public void setUrl(String url) {
        this.mMainUrl = url;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmMainUrl() {
        return mMainUrl;
    }

    public void setmMainUrl(String mMainUrl) {
        this.mMainUrl = mMainUrl;
    }

    public String getmThumbUrl() {
        return mThumbUrl;
    }

    public void setmThumbUrl(String mThumbUrl) {
        this.mThumbUrl = mThumbUrl;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    @Override
    public String toString() {
        // The thumbnail URL and the attached ad info are not included.
        return "VideoModel{" +
                "mMainUrl='" + mMainUrl + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", liveType=" + liveType +
                ", videoSdUrl='" + videoSdUrl + '\'' +
                ", videoHdUrl='" + videoHdUrl + '\'' +
                ", videoFhdUrl='" + videoFhdUrl + '\'' +
                ", mType=" + mType +
                ", isSkip=" + isSkip +
                '}';
    }
}
