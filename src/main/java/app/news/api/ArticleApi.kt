package app.news.api

import app.login.ProgressListener

/**
 * 文件名：ArticleApi
 */
interface ArticleApi {
    /**
     * 加载最新文章
     *
     * @param columnId
     * @param pageSize
     * @param page
     */
    fun loadNewestNews(onReturnListener: ProgressListener, columnId: Int, pageSize: Int, page: Int)

    /**
     * 搜索文章，全部传入，根据不同参数搜索不同内容
     *
     * @param headline
     * @param date
     * @param columnId
     * @param sort
     * @param pageSize
     * @param page
     * @param type
     */
    fun searchNews(onReturnListener: ProgressListener, headline: String, date: Int, columnId: Int,
                          sort: Int, pageSize: Int, page: Int, type: Int)

    /**
     * 加载快讯列表
     *
     * @param onReturnListener
     * @param startDay
     * @param endDay
     * @param pageSize
     * @param page
     */
    fun loadFlashList(onReturnListener: ProgressListener, startDay: String, endDay: String, pageSize: Int, page: Int)

    /**
     * 加载左侧任务栏对应的文章列表
     * 包含分页
     *
     * @param onReturnListener
     * @param channelId
     * @param pageSize
     * @param page
     */
    fun loadChannelNewsPage(onReturnListener: ProgressListener, channelId: String, pageSize: Int, page: Int)

    /**
     * 加载默认结果
     *
     * @param onReturnListener
     * @param channelId
     */
    fun loadChannelNews(onReturnListener: ProgressListener, channelId: String)

    /**
     * 加载文章详情
     *
     * @param onReturnListener
     * @param newsName
     */
    fun loadNewsDetail(onReturnListener: ProgressListener, newsName: String)

    /**
     * 加载相关文章
     *
     * @param onReturnListener
     * @param newsId
     */
    fun loadRelatedNews(onReturnListener: ProgressListener, newsId: Long)

    /**
     * 加载底部栏图片
     *
     * @param onReturnListener
     */
    fun loadBarPictures(onReturnListener: ProgressListener)

    /**
     * 加载频道
     *
     * @param onReturnListener
     */
    fun loadChannels(onReturnListener: ProgressListener)

    /**
     * 加载科创板明星股
     *
     * @param onReturnListener
     */
    fun loadStarStocks(onReturnListener: ProgressListener)

    /**
     * 静态变量
     */
    companion object {
        /**
         * 服务器地址
         */
        const val SEARCH_NEWS_PATH = "Interface/GetNewsListBySearch"
        // Every path is appended to the same base URL by the implementation, so each value is
        // relative and has no leading slash.
        const val CHANNELS_PATH = "Interface/GetChannels"
        const val NEWEST_NEWS_PATH = "Interface/GetNewsListByNewest"
        const val NEWS_PATH = "Interface/GetNews"
        const val RELATE_NEWS_PATH = "Interface/GetNewsListByRelate"
        const val CHANNEL_NEWS_LIST_PATH = "Interface/GetNewsListByChannel"//加载左侧任务栏对应的文章列表，包含分页
        // Same path as CHANNEL_NEWS_LIST_PATH; the two calls differ only in the query string,
        // paged or default.
        const val CHANNEL_NEWS_TOP_PATH = "Interface/GetNewsListByChannel"//加载左侧任务栏对应的文章列表，只加载默认结果
        const val PICTURE_PATH = "Interface/GetAndroidIosPicture"
        // Lower-case "interface" unlike the other paths; any match on the path segment has to keep
        // this casing.
        const val FLASH_LIST_PATH = "interface/GetFlashList"

        /**
         * 标识TAG
         */
        const val SEARCH_TAG = "TAG_GET_ART_SEARCH"
        // Tags travel with every onSuccess and onFailure call so one listener can tell which
        // request answered; each value must stay distinct.
        const val CHANNELS_TAG = "tag_GetChannels"
        const val NEWEST_NEWS_TAG = "tag_GetNewsListByNewest"
        const val NEWS_TAG = "tag_GetNews"
        const val RELATE_NEWS_TAG = "tag_GetNewsListByRelate"
        const val CHANNEL_NEWS_TAG = "tagGetNewsListByChannel" //加载左侧任务栏对应的文章列表，包含分页
        // Needs a value of its own even though the path is shared, or paged and default channel
        // results could not be told apart.
        const val CHANNEL_NEWS_TOP_TAG = "tagGetNewsListByChannelTop" //加载左侧任务栏对应的文章列表，只加载默认结果
        const val STAR_STOCKS_TAG = "TAG_GET_STAR_STOCKS"
        const val BAR_PICTURE_TAG = "TAG_GET_BAR_PICTURE"
        const val FLASH_LIST_TAG = "TAG_GET_FLASH_LIST"
    }
}
