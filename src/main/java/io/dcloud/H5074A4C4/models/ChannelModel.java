/*
 * Pairs a channel's numeric id with its name; the fields are public, so they can be read or set
 * directly as well as through the accessors.
 */
package io.dcloud.H5074A4C4.models;

import java.io.Serializable;

/**
 * 频道数据模型
 */
public class ChannelModel implements Serializable {
    /**
     * 频道id
     */
    public long ChannelID;
    /**
     * 频道名称
     */
    public String ChannelName;

    public long getChannelID() {
        return ChannelID;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelID(long channelID) {
        ChannelID = channelID;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }
}
