/*
 * Serializable record of one floating video: its URL, title, thumbnail URL, live type, type, skip
 * flag, playback position and speed. FloatPlayerView reads it to set up the player and writes back
 * position and speed before putting it into an intent extra. Strings default to empty, liveType
 * and mType to 0, isSkip to true and mSpeed to 1.0.
 */
package com.telrazo.cbnplayer.window;

import java.io.Serializable;

/**
 * Serializable lets the whole object travel as a single intent extra.
 */
public class FloatVideoBean implements Serializable {

    private String mMainUrl = "";
    private String mTitle = "";
    private String mThumbUrl = "";
    /**
     * Compared against VideoModel.LiveType.UN_LIVE to decide whether speed and position are
     * restored.
     */
    private int liveType = 0;
    private int mType = 0;
    private boolean isSkip = true;
    /**
     * Filled from the player's getCurrentPositionWhenPlaying and passed back to setSeekOnStart.
     */
    private int currentPlayingPosition;
    /**
     * 1.0 means normal speed; the value is applied only to non-live content.
     */
    private float mSpeed = 1.0f;

    public int getCurrentPlayingPosition() {
        return currentPlayingPosition;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getmMainUrl() {
        return mMainUrl;
    }

    public float getmSpeed() {
        return mSpeed;
    }

    public String getmThumbUrl() {
        return mThumbUrl;
    }

    public String getmTitle() {
        return mTitle;
    }

    public int getmType() {
        return mType;
    }

    public boolean isSkip() {
        return isSkip;
    }

    public void setCurrentPlayingPosition(int currentPlayingPosition) {
        this.currentPlayingPosition = currentPlayingPosition;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setSkip(boolean skip) {
        isSkip = skip;
    }

    public void setmMainUrl(String mMainUrl) {
        this.mMainUrl = mMainUrl;
    }

    public void setmSpeed(float mSpeed) {
        this.mSpeed = mSpeed;
    }

    public void setmThumbUrl(String mThumbUrl) {
        this.mThumbUrl = mThumbUrl;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }


    /**
     * Prints every field, which helps when logging an intent extra.
     */
    @Override
    public String toString() {
        return "FloatVideoBean{" +
                "mMainUrl='" + mMainUrl + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mThumbUrl='" + mThumbUrl + '\'' +
                ", liveType=" + liveType +
                ", mType=" + mType +
                ", isSkip=" + isSkip +
                ", currentPlayingPosition=" + currentPlayingPosition +
                ", mSpeed=" + mSpeed +
                '}';
    }
}
