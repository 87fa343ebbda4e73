/*
 * Models one news article: text fields, URLs, a type, a time string, keywords, column ids, an
 * ImageBean with several image URLs, and a list of columnists, each with its own ImageBeanX. The
 * outer class and all three nested classes are Serializable. The nested classes pin their
 * serialVersionUID so their stored form stays readable when the class is rebuilt. Every getter
 * returns its field as stored and every setter stores the given reference, so unset objects and
 * lists come back null and unset numbers come back 0.
 */
package io.dcloud.H5074A4C4.models;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻网络数据模型 <br/>
 */
public class NewsModel implements Serializable {

    /**
     * This field's name starts lower case while the rest start upper case; getVideo and setVideo
     * read and write it like any other.
     */
    private String video;
    private String NewsName;
    private String CustomImg;
    private String Body;
    private String Author;
    private String Summary;
    private String OuterUrl;
    private String VoiceUrl;
    private int NewsType;
    private String Thumb;
    private String Headline;
    /**
     * Held as an unparsed string; nothing here converts it to a date.
     */
    private String Time;
    private ImageBean Image;
    /**
     * NewsID is a long while NewsType and EntityNews are ints; EntityNews is stored as a plain
     * number, not a boolean.
     */
    private long NewsID;
    private int EntityNews;
    private List<String> Keywords;
    private List<ColumnistListBean> ColumnistList;
    /**
     * Column ids as boxed Integers, so elements can be null and must be checked before unboxing to
     * int.
     */
    private List<Integer> Columns;
    private String Source;

    public String getAuthor() {
        return Author;
    }

    public String getBody() {
        return Body;
    }

    public List<ColumnistListBean> getColumnistList() {
        return ColumnistList;
    }

    public List<Integer> getColumns() {
        return Columns;
    }

    public String getCustomImg() {
        return CustomImg;
    }

    public int getEntityNews() {
        return EntityNews;
    }

    public String getHeadline() {
        return Headline;
    }

    /**
     * Returns the stored ImageBean or null; callers picking one of its five URL variants should
     * check each, since any may be null.
     */
    public ImageBean getImage() {
        return Image;
    }

    public List<String> getKeywords() {
        return Keywords;
    }

    public long getNewsID() {
        return NewsID;
    }

    public String getNewsName() {
        return NewsName;
    }

    public int getNewsType() {
        return NewsType;
    }

    public String getOuterUrl() {
        return OuterUrl;
    }

    public String getSource() {
        return Source;
    }

    public String getSummary() {
        return Summary;
    }

    public String getThumb() {
        return Thumb;
    }

    public String getTime() {
        return Time;
    }

    public String getVideo() {
        return video;
    }

    public String getVoiceUrl() {
        return VoiceUrl;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
    }

    public void setBody(String Body) {
        this.Body = Body;
    }

    /**
     * Stores the given list reference; later changes by the caller show through
     * getColumnistList().
     */
    public void setColumnistList(List<ColumnistListBean> ColumnistList) {
        this.ColumnistList = ColumnistList;
    }

    public void setColumns(List<Integer> Columns) {
        this.Columns = Columns;
    }

    public void setCustomImg(String CustomImg) {
        this.CustomImg = CustomImg;
    }

    public void setEntityNews(int EntityNews) {
        this.EntityNews = EntityNews;
    }

    public void setHeadline(String Headline) {
        this.Headline = Headline;
    }

    public void setImage(ImageBean Image) {
        this.Image = Image;
    }

    public void setKeywords(List<String> Keywords) {
        this.Keywords = Keywords;
    }

    public void setNewsID(long NewsID) {
        this.NewsID = NewsID;
    }

    public void setNewsName(String NewsName) {
        this.NewsName = NewsName;
    }

    public void setNewsType(int NewsType) {
        this.NewsType = NewsType;
    }

    public void setOuterUrl(String OuterUrl) {
        this.OuterUrl = OuterUrl;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public void setThumb(String Thumb) {
        this.Thumb = Thumb;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVoiceUrl(String VoiceUrl) {
        this.VoiceUrl = VoiceUrl;
    }

    /**
     * 文章图片数据模型<br/>
     */
    public static class ImageBean implements Serializable {
        /**
         * Fixed so that compatible changes to this class's fields keep earlier serialized
         * ImageBean data readable; changing the value breaks that.
         */
        private static final long serialVersionUID = -6107137701114676716L;

        /**
         * Five independent URL strings; nothing here derives one from another or falls back
         * between them when one is null.
         */
        private String CarouselUrl;
        private String CardUrl;
        private String SmallUrl;
        private String Url;
        private String CardSmallUrl;

        public String getCardSmallUrl() {
            return CardSmallUrl;
        }

        public String getCardUrl() {
            return CardUrl;
        }

        public String getCarouselUrl() {
            return CarouselUrl;
        }

        public String getSmallUrl() {
            return SmallUrl;
        }

        public String getUrl() {
            return Url;
        }

        public void setCardSmallUrl(String CardSmallUrl) {
            this.CardSmallUrl = CardSmallUrl;
        }

        public void setCardUrl(String CardUrl) {
            this.CardUrl = CardUrl;
        }

        public void setCarouselUrl(String CarouselUrl) {
            this.CarouselUrl = CarouselUrl;
        }

        public void setSmallUrl(String SmallUrl) {
            this.SmallUrl = SmallUrl;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }
    }

    /**
     * 专栏作者数据模型<br/>
     */
    public static class ColumnistListBean implements Serializable {
        /**
         * Pinned UID for columnist entries; keep it unchanged so stored lists of columnists still
         * deserialize.
         */
        private static final long serialVersionUID = -5492834444447075469L;

        private String Brief;
        private long ColumnistID;
        /**
         * Uses ImageBeanX, not ImageBean: it carries only three of the five URL fields
         * (CardSmallUrl, Url, CardUrl).
         */
        private ImageBeanX Image;
        private String Name;
        private String Title;
        /**
         * Stored as a raw int with no range check.
         */
        private int Type;

        public String getBrief() {
            return Brief;
        }

        public long getColumnistID() {
            return ColumnistID;
        }

        public ImageBeanX getImage() {
            return Image;
        }

        public String getName() {
            return Name;
        }

        public String getTitle() {
            return Title;
        }

        public int getType() {
            return Type;
        }

        public void setBrief(String Brief) {
            this.Brief = Brief;
        }

        public void setColumnistID(long ColumnistID) {
            this.ColumnistID = ColumnistID;
        }

        public void setImage(ImageBeanX Image) {
            this.Image = Image;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        /**
         * Nested inside ColumnistListBean and Serializable with its own UID, so a columnist's
         * image travels with the columnist when serialized.
         */
        public static class ImageBeanX implements Serializable {
            private static final long serialVersionUID = -7388438755075315389L;

            private String CardSmallUrl;
            private String Url;
            private String CardUrl;

            /**
             * Returns null when unset; there is no fallback to CardUrl or Url.
             */
            public String getCardSmallUrl() {
                return CardSmallUrl;
            }

            public String getCardUrl() {
                return CardUrl;
            }

            public String getUrl() {
                return Url;
            }

            public void setCardSmallUrl(String CardSmallUrl) {
                this.CardSmallUrl = CardSmallUrl;
            }

            public void setCardUrl(String CardUrl) {
                this.CardUrl = CardUrl;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }
        }
    }
}
