/*
 * Declares the live-room calls: loading a list of rooms, loading one room, loading its stocks, and
 * posting a list of LiveModel.StocksBean entries. Each call reports to a ProgressListener. The
 * companion holds server paths, result tags and fixed parameter values used with these calls.
 */
package app.news.api

import app.login.ProgressListener
import io.dcloud.H5074A4C4.models.LiveModel

/**
 * Every method returns Unit, so results reach the caller only through the listener argument.
 */
interface LiveApi {
    /**
     * 加载直播间列表
     *
     * @param listener
     * @param date
     * @param pageSize
     * @param page
     */
    fun loadLiveList(listener: ProgressListener,
                     channel: String,
                     date: String,
                     pageSize: Int,
                     page: Int,
                     type: Int,
                     model: Int)

    /**
     * 加载指定直播间
     *
     * @param listener
     * @param liveId 直播间ID
     */
    fun loadLive(listener: ProgressListener,
                 liveId: String,
                 date: String,
                 pageSize: Int,
                 page: Int,
                 type: Int,
                 model: Int)

    /**
     * 加载指定直播间股票
     *
     * @param listener
     * @param liveId 直播间ID
     */
    fun loadLiveStocks(listener: ProgressListener, liveId: String)

    /**
     * 提交股票信息
     *
     * @param stocks
     * @param listener
     */
    fun postStocks(stocks: List<LiveModel.StocksBean>, listener: ProgressListener)

    /**
     * 静态变量
     */
    companion object {
        /**
         * 服务器地址
         */

        const val LIVE_LIST_PATH = "Interface/GetLiveList"
        const val LIVE_PATH = "Interface/GetLive"
        // Holds the same path string as ArticleApi.CHANNEL_NEWS_PATH and CHANNEL_NEWS_LIST_PATH.
        const val CHANNEL_NEWS_PATH = "Interface/GetNewsListByChannel"

        /**
         * 标识TAG
         */

        const val LIVE_DETAIL_INFO_TAG = "TAG_GET_LIVE_DETAIL_INFO"
        // These tags are distinct strings, so results on a shared listener can be told apart.
        const val LIVE_DETAIL_STOCK_TAG = "TAG_GET_LIVE_DETAIL_STOCK"
        const val LIVE_BANNER_TAG = "TAG_GET_LIVE_BANNER"
        const val LIVE_LIST_HOME_TAG = "TAG_GET_LIVE_LIST_HOME"

        /**
         * 参数
         */
        const val BLANK = ""
        // TYPE_NONE is -1, which lies outside the 0 to 2 range of the other TYPE values.
        const val TYPE_NONE = -1
        const val TYPE_ZERO = 0
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val MODE_ONE = 1
        const val MODE_TWO = 2
    }

}
