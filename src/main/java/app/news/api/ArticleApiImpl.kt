/*
 * Implements ArticleApi by building a GET address for each call from a path constant and query
 * parameters, passing it through ServiceHosts.url and executing it with HttpRequestBuilder. Each
 * request gets its own private callback that holds the caller's ProgressListener. The callback
 * reads the response body as text and either parses it into a JSONArray or JSONObject or keeps it
 * as a String. It then reports onSuccess with that value or onFailure with null. Every report
 * carries the ArticleApi tag for that request, so one listener can serve several calls and tell
 * their results apart, and no state is kept between calls.
 */
package app.news.api

import app.common.ServiceHosts
import app.login.ProgressListener
import app.login.EncryptUtils
import app.network.HttpRequestBuilder
import app.callback.JsonCallback
import okhttp3.Call
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 *   实现
 */
class ArticleApiImpl : ArticleApi {
    /**
     * 最新文章
     *
     * @param onReturnListener 回调接口
     * @param columnId         栏目ID
     */
    override fun loadNewestNews(onReturnListener: ProgressListener, columnId: Int, pageSize: Int, page: Int) {
        // Parameters are concatenated as they are: for columnId 3, pageSize 20 and page 1 the
        // query reads ColumnID=3&PageSize=20&Page=1.
        val url = ServiceHosts.url("https://app.newsapp.example/" + ArticleApi.NEWEST_NEWS_PATH + "?ColumnID=" + columnId + "&PageSize=" + pageSize + "&Page=" + page)
        // The method returns nothing; the outcome reaches the caller only through the listener
        // wrapped in NewestNewsCallback.
        HttpRequestBuilder.get()
                .url(url)
                .build()
                .execute(NewestNewsCallback(onReturnListener))
    }

    /**
     * 获取最新文章回调
     */
    private class NewestNewsCallback(private val listener: ProgressListener) : JsonCallback<JSONArray>() {
        /**
         * Reads the whole body as one string and parses it as a JSON array. A missing response or
         * body yields null instead of throwing, while a body that is not a JSON array makes the
         * JSONArray constructor throw JSONException.
         */
        override fun parseNetworkResponse(response: Response?, id: Int): JSONArray? {
            val body = if (response != null) response.body() else null
            // OkHttp lets a response body be read by string() only once, so the text is captured
            // here and used for parsing.
            val jsonStr = if (response != null && body != null) body.string() else null

            return if (jsonStr != null) JSONArray(jsonStr) else null
        }

        /**
         * A null result is reported with the same null value and tag as a transport error, so the
         * listener cannot tell an empty body from a failed call.
         */
        override fun onResponse(result: JSONArray?, id: Int) {
            if (result == null) {
                listener.onFailure(null, ArticleApi.NEWEST_NEWS_TAG)
            } else {
                listener.onSuccess(result, ArticleApi.NEWEST_NEWS_TAG)
            }
        }

        /**
         * The call and exception are dropped; the listener only sees a null value and
         * NEWEST_NEWS_TAG.
         */
        override fun onError(call: Call?, e: Exception?, id: Int) {
            listener.onFailure(null, ArticleApi.NEWEST_NEWS_TAG)
        }
    }

    /**
     * 搜索文章，全部传入，根据不同参数搜索不同内容
     *
     * @param listener
     * @param headline
     * @param date
     * @param columnId
     * @param sort
     * @param pageSize
     * @param page
     * @param type
     */
    override fun searchNews(listener: ProgressListener, headline: String, date: Int, columnId: Int, sort: Int, pageSize: Int, page: Int, type: Int) {
        // Only headline is URL-encoded, as UTF-8, because it is free text; for headline "a b" with
        // every number 0 the query starts Headline=a+b&Date=0. The numeric fields go in as plain
        // integers, and all seven parameters are always sent.
        val params = "Headline=" + java.net.URLEncoder.encode(headline, "UTF-8") +
                "&Date=" + date +
                "&ColumnID=" + columnId +
                "&Sort=" + sort +
                "&PageSize=" + pageSize +
                "&Page=" + page +
                "&Type=" + type
        // The base address and SEARCH_NEWS_PATH are joined with "?" before params, and the
        // combined string is what ServiceHosts.url receives.
        val url = ServiceHosts.url("https://app.newsapp.example/" + ArticleApi.SEARCH_NEWS_PATH + "?" + params)
        HttpRequestBuilder.get()
                .url(url)
                .build()
                .execute(SearchNewsCallback(listener))
    }

    /**
     * 搜索文章回调
     */
    private class SearchNewsCallback(private val listener: ProgressListener) : JsonCallback<JSONArray>() {
        /**
         * Parses the search body as a JSON array, the same way NewestNewsCallback does.
         */
        override fun parseNetworkResponse(response: Response?, id: Int): JSONArray? {
            val body = if (response != null) response.body() else null
            val jsonStr = if (response != null && body != null) body.string() else null

            return if (jsonStr != null) JSONArray(jsonStr) else null
        }

        /**
         * Both outcomes carry SEARCH_TAG, which lets search results be routed apart from other
         * article calls on a shared listener.
         */
        override fun onResponse(result: JSONArray?, id: Int) {
            if (result == null) {
                listener.onFailure(null, ArticleApi.SEARCH_TAG)
            } else {
                listener.onSuccess(result, ArticleApi.SEARCH_TAG)
            }
        }

        /**
         * Transport errors are reported exactly like an empty body.
         */
        override fun onError(call: Call?, e: Exception?, id: Int) {
            listener.onFailure(null, ArticleApi.SEARCH_TAG)
        }
    }

    /**
     * 加载快讯
     *
     * @param onReturnListener
     * @param startDay
     * @param endDay
     * @param pageSize
     * @param page
     */
    override fun loadFlashList(onReturnListener: ProgressListener, startDay: String, endDay: String, pageSize: Int, page: Int) {
        // The builder starts with the address already ending in "?", which is why the branches
        // below add their first parameter without a leading "&".
        val url = StringBuilder(ServiceHosts.url("https://app.newsapp.example/" + ArticleApi.FLASH_LIST_PATH + "?"))
        // Dates are sent only as a pair: if either string is empty, both are left out. For
        // startDay "S", endDay "E", pageSize 20 and page 0 the query is StartDay=S&EndDay=E with
        // no paging, because paging needs both values non-zero.
        if (!startDay.isEmpty() && !endDay.isEmpty()) {
            url.append("StartDay=$startDay&EndDay=$endDay")
            if (pageSize != 0 && page != 0) {
                url.append("&PageSize=$pageSize&Page=$page")
            }
        } else {
            // Without dates the paging part is the first parameter and so has no leading "&"; if
            // paging is zero as well, the address ends in a bare "?".
            if (pageSize != 0 && page != 0) {
                url.append("PageSize=$pageSize&Page=$page")
            }
        }

        // The StringBuilder is turned into a string only here, after every optional part has been
        // appended.
        HttpRequestBuilder.get()
                .url(url.toString())
                .build()
                .execute(FlashListCallback(onReturnListener))
    }

    /**
     * 加载快讯回调
     */
    private class FlashListCallback(private val listener: ProgressListener) : JsonCallback<String>() {
        /**
         * The flash list body is returned as raw text without JSON parsing, so the listener
         * receives a String and has to parse it itself.
         */
        override fun parseNetworkResponse(response: Response?, id: Int): String? {
            val body = if (response != null) response.body() else null
            return if (response != null && body != null) body.string() else null
        }

        /**
         * Success carries the raw text under FLASH_LIST_TAG; an absent body counts as failure.
         */
        override fun onResponse(result: String?, id: Int) {
            if (result == null) {
                listener.onFailure(null, ArticleApi.FLASH_LIST_TAG)
            } else {
                listener.onSuccess(result, ArticleApi.FLASH_LIST_TAG)
            }
        }

        /**
         * Errors give a null value with the same tag.
         */
        override fun onError(call: Call?, e: Exception?, id: Int) {
            listener.onFailure(null, ArticleApi.FLASH_LIST_TAG)
        }
    }

    /**
     * 加载左侧任务栏对应的文章列表
     * 包含分页
     *
     * @param onReturnListener
     * @param channelId        频道ID
     */
    override fun loadChannelNewsPage(onReturnListener: ProgressListener, channelId: String, pageSize: Int, page: Int) {
        // Sends ChannelID, PageSize and Page to CHANNEL_NEWS_LIST_PATH. This is the same path
        // string that loadChannelNews uses, but that call leaves out paging.
        val url = ServiceHosts.url("https://app.newsapp.example/" + ArticleApi.CHANNEL_NEWS_LIST_PATH + "?ChannelID=" + channelId + "&PageSize=" + pageSize + "&Page=" + page)
        HttpRequestBuilder.get()
                .url(url)
                .build()
                .execute(ChannelNewsCallback(onReturnListener))
    }

    /**
     * 回调
     */
    private class ChannelNewsCallback(private val listener: ProgressListener) : JsonCallback<JSONArray>() {

        /**
         * The paged channel list is parsed as a JSON array.
         */
        override fun parseNetworkResponse(response: Response?, id: Int): JSONArray? {
            val body = if (response != null) response.body() else null
            val jsonStr = if (response != null && body != null) body.string() else null

            return if (jsonStr != null) JSONArray(jsonStr) else null
        }

        /**
         * CHANNEL_NEWS_TAG keeps paged channel results separate from the unpaged ones that hit the
         * same server path.
         */
        override fun onResponse(result: JSONArray?, id: Int) {
            if (result == null) {
                listener.onFailure(null, ArticleApi.CHANNEL_NEWS_TAG)
            } else {
                listener.onSuccess(result, ArticleApi.CHANNEL_NEWS_TAG)
            }
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {
            listener.onFailure(null, ArticleApi.CHANNEL_NEWS_TAG)
        }
    }

    /**
     * 加载左侧任务栏对应的文章列表
     * 只加载默认结果
     *
     * @param onReturnListener
     * @param channelId        频道ID
     */
    override fun loadChannelNews(onReturnListener: ProgressListener, channelId: String) {
        // Sends only ChannelID, with no PageSize or Page.
        val url = ServiceHosts.url("https://app.newsapp.example/" + ArticleApi.CHANNEL_NEWS_TOP_PATH + "?ChannelID=" + channelId)
        HttpRequestBuilder.get()
                .url(url)
                .build()
                .execute(ChannelTopNewsCallback(onReturnListener))
    }

    /**
     * 频道回调
     */
    private class ChannelTopNewsCallback(private val listener: ProgressListener) : JsonCallback<JSONArray>() {

        /**
         * Parses the same way as ChannelNewsCallback.
         */
        override fun parseNetworkResponse(response: Response?, id: Int): JSONArray? {
            val body = if (response != null) response.body() else null
            val jsonStr = if (response != null && body != null) body.string() else null

            return if (jsonStr != null) JSONArray(jsonStr) else null
        }

        /**
         * At the listener, only CHANNEL_NEWS_TOP_TAG tells this result apart from
         * loadChannelNewsPage's, since both use the same path and the same parsing.
         */
        override fun onResponse(result: JSONArray?, id: Int) {
            if (result == null) {
                listener.onFailure(null, ArticleApi.CHANNEL_NEWS_TOP_TAG)
            } else {
                listener.onSuccess(result, ArticleApi.CHANNEL_NEWS_TOP_TAG)
            }
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {
            listener.onFailure(null, ArticleApi.CHANNEL_NEWS_TOP_TAG)
        }
    }

    /**
     * 加载文章详情
     *
     * @param onReturnListener
     * @param newsName         NewsName
     */
    override fun loadNewsDetail(onReturnListener: ProgressListener, newsName: String) {
        // The article is picked by the NewsName string, whereas loadRelatedNews looks articles up
        // by the numeric NewsID.
        val url = ServiceHosts.url("https://app.newsapp.example/" + ArticleApi.NEWS_PATH + "?NewsName=" + newsName)
        HttpRequestBuilder.get()
                .url(url)
                .build()
                .execute(NewsCallback(onReturnListener))
    }

    /**
     * 回调
     */
    private class NewsCallback(private val listener: ProgressListener) : JsonCallback<JSONObject>() {
        /**
         * Unlike the list callbacks, this parses the detail body as a single JSONObject; a
         * top-level array would make the constructor throw.
         */
        override fun parseNetworkResponse(response: Response?, id: Int): JSONObject? {
            val body = if (response != null) response.body() else null
            val jsonStr = if (response != null && body != null) body.string() else null
            return if (jsonStr != null) JSONObject(jsonStr) else null
        }

        /**
         * The listener gets the JSONObject under NEWS_TAG, or null under the same tag.
         */
        override fun onResponse(result: JSONObject?, id: Int) {
            if (result == null) {
                listener.onFailure(null, ArticleApi.NEWS_TAG)
            } else {
                listener.onSuccess(result, ArticleApi.NEWS_TAG)
            }
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {
            listener.onFailure(null, ArticleApi.NEWS_TAG)
        }
    }

    /**
     * 加载相关文章
     *
     * @param onReturnListener
     * @param newsId           文章ID
     */
    override fun loadRelatedNews(onReturnListener: ProgressListener, newsId: Long) {
        // newsId is a Long appended in decimal form, so 12345 gives NewsID=12345.
        val url = ServiceHosts.url("https://app.newsapp.example/" + ArticleApi.RELATE_NEWS_PATH + "?NewsID=" + newsId)
        HttpRequestBuilder.get()
                .url(url)
                .build()
                .execute(RelatedNewsCallback(onReturnListener))
    }

    /**
     * 回调
     */
    private class RelatedNewsCallback(private val listener: ProgressListener) : JsonCallback<JSONArray>() {
        /**
         * Related articles are parsed as a JSON array, like the other list responses.
         */
        override fun parseNetworkResponse(response: Response?, id: Int): JSONArray? {
            val body = if (response != null) response.body() else null
            val jsonStr = if (response != null && body != null) body.string() else null

            return if (jsonStr != null) JSONArray(jsonStr) else null
        }

        override fun onResponse(result: JSONArray?, id: Int) {
            if (result == null) {
                listener.onFailure(null, ArticleApi.RELATE_NEWS_TAG)
            } else {
                listener.onSuccess(result, ArticleApi.RELATE_NEWS_TAG)
            }
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {
            listener.onFailure(null, ArticleApi.RELATE_NEWS_TAG)
        }
    }

    /**
     * 加载底部栏图片
     *
     * @param onReturnListener
     */
    override fun loadBarPictures(onReturnListener: ProgressListener) {
        // systemType is fixed at 1 for every call, and the method takes no other input.
        val url = ServiceHosts.url("https://app.newsapp.example/" + ArticleApi.PICTURE_PATH + "?systemType=1")
        HttpRequestBuilder.get()
                .url(url)
                .build()
                .execute(BarPictureCallback(onReturnListener))
    }

    /**
     * 回调
     */
    private class BarPictureCallback(private val listener: ProgressListener) : JsonCallback<String>() {
        /**
         * Kept as raw text, like the channel and flash list responses.
         */
        override fun parseNetworkResponse(response: Response?, id: Int): String? {
            val body = if (response != null) response.body() else null
            return if (response != null && body != null) body.string() else null
        }

        override fun onResponse(result: String?, id: Int) {
            if (result == null) {
                listener.onFailure(null, ArticleApi.BAR_PICTURE_TAG)
            } else {
                listener.onSuccess(result, ArticleApi.BAR_PICTURE_TAG)
            }
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {
            listener.onFailure(null, ArticleApi.BAR_PICTURE_TAG)
        }
    }

    /**
     * 加载频道
     *
     * @param onReturnListener
     */
    override fun loadChannels(onReturnListener: ProgressListener) {
        // The channel request carries no query string at all.
        val url = ServiceHosts.url("https://app.newsapp.example/" + ArticleApi.CHANNELS_PATH)

        HttpRequestBuilder.get()
                .url(url)
                .build()
                .execute(ChannelsCallback(onReturnListener))
    }

    /**
     * 回调
     */
    private class ChannelsCallback(private val listener: ProgressListener) : JsonCallback<String>() {
        /**
         * The channel list is handed on as unparsed text.
         */
        override fun parseNetworkResponse(response: Response?, id: Int): String? {
            val body = if (response != null) response.body() else null
            return if (response != null && body != null) body.string() else null
        }

        /**
         * Success and failure are both tagged CHANNELS_TAG.
         */
        override fun onResponse(result: String?, id: Int) {
            if (result == null) {
                listener.onFailure(null, ArticleApi.CHANNELS_TAG)
            } else {
                listener.onSuccess(result, ArticleApi.CHANNELS_TAG)
            }
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {
            listener.onFailure(null, ArticleApi.CHANNELS_TAG)
        }
    }


    /**
     * 加载科创板明星股
     *
     * @param onReturnListener
     */
    override fun loadStarStocks(onReturnListener: ProgressListener) {
        /*
        {
            "action": "getSecuReportBysecu",
            "source": "globalapp",
            "secucode": "000688.SH"
        }
         */
        val param = LinkedHashMap<String, String>()
        // param is a LinkedHashMap, so its entries keep insertion order (action first, then
        // secucode) when passed to EncryptUtils.encrypt.
        param["action"] = "getSecuReportBysecu"
        val secuCode = "000688.SH"
        param["secucode"] = secuCode
        // signedKeys names the map entries given to EncryptUtils.encrypt as its key list. source
        // is written into the query below but is in neither the map nor this list.
        val signedKeys = ArrayList<String>()
        signedKeys.add("action")
        signedKeys.add("secucode")
        // The query repeats action and secucode in plain form, then adds source and the encrypt
        // value that EncryptUtils.encrypt computes from the map and key list.
        val query = "?action=getSecuReportBysecu&secucode=" + secuCode + "&source=globalapp&encrypt=" + EncryptUtils.encrypt(
            param,
            signedKeys.toTypedArray(), "YOUR_ENCRYPT_KEY")
        // Unlike every other method here, this request goes to a separate quote host, with the
        // whole query appended to its report path.
        val url = ServiceHosts.url("https://quoteapi.newsapp.example/quotehandler/report" + query)

        HttpRequestBuilder.get()
                .url(url)
                .build()
                .execute(StarStocksCallback(onReturnListener))
    }

    /**
     * 回调
     */
    private class StarStocksCallback(private val listener: ProgressListener) : JsonCallback<String>() {
        /**
         * The stock report is passed on as raw text.
         */
        override fun parseNetworkResponse(response: Response?, id: Int): String? {
            val body = if (response != null) response.body() else null
            return if (response != null && body != null) body.string() else null
        }

        /**
         * Tagged STAR_STOCKS_TAG in both outcomes.
         */
        override fun onResponse(result: String?, id: Int) {
            if (result == null) {
                listener.onFailure(null, ArticleApi.STAR_STOCKS_TAG)
            } else {
                listener.onSuccess(result, ArticleApi.STAR_STOCKS_TAG)
            }
        }

        /**
         * Errors give a null value with the same tag.
         */
        override fun onError(call: Call?, e: Exception?, id: Int) {
            listener.onFailure(null, ArticleApi.STAR_STOCKS_TAG)
        }
    }

}
