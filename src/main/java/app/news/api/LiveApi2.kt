/*
 * Builds live-data GET URLs, sends them through HttpRequestBuilder and returns each body as a raw
 * string through LiveCallback. LiveCallback tags every result with the LiveApi tag of the call.
 * The list and banner calls share loadList and differ only in the tag, while getLiveStocks adds a
 * signature from EncryptUtils.
 */
package app.news.api

import app.callback.JsonCallback
import app.common.ServiceHosts
import app.login.EncryptUtils
import app.login.ProgressListener
import app.network.HttpRequestBuilder
import io.dcloud.H5074A4C4.models.LiveModel
import okhttp3.Call
import okhttp3.Response
import java.util.LinkedHashMap

/**
 * 直播接口：直播列表、轮播、直播详情、直播股票行情；结果以字符串交给 listener，标识见 LiveApi。
 */
class LiveApi2 {
    /**
     * 加载直播列表
     *
     * @param channel   频道名，可为空
     * @param channelId 频道ID
     * @param type      直播状态，TYPE_NONE 为全部
     */
    fun getLiveList(listener: ProgressListener, channel: String, channelId: String, type: Int, model: Int, pageSize: Int, page: Int) {
        // Same query as getLiveBanner; only the LIVE_LIST_HOME_TAG tag tells the listener which
        // answer this is.
        loadList(listener, LiveApi.LIVE_LIST_HOME_TAG, channel, channelId, type, model, pageSize, page)
    }

    /**
     * 加载轮播直播
     */
    fun getLiveBanner(listener: ProgressListener, channel: String, channelId: String, type: Int, model: Int, pageSize: Int, page: Int) {
        loadList(listener, LiveApi.LIVE_BANNER_TAG, channel, channelId, type, model, pageSize, page)
    }

    private fun loadList(listener: ProgressListener, tag: String, channel: String, channelId: String, type: Int, model: Int, pageSize: Int, page: Int) {
        // Values are concatenated as they are. Channel "", channelId "12", type 0, model 1,
        // pageSize 20 and page 1 give "?Channel=&ChannelID=12&Type=0&Model=1&PageSize=20&Page=1"
        // after the list path.
        val url = ServiceHosts.url("https://app.newsapp.example/" + LiveApi.LIVE_LIST_PATH + "?Channel=" + channel + "&ChannelID=" + channelId +
                "&Type=" + type + "&Model=" + model + "&PageSize=" + pageSize + "&Page=" + page)
        HttpRequestBuilder.get()
                .url(url)
                .build()
                .execute(LiveCallback(listener, tag))
    }

    /**
     * 加载直播详情
     *
     * @param liveName 直播名
     */
    fun getLiveDetail(listener: ProgressListener, liveName: String) {
        // The detail is fetched by live name alone, under LIVE_DETAIL_INFO_TAG.
        val url = ServiceHosts.url("https://app.newsapp.example/" + LiveApi.LIVE_PATH + "?LiveName=" + liveName)
        HttpRequestBuilder.get()
                .url(url)
                .build()
                .execute(LiveCallback(listener, LiveApi.LIVE_DETAIL_INFO_TAG))
    }

    /**
     * 加载直播股票行情，与 ArticleApiImpl.loadStarStocks 同一行情服务
     */
    fun getLiveStocks(stocks: List<LiveModel.StocksBean>?, listener: ProgressListener) {
        // Codes are joined with commas, so codes A and B give "A,B". A null list gives an empty
        // secucode.
        val secuCode = stocks.orEmpty().joinToString(",") { it.code }
        // Insertion order is the order EncryptUtils signs in. Only action and secucode are signed;
        // source is not.
        val param = LinkedHashMap<String, String>()
        param["action"] = "getSecuReportBysecu"
        param["secucode"] = secuCode
        val url = ServiceHosts.url("https://quoteapi.newsapp.example/quotehandler/report?action=getSecuReportBysecu&secucode=" + secuCode +
                "&source=globalapp&encrypt=" + EncryptUtils.encrypt(param, arrayOf("action", "secucode"), "YOUR_ENCRYPT_KEY"))
        HttpRequestBuilder.get()
                .url(url)
                .build()
                .execute(LiveCallback(listener, LiveApi.LIVE_DETAIL_STOCK_TAG))
    }

    /**
     * 回调：原始字符串交给 listener 解析
     */
    private class LiveCallback(private val listener: ProgressListener, private val tag: String) : JsonCallback<String>() {
        /**
         * A missing response or body yields null, which onResponse reports as a failure.
         */
        override fun parseNetworkResponse(response: Response?, id: Int): String? {
            val body = if (response != null) response.body() else null
            return if (response != null && body != null) body.string() else null
        }

        override fun onResponse(result: String?, id: Int) {
            // Turns an empty result into onFailure, so the listener sees only two outcomes.
            if (result == null) {
                listener.onFailure(null, tag)
            } else {
                listener.onSuccess(result, tag)
            }
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {
            // The exception is dropped; the listener gets null data and the tag.
            listener.onFailure(null, tag)
        }
    }
}
