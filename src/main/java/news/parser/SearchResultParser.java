/*
 * Turns a JSON array of news search results into a list of SearchModel objects. For each element
 * it reads the scalar fields, the image URLs, the column numbers, the columnists and the keywords.
 * getSampleSearchModels builds a fixed two-element JSON text and sends it through
 * parseSearchModels, so both methods fill models the same way. Each call to parseSearchModels
 * parses inside a single try block, so an error in any element stops the walk and returns only the
 * models added before it.
 */
package news.parser;

import io.dcloud.H5074A4C4.models.NewsModel;
import io.dcloud.H5074A4C4.models.SearchModel;
import io.dcloud.H5074A4C4.utils.JsonUtils;
import io.dcloud.H5074A4C4.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultParser {

    /**
     * Builds a two-element sample array from a literal JSON string and parses it with
     * parseSearchModels. It returns null only when the string cannot become a JSONArray. Errors
     * inside the elements are handled by parseSearchModels, which returns a shorter list instead.
     */
    public static final List<SearchModel> getSampleSearchModels(){
        try {
            String str = "[{\n" +
                    "\t\"Body\": null,\n" +
                    "\t\"NewsID\": 3677049044074496,\n" +
                    "\t\"NewsName\": \"wuhanpneumonia\",\n" +
                    "\t\"Columns\": [10],\n" +
                    "\t\"NewsType\": 13,\n" +
                    "\t\"EntityNews\": 0,\n" +
                    "\t\"OuterUrl\": \"http://10.26.130.43:2020/topic/ wuhanpneumonia\",\n" +
                    "\t\"Headline\": \"wuhanpneumonia\",\n" +
                    "\t\"Summary\": null,\n" +
                    "\t\"Image\": {\n" +
                    "\t\t\"Url\": \"top.jpg\",\n" +
                    "\t\t\"CardUrl\": \"card.jpg\",\n" +
                    "\t\t\"CardSmallUrl\": \"card-small.jpg\",\n" +
                    "\t\t\"SmallUrl\": \"top-small.jpg\",\n" +
                    "\t\t\"CarouselUrl\": \"carousel.jpg\"\n" +
                    "\t},\n" +
                    "\t\"CustomImg\": null,\n" +
                    "\t\"Time\": \"2020-03-11T08:19:18Z\",\n" +
                    "\t\"Source\": \"Telrazo\",\n" +
                    "\t\"ColumnistList\": [],\n" +
                    "\t\"Author\": null,\n" +
                    "\t\"Keywords\": [\"wuhanpneumonia\"],\n" +
                    "\t\"Video\": null\n" +
                    "}, {\n" +
                    "\t\"Body\": \"(Telrazo Global) Feb .26--The outbreak of the Covid - 19 coronavirus will not influence the ratings of firms with connections to the Wuhan municipal government,The Paper cited US - based Fitch Ratings as saying.\",\n" +
                    "\t\"NewsID \": 3467441276715008,\n" +
                    "\t\"NewsName \": \"covid - 19 - will - not - affect - ratings - of -firms - linked - to - wuhan - government - fitch - says \",\n" +
                    "\t\"Columns \": [3],\n" +
                    "\t\"NewsType \": 10,\n" +
                    "\t\"EntityNews \": 0,\n" +
                    "\t\"OuterUrl \": null,\n" +
                    "\t\"Headline \": \"Covid - 19 Won 't Affect Ratings of Firms Linked to Wuhan Government, Fitch Says\",\n" +
                    "\t\"Summary\": null,\n" +
                    "\t\"Image\": {\n" +
                    "\t\t\"Url\": \"top.jpg\",\n" +
                    "\t\t\"CardUrl\": \"card.jpg\",\n" +
                    "\t\t\"CardSmallUrl\": \"card-small.jpg\",\n" +
                    "\t\t\"SmallUrl\": \"top-small.jpg\",\n" +
                    "\t\t\"CarouselUrl\": \"carousel.jpg\"\n" +
                    "\t},\n" +
                    "\t\"CustomImg\": null,\n" +
                    "\t\"Time\": \"2020-02-26T07:22:47.18Z\",\n" +
                    "\t\"Source\": \"telrazo\",\n" +
                    "\t\"ColumnistList\": [{\n" +
                    "\t\t\"ColumnistID\": 3467438114734080,\n" +
                    "\t\t\"Type\": 2,\n" +
                    "\t\t\"Name\": \"jane.doe\",\n" +
                    "\t\t\"Title\": \"Jane Doe\",\n" +
                    "\t\t\"Brief\": \"\",\n" +
                    "\t\t\"Image\": {\n" +
                    "\t\t\t\"Url\": \"top.jpg\",\n" +
                    "\t\t\t\"CardUrl\": \"card.jpg\",\n" +
                    "\t\t\t\"CardSmallUrl\": \"card-small.jpg\"\n" +
                    "\t\t}\n" +
                    "\t}],\n" +
                    "\t\"Author\": null,\n" +
                    "\t\"Keywords\": [\"Fitch\", \"Novel Coronavirus Pneumonia \"],\n" +
                    "\t\"Video\": null\n" +
                    "}]";
            // org.json throws JSONException here if the text is not a valid JSON array, and the
            // catch below handles it.
            JSONArray arr = new JSONArray(str);
            return parseSearchModels(arr);
        } catch (Exception e){
            e.printStackTrace();
        }

        // This line is reached only after the catch, so callers must handle null here, unlike
        // parseSearchModels, which always returns a list.
        return null;
    }




    /**
     * Maps each JSON object in arr to one SearchModel in array order and returns them in a new
     * list; a null or empty arr gives an empty list, never null. Scalar fields go through
     * JsonUtils getters, while the nested Image, Columns, ColumnistList and Keywords are read only
     * when their key is present. All exceptions in the loop are caught once outside it, so if
     * element 2 of 5 fails, the result holds just element 1 and elements 3 to 5 are skipped.
     */
    public static final List<SearchModel> parseSearchModels(JSONArray arr) {
        List<SearchModel> searchModels = new ArrayList<SearchModel>();
        if (arr != null) {
            try {
                if (arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        // org.json's getJSONObject throws rather than return null when element i
                        // is not an object, so a non-object element ends the whole parse through
                        // the catch below.
                        JSONObject obj = arr.getJSONObject(i);
                        if (obj != null) {
                            // The model is added to the list only at the end of this block, so a
                            // half-filled model from a failing element never reaches the result.
                            SearchModel searchModel = new SearchModel();
                            String body = JsonUtils.getString(obj, "Body");
                            searchModel.setBody(body);
                            long newsId = JsonUtils.getLong(obj, "NewsID");
                            searchModel.setNewsID(newsId);
                            String newsName = JsonUtils.getString(obj, "NewsName");
                            searchModel.setNewsName(newsName);
                            int newsType = JsonUtils.getInt(obj, "NewsType");
                            searchModel.setNewsType(newsType);
                            int entityNews = JsonUtils.getInt(obj, "EntityNews");
                            searchModel.setEntityNews(entityNews);
                            String summary = JsonUtils.getString(obj, "Summary");
                            searchModel.setSummary(summary);
                            String outerUrl = JsonUtils.getString(obj, "OuterUrl");
                            searchModel.setOuterUrl(outerUrl);
                            String headline = JsonUtils.getString(obj, "Headline");
                            searchModel.setHeadline(headline);
                            // has() is true for a key whose value is JSON null, and getJSONObject
                            // then throws, so "Image": null ends parsing at this element. A
                            // missing key simply leaves the five image fields unset.
                            if (obj.has("Image")){
                                JSONObject imgObj = obj.getJSONObject("Image");
                                String url = JsonUtils.getString(imgObj, "Url");
                                searchModel.setImg_url(url);
                                String cardUrl = JsonUtils.getString(imgObj, "CardUrl");
                                searchModel.setImg_cardUrl(cardUrl);
                                String cardSmallUrl = JsonUtils.getString(imgObj, "CardSmallUrl");
                                searchModel.setImg_CardSmallUrl(cardSmallUrl);
                                String smallUrl = JsonUtils.getString(imgObj, "SmallUrl");
                                searchModel.setImg_SmallUrl(smallUrl);
                                String carouselUrl = JsonUtils.getString(imgObj, "CarouselUrl");
                                searchModel.setImg_CarouselUrl(carouselUrl);
                            }

                            // Columns is copied only when it holds at least one entry; an empty
                            // array leaves setColumns uncalled. Each entry is read with getInt, so
                            // [10] gives the model a one-item list holding 10.
                            if (obj.has("Columns")){
                                JSONArray columnsArr = JsonUtils.getJSONArray(obj, "Columns");
                                if (columnsArr != null && columnsArr.length() > 0){
                                    List<Integer> columns = new ArrayList<>();
                                    for (int n=0; n<columnsArr.length(); n++){
                                        int column = columnsArr.getInt(n);
                                        columns.add(column);
                                    }
                                    searchModel.setColumns(columns);
                                }
                            }

                            // Each entry becomes a NewsModel.ColumnistListBean holding its ID,
                            // type, name, title and brief. As with Columns, an empty list such as
                            // [] leaves setColumnistList uncalled.
                            if (obj.has("ColumnistList")){
                                JSONArray columnistArr = JsonUtils.getJSONArray(obj, "ColumnistList");
                                if (columnistArr != null && columnistArr.length() > 0){
                                    List<NewsModel.ColumnistListBean> columnistList = new ArrayList<>();
                                    for (int n=0; n<columnistArr.length(); n++){
                                        // As with the outer elements, a non-object entry throws
                                        // here and ends the parse of the whole array, not just
                                        // this result.
                                        JSONObject columnistObj = columnistArr.getJSONObject(n);
                                        NewsModel.ColumnistListBean columnist = new NewsModel.ColumnistListBean();
                                        long columnistID = JsonUtils.getLong(columnistObj, "ColumnistID");
                                        columnist.setColumnistID(columnistID);
                                        int type = JsonUtils.getInt(columnistObj, "Type");
                                        columnist.setType(type);
                                        String name = JsonUtils.getString(columnistObj, "Name");
                                        columnist.setName(name);
                                        String title = JsonUtils.getString(columnistObj, "Title");
                                        columnist.setTitle(title);
                                        String brief = JsonUtils.getString(columnistObj, "Brief");
                                        columnist.setBrief(brief);

                                        // The columnist image carries only Url, CardUrl and
                                        // CardSmallUrl, fewer than the five read for the result's
                                        // own image. The bean is built and attached only when the
                                        // key is present.
                                        if (columnistObj.has("Image")){
                                            NewsModel.ColumnistListBean.ImageBeanX imageBeanX = new NewsModel.ColumnistListBean.ImageBeanX();
                                            JSONObject imgObjX = columnistObj.getJSONObject("Image");
                                            String url = JsonUtils.getString(imgObjX, "Url");
                                            imageBeanX.setUrl(url);
                                            String cardUrl = JsonUtils.getString(imgObjX, "CardUrl");
                                            imageBeanX.setCardUrl(cardUrl);
                                            String cardSmallUrl = JsonUtils.getString(imgObjX, "CardSmallUrl");
                                            imageBeanX.setCardSmallUrl(cardSmallUrl);
                                            columnist.setImage(imageBeanX);
                                        }

                                        columnistList.add(columnist);
                                    }
                                    searchModel.setColumnistList(columnistList);
                                }
                            }

                            String time = JsonUtils.getString(obj, "Time");
                            searchModel.setTime(time);
                            String source = JsonUtils.getString(obj, "Source");
                            searchModel.setSource(source);
                            String author = JsonUtils.getString(obj, "Author");
                            searchModel.setAuthor(author);

                            // Keywords follows the same rule: only a non-empty array is copied,
                            // each entry is read with getString, and a two-entry array gives a
                            // two-item list in the same order.
                            if (obj.has("Keywords")){
                                JSONArray keywordsArr = JsonUtils.getJSONArray(obj, "Keywords");
                                if (keywordsArr != null && keywordsArr.length() > 0){
                                    List<String> keywords = new ArrayList<>();
                                    for (int t=0; t<keywordsArr.length(); t++){
                                        String keyword = keywordsArr.getString(t);
                                        keywords.add(keyword);
                                    }
                                    searchModel.setKeywords(keywords);
                                }
                            }

                            searchModels.add(searchModel);
                        }
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
                // The error is also logged through LogUtil. The list built so far is still
                // returned below.
                LogUtil.error("测试TAG", e);
            }
        }

        return searchModels;
    }
}
