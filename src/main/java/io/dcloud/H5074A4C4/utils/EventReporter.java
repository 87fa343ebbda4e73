/*
 * Builds analytics payloads as string maps and hands each one to
 * analytics.Analytics.trackEventWithParams as an action and type pair. The category, search and
 * star-share events copy their arguments straight into the map. Article view and share events also
 * flatten an article into comma-joined lists. These lists hold the titles of news tabs whose IDs
 * match the article's column IDs, the non-empty columnist titles and the non-empty keywords.
 */
package io.dcloud.H5074A4C4.utils;

import android.text.TextUtils;

import io.dcloud.H5074A4C4.controllers.AppController;
import io.dcloud.H5074A4C4.models.NewsModel;
import io.dcloud.H5074A4C4.models.TabModel;

import java.util.HashMap;
import java.util.List;

public class EventReporter {
    public static final String ACTION_PAGEVIEW = "pageview";
    public static final String TYPE_ARTICLE = "article";
    public static final String ACTION_SHARE = "share";
    public static final String TYPE_CATEGORY = "category";
    public static final String ACTION_SEARCH = "search";
    public static final String TYPE_SEARCH = "search";
    public static final String KEY_PCHANNEL = "pchannel";
    public static final String CHANNEL_ANDROID = "android";
    public static final String PRODUCT_GLOBAL = "global";
    public static final String KEY_ACTION = "aaction";
    public static final String KEY_ID = "aid";
    public static final String KEY_TITLE = "atitle";
    public static final String KEY_TIME = "actime";
    public static final String KEY_PRODUCT = "aprod";
    public static final String KEY_CATEGORY = "acategory";
    public static final String KEY_CATEGORY_NAME = "acname";
    public static final String KEY_AUTHOR = "aauthor";
    public static final String KEY_TAG = "atag";
    public static final String KEY_SEARCH = "searchkey";
    public static final String KEY_SHARE_TO = "shareto";
    public static final String SHARE_TWITTER = "twitter";
    public static final String SHARE_FACEBOOK = "facebook";
    public static final String SHARE_LINKEDIN = "linkedin";
    public static final String SHARE_WHATSAPP = "whatsapp";
    public static final String SHARE_WEIXIN = "weixin";
    public static final String SEPARATOR = ",";

    /**
     * Sends the lowercased name as the category value, where trackCategoryPage sends the ID. The
     * name must therefore be non-null, because toLowerCase is called on it.
     */
    public static void trackCategory(String categaryId,String name){
        HashMap<String,String> content = new HashMap<>();
        content.put(KEY_CATEGORY,name.toLowerCase());
        content.put(KEY_CATEGORY_NAME,name);
        analytics.Analytics.trackEventWithParams(ACTION_PAGEVIEW,TYPE_CATEGORY,content);
    }

    public static void trackCategoryPage(String categaryId,String name){
        HashMap<String,String> content = new HashMap<>();
        content.put(KEY_CATEGORY,categaryId);
        content.put(KEY_CATEGORY_NAME,name);
        analytics.Analytics.trackEventWithParams(ACTION_PAGEVIEW,TYPE_CATEGORY,content);
    }

    public static void trackSearch(String key){
        HashMap<String,String> content = new HashMap<>();
        content.put(KEY_SEARCH,key);
        analytics.Analytics.trackEventWithParams(ACTION_SEARCH,TYPE_SEARCH,content);
    }

    /**
     * A null article is ignored. Otherwise getColumns() and the controller's tab list must both be
     * non-null, because their sizes are read without checks.
     */
    public static void trackArticleShare(NewsModel article, String shareTo){
        if(article ==null) return;
        // Tab titles come from the AppController singleton's current tab list, so categories only
        // resolve for tabs that are already loaded.
        List<TabModel> tabs = AppController.getInstance().getNewsTabs();
        HashMap<String,String> content = new HashMap<>();
        content.put(KEY_PCHANNEL,CHANNEL_ANDROID);
        content.put(KEY_ACTION,ACTION_SHARE);
        content.put(KEY_ID,article.getNewsName());
        content.put(KEY_TITLE,article.getHeadline());
        content.put(KEY_TIME,article.getTime());
        content.put(KEY_PRODUCT,PRODUCT_GLOBAL);
        StringBuilder sb = new StringBuilder("");
        List<Integer> columnIds = article.getColumns();
        // Each column ID is compared with every tab, and every tab that matches adds its title.
        // For example, columns [3, 7] with tabs 3 "World" and 7 "Tech" build "World,Tech," and the
        // trim below turns that into "World,Tech". Columns with no matching tab add nothing.
        if(columnIds.size()>0){
            for(int i = 0;i<columnIds.size();i++){
                for(int j = 0;j<tabs.size();j++){
                    if(columnIds.get(i)==tabs.get(j).getID()){
                        sb.append(tabs.get(j).getTitle());
                        sb.append(SEPARATOR);
                    }
                }

            }
            // Every append ends with a separator, so this drops the trailing comma. It does not
            // run on a lone "," left by an empty title.
            if(sb.length()>1) sb.delete(sb.length()-1,sb.length());
        }
        // The same joined list is sent twice: lowercased as the category value and with its
        // original case as the category name.
        content.put(KEY_CATEGORY,sb.toString().toLowerCase());
        content.put(KEY_CATEGORY_NAME,sb.toString());
        List<NewsModel.ColumnistListBean> authors = article.getColumnistList();
        StringBuilder sb2 = new StringBuilder("");
        if(authors!=null && authors.size()>0){
            for(int i=0;i<authors.size();i++){
                NewsModel.ColumnistListBean bean = authors.get(i);
                String aut = bean.getTitle();
                // Null or empty columnist titles are skipped, so they leave no empty slots between
                // commas.
                if(!TextUtils.isEmpty(aut)){
                    sb2.append(bean.getTitle());
                    sb2.append(SEPARATOR);
                }
            }
            if(sb2.length()>1) sb2.delete(sb2.length()-1,sb2.length());
        }
        content.put(KEY_AUTHOR,sb2.toString());
        List<String> keyList = article.getKeywords();
        StringBuilder sb3 = new StringBuilder("");
        if(keyList!=null && keyList.size()>0){
            for(int i=0;i<keyList.size();i++){
                String key = keyList.get(i);
                    // Keywords use the same skip-empty, join-with-comma and trim-last-comma
                    // pattern as authors; a null keyword list gives "".
                    if(!TextUtils.isEmpty(key)){
                        sb3.append(key);
                        sb3.append(SEPARATOR);
                    }
            }
            if(sb3.length()>1) sb3.delete(sb3.length()-1,sb3.length());
        }
        content.put(KEY_TAG,sb3.toString());
        // shareTo is stored as given; the SHARE_* constants above are the values the share dialog
        // passes.
        content.put(KEY_SHARE_TO, shareTo);
        analytics.Analytics.trackEventWithParams(ACTION_SHARE,TYPE_ARTICLE,content);
    }

    // Tracks a share of a "star50" link
    public static void trackStarShare(String label, String shareTo){

        HashMap<String,String> content = new HashMap<>();

        // These raw keys are not the KEY_* constants, although "shareto" equals KEY_SHARE_TO. The
        // event type is the literal "star50".
        content.put("shareurl",label);
        content.put("shareto", shareTo);

        analytics.Analytics.trackEventWithParams(ACTION_SHARE,"star50",content);
    }

    /**
     * Builds the same payload as trackArticleShare, with the same null article, column and tab
     * requirements, but sets the action to pageview and leaves out the shareto key. Any change to
     * the flattening logic has to be made in both methods.
     */
    public static void trackArticleView(NewsModel article){
        if(article ==null) return;
        List<TabModel> tabs = AppController.getInstance().getNewsTabs();
        HashMap<String,String> content = new HashMap<>();
        content.put(KEY_PCHANNEL,CHANNEL_ANDROID);
        content.put(KEY_ACTION,ACTION_PAGEVIEW);
        content.put(KEY_ID,article.getNewsName());
        content.put(KEY_TITLE,article.getHeadline());
        content.put(KEY_TIME,article.getTime());
        content.put(KEY_PRODUCT,PRODUCT_GLOBAL);
        StringBuilder sb = new StringBuilder("");
        List<Integer> columnIds = article.getColumns();
        if(columnIds.size()>0){
            for(int i = 0;i<columnIds.size();i++){
                for (int j = 0;j<tabs.size();j++){
                    if(columnIds.get(i)==tabs.get(j).getID()){
                        sb.append(tabs.get(j).getTitle());
                        sb.append(SEPARATOR);
                    }
                }

            }
            if(sb.length()>1) sb.delete(sb.length()-1,sb.length());
        }
        content.put(KEY_CATEGORY,sb.toString().toLowerCase());
        content.put(KEY_CATEGORY_NAME,sb.toString());
        List<NewsModel.ColumnistListBean> authors = article.getColumnistList();
        StringBuilder sb2 = new StringBuilder("");
        if(authors!=null && authors.size()>0){
            for(int i=0;i<authors.size();i++){
                NewsModel.ColumnistListBean bean = authors.get(i);
                String aut = bean.getTitle();
                if(!TextUtils.isEmpty(aut)){
                    sb2.append(bean.getTitle());
                    sb2.append(SEPARATOR);
                }
            }
            if(sb2.length()>1) sb2.delete(sb2.length()-1,sb2.length());
        }
        content.put(KEY_AUTHOR,sb2.toString());
        List<String> keyList = article.getKeywords();
        StringBuilder sb3 = new StringBuilder("");
        if(keyList!=null && keyList.size()>0){
            for(int i=0;i<keyList.size();i++){
                String key = keyList.get(i);
                if(!TextUtils.isEmpty(key)){
                    sb3.append(key);
                    sb3.append(SEPARATOR);
                }
            }
            if(sb3.length()>1) sb3.delete(sb3.length()-1,sb3.length());
        }
        content.put(KEY_TAG,sb3.toString());

        analytics.Analytics.trackEventWithParams(ACTION_PAGEVIEW,TYPE_ARTICLE,content);
    }
}
