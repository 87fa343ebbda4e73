/*
 * Models a live listing as a top-level list of LiveInfoBean entries. Each entry holds text, URLs,
 * a state, an event type, a time, keywords, related stocks and nested recommendations. Recommends
 * holds further LiveInfoBean objects, so one entry can hold a tree of entries of the same type.
 * Every class here is Serializable, so a whole listing, nested lists included, can be written out
 * as long as the list objects given to the setters are serializable themselves.
 */
package io.dcloud.H5074A4C4.models;

import java.io.Serializable;
import java.util.List;

/**
 * 直播栏目网络数据模型<br/>
 */
public class LiveModel implements Serializable {

    /**
     * Null until setData is called; the setter stores the caller's list itself rather than a copy,
     * so later changes to that list show through getData().
     */
    private List<LiveInfoBean> Data;

    public List<LiveInfoBean> getData() {
        return Data;
    }

    public void setData(List<LiveInfoBean> Data) {
        this.Data = Data;
    }

    /**
     * A code and a name for one stock attached to a live entry.
     */
    public static class StocksBean implements Serializable {

        private String Code;
        private String Name;

        public String getCode() {
            return Code;
        }

        public String getName() {
            return Name;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }

    public static class LiveInfoBean implements Serializable {

        private String LiveUrl;
        private String Summary;
        private int State;
        private String Body;
        private String Title;
        private String RecordUrl;
        private long LiveID;
        private String Image;
        private int EventType;
        private String LiveName;
        /**
         * Stored as a raw long; nothing in this class converts or checks it.
         */
        private long LiveTime;
        private List<String> Keywords;
        private List<StocksBean> Stocks;
        /**
         * 这里是递归数据结构<br>
         */
        private List<LiveInfoBean> Recommends;

        public String getBody() {
            return Body;
        }

        public int getEventType() {
            return EventType;
        }

        public String getImage() {
            return Image;
        }

        public List<String> getKeywords() {
            return Keywords;
        }

        public long getLiveID() {
            return LiveID;
        }

        public String getLiveName() {
            return LiveName;
        }

        public long getLiveTime() {
            return LiveTime;
        }

        public String getLiveUrl() {
            return LiveUrl;
        }

        /**
         * Returns the nested entries, or null if never set; recursive walkers should treat null
         * and empty alike and expect nesting of any depth, since nothing here limits it.
         */
        public List<LiveInfoBean> getRecommends() {
            return Recommends;
        }

        public String getRecordUrl() {
            return RecordUrl;
        }

        public int getState() {
            return State;
        }

        /**
         * Returns the stored list of code and name pairs, or null if setStocks was never called.
         */
        public List<StocksBean> getStocks() {
            return Stocks;
        }

        public String getSummary() {
            return Summary;
        }

        /**
         * Thumb is declared at the end of the class; field order has no effect on these accessors.
         */
        public String getThumb() {
            return Thumb;
        }

        public String getTitle() {
            return Title;
        }

        public void setBody(String body) {
            Body = body;
        }

        public void setEventType(int EventType) {
            this.EventType = EventType;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public void setKeywords(List<String> Keywords) {
            this.Keywords = Keywords;
        }

        public void setLiveID(long LiveID) {
            this.LiveID = LiveID;
        }

        public void setLiveName(String LiveName) {
            this.LiveName = LiveName;
        }

        public void setLiveTime(long LiveTime) {
            this.LiveTime = LiveTime;
        }

        public void setLiveUrl(String LiveUrl) {
            this.LiveUrl = LiveUrl;
        }

        public void setRecommends(List<LiveInfoBean> Recommends) {
            this.Recommends = Recommends;
        }

        public void setRecordUrl(String RecordUrl) {
            this.RecordUrl = RecordUrl;
        }

        public void setState(int State) {
            this.State = State;
        }

        public void setStocks(List<StocksBean> Stocks) {
            this.Stocks = Stocks;
        }

        public void setSummary(String Summary) {
            this.Summary = Summary;
        }

        public void setThumb(String Thumb) {
            this.Thumb = Thumb;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        private String Thumb;
    }
}
