package com.telrazo.cast;

import java.io.Serializable;

/**
 * A serialisable pair of a video URL and its length in seconds. VideoCastView reads it from the
 * intent extras.
 */
public class VideoInfo implements Serializable {
    public String videoUrl;
    public int videoLength;

    public VideoInfo(String videoUrl, int videoLength) {
        this.videoUrl = videoUrl;
        this.videoLength = videoLength;
    }

    public VideoInfo() {
        super();
    }
}
