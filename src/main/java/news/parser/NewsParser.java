/*
 * Turns JSON news records into NewsModel objects. parseNewsModel reads one full record: its
 * columnist titles, image URLs, column numbers, keywords and body. parseNewsModels runs
 * parseNewsModel on each element of an array. parseMoreLikeThis reads a related-items response and
 * builds lighter models that carry only ID, name, headline, time and author. All three methods are
 * static and keep no state, and they print exceptions instead of throwing them, so callers get
 * null or a partial list rather than an error.
 */
package news.parser;

import android.text.TextUtils;

import io.dcloud.H5074A4C4.models.NewsModel;
import io.dcloud.H5074A4C4.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsParser {

    /**
     * Copies the record into a new NewsModel one field at a time. Any exception along the way
     * makes the method drop the whole record and return null, never a partly filled model. One
     * example is a nested array or object that cannot be read before its length or keys are used.
     */
    public static NewsModel parseNewsModel(JSONObject obj){
        try {
            NewsModel newsModel = new NewsModel();
            long newsId = JsonUtils.getLong(obj, "NewsID");
            newsModel.setNewsID(newsId);
            String name = JsonUtils.getString(obj, "NewsName");
            newsModel.setNewsName(name);
            String time = JsonUtils.getString(obj, "Time");
            newsModel.setTime(time);
            String headLine = JsonUtils.getString(obj, "Headline");
            // Null or empty values stay as read, and the literal text "null" becomes an empty
            // string. For example "null" becomes "", "" stays "", and "Breaking" stays "Breaking".
            newsModel.setHeadline(TextUtils.isEmpty(headLine) ? headLine : headLine.equals("null") ? "" : headLine);
            String author = JsonUtils.getString(obj, "Authors");
            newsModel.setAuthor(author);
            String Url = JsonUtils.getString(obj,"OuterUrl");
            newsModel.setOuterUrl(Url);
            String Thumb = JsonUtils.getString(obj, "Thumb");
            newsModel.setThumb(Thumb);
            String Video = JsonUtils.getString(obj, "Video");
            newsModel.setVideo(Video);
            String VoiceUrl = JsonUtils.getString(obj, "VoiceUrl");
            newsModel.setVoiceUrl(VoiceUrl);
            int newsType = JsonUtils.getInt(obj, "NewsType");
            newsModel.setNewsType(newsType);
            //Columnist
            JSONArray ColumnistListArr = JsonUtils.getJSONArray(obj, "ColumnistList");
            // Only each columnist's Title is copied here, and list order follows the JSON array.
            List<NewsModel.ColumnistListBean> ColumnistList = new ArrayList<>();
            for (int i = 0; i < ColumnistListArr.length(); i++) {
                NewsModel.ColumnistListBean columnistListBean =new NewsModel.ColumnistListBean();
                JSONObject Columnist = JsonUtils.getObjectAt(i, ColumnistListArr);
                String title = JsonUtils.getString(Columnist, "Title");
                columnistListBean.setTitle(title);
                ColumnistList.add(columnistListBean);
            }
            newsModel.setColumnistList(ColumnistList);

            // An ImageBean with the three URLs read from the nested Image object is always
            // attached when parsing gets this far, whether or not those keys exist.
            JSONObject imageObj = JsonUtils.getJSONObject(obj, "Image");
            NewsModel.ImageBean imageBean = new NewsModel.ImageBean();
            String cardUrl = JsonUtils.getString(imageObj, "CardSmallUrl");
            String imgUrl = JsonUtils.getString(imageObj, "Url");
            String carouselUrl = JsonUtils.getString(imageObj, "CarouselUrl");
            imageBean.setCardSmallUrl(cardUrl);
            imageBean.setUrl(imgUrl);
            imageBean.setCarouselUrl(carouselUrl);
            newsModel.setImage(imageBean);

            //Columns
            JSONArray ColumnsArr = JsonUtils.getJSONArray(obj, "Columns");
            // Column numbers keep array order and duplicates, so [3, 3] gives [3, 3].
            List<Integer> columns = new ArrayList<>();
            for (int a = 0; a < ColumnsArr.length(); a++) {
                int x = JsonUtils.getIntAt(a, ColumnsArr);
                columns.add(x);
            }
            newsModel.setColumns(columns);


            //Keywords
            JSONArray KeywordsArr = JsonUtils.getJSONArray(obj, "Keywords");
            ArrayList<String> Keywords = new ArrayList<>();
            for (int i = 0; i < KeywordsArr.length(); i++) {
                String x = JsonUtils.getStringAt(KeywordsArr, i);
                Keywords.add(x);
            }
            newsModel.setKeywords(Keywords);
            String body = JsonUtils.getString(obj, "Body");
            // Body follows the same rule as the headline: literal "null" becomes "" and null or
            // empty stays as read.
            newsModel.setBody(TextUtils.isEmpty(body) ? body : body.equals("null") ? "" : body);

            return newsModel;

        } catch (Exception e){
            e.printStackTrace();
        }

        // Reached only after an exception has been caught.
        return null;
    }

    /**
     * Returns an empty list for null or empty input and never returns null. A record that fails
     * inside parseNewsModel adds a null entry at its position. An exception while reading the
     * array itself stops the loop, and the models gathered so far are returned.
     */
    public static List<NewsModel> parseNewsModels(JSONArray arr){
        List<NewsModel> nms = new ArrayList<>();
        if (arr != null) {
            try {
                if (arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = JsonUtils.getObjectAt(i, arr);
                        NewsModel newsModel = parseNewsModel(obj);
                        nms.add(newsModel);
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        return nms;
    }

    /**
     * Expects response.docs to hold the source document and moreLikeThis to be keyed by that
     * document's id. Only the first doc's id is used. Each entry under moreLikeThis[id].docs
     * becomes a NewsModel with ID, name, headline, time and author only. Headlines here skip the
     * "null" cleanup. On an exception the list keeps whatever was added before it.
     */
    public static List<NewsModel> parseMoreLikeThis(JSONObject obj){
        List<NewsModel> newsModels = new ArrayList<>();
        try {
            JSONObject res = JsonUtils.getJSONObject(obj, "response");
            JSONArray docArr = JsonUtils.getJSONArray(res, "docs");
            String id = "";
            if (docArr.length() > 0) {
                JSONObject docObj = JsonUtils.getObjectAt(0, docArr);
                id = JsonUtils.getString(docObj, "id");
            }
            JSONObject moreLikeThisObj = JsonUtils.getJSONObject(obj, "moreLikeThis");
            JSONObject mparentObj = JsonUtils.getJSONObject(moreLikeThisObj, id);

            JSONArray docs = JsonUtils.getJSONArray(mparentObj, "docs");
            for (int i = 0; i < docs.length(); i++) {

                JSONObject doc = JsonUtils.getObjectAt(i, docs);
                long newsID = JsonUtils.getLong(doc, "NewsID");
                String newsName = JsonUtils.getString(doc, "NewsName");
                String headline = JsonUtils.getString(doc, "Headline");
                String time = JsonUtils.getString(doc, "Time");
                String authors = JsonUtils.getString(doc, "Authors");

                NewsModel newsModel = new NewsModel();
                newsModel.setNewsID(newsID);
                newsModel.setNewsName(newsName);
                newsModel.setHeadline(headline);

                newsModel.setTime(time);
                newsModel.setAuthor(authors);


                newsModels.add(newsModel);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
        return newsModels;
    }
}
