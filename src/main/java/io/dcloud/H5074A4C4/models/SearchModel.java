/*
 * Holds one search result as an article record, extending SearchBaseModel for its Serializable
 * base. Its fields follow NewsModel's names, but instead of an ImageBean object it keeps five flat
 * img_ strings, and it reuses NewsModel.ColumnistListBean for columnists. It has no Thumb or
 * VoiceUrl field, and every accessor reads or writes its field directly.
 */
package io.dcloud.H5074A4C4.models;

import java.util.List;

/**
 * 搜索数据实体类
 */
public class SearchModel extends SearchBaseModel {
    /**
     * 序列化UID
     */
    private static final long serialVersionUID = 6014714614492332025L;
    /**
     * The serialVersionUID declared above is separate from SearchBaseModel's; both must stay
     * unchanged for previously serialized SearchModel objects to deserialize.
     */
    private String Video;
    private String NewsName;
    private String CustomImg;
    private String Body;
    private String Author;
    private String Summary;
    private String OuterUrl;
    private int NewsType;
    private String Headline;
    /**
     * Unparsed time string, as in NewsModel.
     */
    private String Time;
    /**
     * A long id and two int codes, all 0 until set.
     */
    private long NewsID;
    private int EntityNews;
    private List<String> Keywords;
    /**
     * Elements are NewsModel.ColumnistListBean, which is Serializable with a fixed UID, so the
     * list serializes together with this object if the list itself is serializable.
     */
    private List<NewsModel.ColumnistListBean> ColumnistList;
    /**
     * Boxed Integers; null elements must be checked before unboxing.
     */
    private List<Integer> Columns;
    private String Source;

    /**
     * These five strings correspond by name to NewsModel.ImageBean's Url, CardUrl, CarouselUrl,
     * CardSmallUrl and SmallUrl; each is independent and may be null.
     */
    private String img_url;
    /**
     * img_cardUrl uses a lower-case c while the others keep ImageBean's capitals, so its accessors
     * are getImg_cardUrl and setImg_cardUrl.
     */
    private String img_cardUrl;
    private String img_CarouselUrl;
    private String img_CardSmallUrl;
    private String img_SmallUrl;

    public String getAuthor() {
        return Author;
    }

    public String getBody() {
        return Body;
    }

    public List<NewsModel.ColumnistListBean> getColumnistList() {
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

    public String getImg_CardSmallUrl() {
        return img_CardSmallUrl;
    }

    public String getImg_CarouselUrl() {
        return img_CarouselUrl;
    }

    public String getImg_SmallUrl() {
        return img_SmallUrl;
    }

    public String getImg_cardUrl() {
        return img_cardUrl;
    }

    public String getImg_url() {
        return img_url;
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

    public String getTime() {
        return Time;
    }

    public String getVideo() {
        return Video;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setBody(String body) {
        Body = body;
    }

    /**
     * Stores the caller's list, not a copy.
     */
    public void setColumnistList(List<NewsModel.ColumnistListBean> columnistList) {
        ColumnistList = columnistList;
    }

    public void setColumns(List<Integer> columns) {
        Columns = columns;
    }

    public void setCustomImg(String customImg) {
        CustomImg = customImg;
    }

    public void setEntityNews(int entityNews) {
        EntityNews = entityNews;
    }

    public void setHeadline(String headline) {
        Headline = headline;
    }

    public void setImg_CardSmallUrl(String img_CardSmallUrl) {
        this.img_CardSmallUrl = img_CardSmallUrl;
    }

    public void setImg_CarouselUrl(String img_CarouselUrl) {
        this.img_CarouselUrl = img_CarouselUrl;
    }

    public void setImg_SmallUrl(String img_SmallUrl) {
        this.img_SmallUrl = img_SmallUrl;
    }

    public void setImg_cardUrl(String img_cardUrl) {
        this.img_cardUrl = img_cardUrl;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setKeywords(List<String> keywords) {
        Keywords = keywords;
    }

    public void setNewsID(long newsID) {
        NewsID = newsID;
    }

    public void setNewsName(String newsName) {
        NewsName = newsName;
    }

    public void setNewsType(int newsType) {
        NewsType = newsType;
    }

    public void setOuterUrl(String outerUrl) {
        OuterUrl = outerUrl;
    }

    public void setSource(String source) {
        Source = source;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setVideo(String video) {
        Video = video;
    }

}
