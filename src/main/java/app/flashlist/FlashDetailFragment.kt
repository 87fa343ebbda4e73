/*
 * Shows one flash news item passed in through the fragment arguments, with that day's flash list
 * below it and a set of share actions. newInstance puts the item into the arguments, and onCreate
 * reads it back. The base class's onViewCreated then runs initViews (title bar, adapter, item
 * text), bindListeners and initData, which starts the list request. The repository answers through
 * onSuccess, where the JSON is parsed, regrouped by groupByDay into date-title and content rows
 * and handed to the adapter. All clicks arrive in handleClick, which dispatches on view id; the
 * share bottom sheet and the WeChat dialog are built on first use and then reused.
 */
package app.flashlist

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import app.binding.FlashDetailFragmentBinding
import app.common.Navigator
import app.flash.adapter.FlashListAdapter
import app.news.api.ArticleApiImpl
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import io.dcloud.H5074A4C4.R
import io.dcloud.H5074A4C4.controllers.ShareController
import io.dcloud.H5074A4C4.models.FlashModelListItem
import io.dcloud.H5074A4C4.ui.activities.DetailKtActivity
import io.dcloud.H5074A4C4.utils.DateUtils
import io.dcloud.H5074A4C4.widgets.TitleBarCustomView
import java.io.Serializable

/**
 * 快讯细节
 * [FlashDetailFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FlashDetailFragment : BaseFragment2<FlashDetailFragmentBinding>(),
    FlashListAdapter.OnItemClickListener {
    /**
     * These are instance properties, so newInstance reaches them through the apply receiver of the
     * new fragment, and onCreate reads the arguments with the same keys.
     */
    val param1Key = "param1"
    val param2Key = "param2"

    private var param1Value: String? = ""
    /**
     * The item shown at the top. When it is null, each reader falls back: empty body text, time 0
     * for the date, and the site root for the share link.
     */
    private var flashItem: FlashModelListItem? = null

    // 适配器
    private lateinit var flashAdapter: FlashListAdapter
    /**
     * Created in initData before the request goes out, because onSuccess and onItemClick both use
     * it. It holds the grouped rows, so it also contains the inserted date-title rows.
     */
    private lateinit var flashModelList: MutableList<FlashModelListItem>

    // 分享dialog
    private var shareSheet: BottomSheetDialog? = null
    private var twitterIcon: View? = null
    private var facebookIcon: View? = null
    private var linkedinIcon: View? = null
    private var whatsappIcon: View? = null
    private var wechatIcon: View? = null
    private var moreIcon: View? = null
    private var cancelView: View? = null

    // 微信扩展的dialog
    private var friendsView: View? = null
    private var momentView: View? = null
    private var dialogCancelView: View? = null
    private var titleBar: TitleBarCustomView? = null
    private var wechatDialog: AlertDialog? = null

    /**
     * When the item exists and has a non-zero flashID, the id is appended to the detail path
     * (flashID 42 ends the link in "/flashdetail/42"). Otherwise the site's root address is used.
     */
    private fun getShareUrl(): String =
        flashItem.let { item ->
            if (item != null && item.flashID != 0L) {
                "http://www.newsdesk.example/flashdetail/" + item.flashID
            } else {
                "https://www.newsdesk.example/"
            }
        }

    /**
     * Lazy, so it is looked up once on first access. titleBar must already be set (initViews runs
     * before bindListeners); otherwise the cached result stays null for the whole lifetime of the
     * fragment.
     */
    val rightButton: ImageButton? by lazy {
        titleBar?.findViewById<ImageButton>(R.id.imgBtn_titlebar_custom_right)
    }

    /**
     * Created on the first fetchFlashList call.
     */
    private val repository by lazy { ArticleApiImpl() }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment FlashDetailFragment.
         */
        fun newInstance(param1: String?, param2: Serializable?) =
            FlashDetailFragment().apply {
                // param2 must be a FlashModelListItem (or null), because onCreate casts it back to
                // that type.
                arguments = Bundle().apply {
                    putString(param1Key, param1)
                    putSerializable(param2Key, param2)
                }
            }
    }

    fun fetchFlashList() {
        // Start and end are both today's date, so the request covers a single day.
        val todayDate: String = DateUtils.todayDate()
        val endDate: String = DateUtils.todayDate()
        // Passes this fragment as the callback, so the result comes back through onSuccess with
        // its tag.
        repository.loadFlashList(this, todayDate, endDate, 0, 0);
    }

    override fun onItemClick(position: Int) {
        // position indexes the grouped list, date-title rows included, so the item opened is the
        // row's own copy.
        Navigator.openFlashDetail(activity, flashModelList[position])
    }

    override fun onHeaderClick() {
    }

    override fun onSeeAllClick() {
        Navigator.openFlashList(activity)
    }

    override fun <T> onSuccess(response: T, tag: String?) {
        // Responses for any other tag, or ones that are not Strings, are ignored.
        if (tag == "TAG_GET_FLASH_LIST" && response is String) {
            try {
                var flashModels: Array<FlashModelListItem>?
                val data = response as String
                // A JSON array maps to an array of items. Any parse or later exception is
                // swallowed by the empty catch, and the screen is left unchanged.
                flashModels = Gson().fromJson(data, Array<FlashModelListItem>::class.java)
                if (flashModels != null) {
                    // Replaces rather than appends, so repeated responses do not stack up
                    // duplicates.
                    if (flashModelList.size > 0) {
                        flashModelList.clear()
                    }
                    flashModelList.addAll(groupByDay(flashModels))
                    // 适配器加载数据
                    if (flashModelList.size > 0) {
                        getBinding().rvFlashDetail.visibility = View.VISIBLE
                        getBinding().tvFlashDetailMore.visibility = View.GONE
                    } else {
                        getBinding().rvFlashDetail.visibility = View.GONE
                        getBinding().tvFlashDetailMore.visibility = View.VISIBLE
                    }
                    // The adapter is given the fragment's own list instance, not a new list.
                    flashAdapter.setFlashList(flashModelList)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun <T> onFailure(error: T, tag: String?) {
    }

    override fun initData() {
        flashModelList = ArrayList<FlashModelListItem>()
        fetchFlashList()
    }

    override fun bindListeners() {
        // rightButton is resolved here for the first time, after initViews has set titleBar.
        rightButton?.setOnClickListener(this)
        getBinding().layoutShare.ivTwitterSmall.setOnClickListener(this)
        getBinding().layoutShare.ivFacebookSmall.setOnClickListener(this)
        getBinding().layoutShare.ivLinkinSmall.setOnClickListener(this)
        getBinding().layoutShare.ivYoutubeSmall.setOnClickListener(this)
        getBinding().tvFlashDetailMore.setOnClickListener(this)
    }

    override fun initViews() {
        // The host must be a DetailKtActivity; with any other host this cast throws.
        titleBar = (activity as DetailKtActivity).titleBar
        titleBar?.setTitleBarLogoInRight(R.mipmap.icon_news_share)
        titleBar?.setTitleBarLogoInRightVisibility(true)
        flashAdapter = FlashListAdapter(0, this)
        getBinding().rvFlashDetail.adapter = flashAdapter
        // A missing item or time is formatted as 0 millis, and a null formatter result becomes
        // empty text.
        getBinding().tvFlashDetailDate.text =
            DateUtils.formatMillisEnglish(flashItem?.time ?: 0L, DateUtils.shortTimePattern)
                ?: ""
        getBinding().tvFlashDetailContent.text = flashItem?.flashBody ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        param1Value = arguments?.getString(param1Key)
        // A missing item leaves flashItem null; a different serializable under param2 makes
        // onCreate throw.
        flashItem = arguments?.getSerializable(param2Key) as FlashModelListItem?
    }

    override fun handleClick(v: View?) {
        super.handleClick(v)
        // Every listener in this fragment is this object, so the view id alone decides the action.
        // A null view matches no branch.
        when (v?.id) {
            R.id.imgBtn_titlebar_custom_right -> {
                // The sheet is built on the first tap only and reused after that, so its icons are
                // bound once.
                if (shareSheet == null) {
                    createShareSheet()
                }
                shareSheet?.show()
            }

            R.id.tv_flash_detail_more -> {
                Navigator.openFlashList(activity)
            }

            R.id.iv_twitter_small -> {
                // The four small icons open fixed profile pages through ACTION_VIEW; they do not
                // share the current item.
                val intent2 = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/newsdeskcn")
                )
                this.startActivity(intent2)
            }

            R.id.iv_facebook_small -> {
                val intent3 = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://m.facebook.com/newsdesk")
                )
                this.startActivity(intent3)
            }

            R.id.iv_linkin_small -> {
                val intent4 = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.linkedin.com/company/newsdesk/")
                )
                this.startActivity(intent4)
            }

            R.id.iv_youtube_small -> {
                val intent5 = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://m.youtube.com/c/newsdesk")
                )
                this.startActivity(intent5)
            }
            // 分享
            R.id.iv_twitter -> {
                // Each share target builds its link with ShareController from an empty title and
                // the item's share URL, then opens it with ACTION_VIEW.
                val twitterUrl: String = ShareController.buildShareUrl(
                    "",
                    getShareUrl(),
                    ShareController.SHARE_TYPE.TWITTER
                )
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(twitterUrl)
                )
                this.startActivity(intent)
            }

            R.id.iv_facebook -> {
                val facebookUrl: String = ShareController.buildShareUrl(
                    "",
                    getShareUrl(),
                    ShareController.SHARE_TYPE.FACEBOOK,
                )
                val intent1 = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(facebookUrl)
                )
                this.startActivity(intent1)
            }

            R.id.iv_linkin -> {
                val linkinUrl: String = ShareController.buildShareUrl(
                    "",
                    getShareUrl(),
                    ShareController.SHARE_TYPE.LINKEDIN,
                )
                val intent6 = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(linkinUrl)
                )
                this.startActivity(intent6)
            }

            R.id.iv_whatsapp -> {
                val whatsappUrl: String = ShareController.buildShareUrl(
                    "",
                    getShareUrl(),
                    ShareController.SHARE_TYPE.WHATSAPP,
                )
                val intent1 = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(whatsappUrl)
                )
                this.startActivity(intent1)
            }

            R.id.iv_wechat -> {
                // 先检测微信是否安装
                val isInstalled: Boolean = ShareController.checkWeChatInstalled(
                    activity,
                )
                // When WeChat is missing, the tap does nothing and the share sheet stays open.
                if (!isInstalled) {
                    return
                }
                // The WeChat scene dialog is shown before the sheet is closed.
                showWechatDialog()
                shareSheet?.dismiss()
            }

            R.id.iv_more -> {
                // Sends only the share URL as plain text through the system chooser.
                val intent7 = Intent(Intent.ACTION_SEND)
                intent7.type = "text/plain"
                intent7.putExtra(Intent.EXTRA_TEXT, getShareUrl())
                startActivity(Intent.createChooser(intent7, "Share"))
            }

            R.id.tv_cancel -> {
                shareSheet?.dismiss()
            }

            R.id.tv_shareto_friends -> {
                // 微信好友
                // 先检测微信是否安装
                val isInstalled2: Boolean = ShareController.checkWeChatInstalled(
                    activity,
                )
                if (!isInstalled2) {
                    return
                }
                // Shares the URL with the flash body as its title to the WeChat friends scene; the
                // dialog closes only after the share call.
                val shareContent = ShareController.ShareContent()
                shareContent.url = getShareUrl()
                shareContent.title = flashItem?.flashBody ?: ""
                ShareController.shareWithScene(
                    ShareController.SCENE_FRIENDS,
                    activity,
                    shareContent,
                )
                wechatDialog?.dismiss()
            }

            R.id.tv_shareto_moment -> {
                // 朋友圈
                // 先检测微信是否安装
                val isInstalled3: Boolean = ShareController.checkWeChatInstalled(
                    activity,
                )
                if (!isInstalled3) {
                    return
                }
                // Same as the friends branch, except that it uses the moments scene.
                val shareContent = ShareController.ShareContent()
                shareContent.url = getShareUrl()
                shareContent.title = flashItem?.flashBody ?: ""
                ShareController.shareWithScene(
                    ShareController.SCENE_MOMENTS,
                    activity,
                    shareContent,
                )
                wechatDialog?.dismiss()
            }

            R.id.tv_dialog_cancel -> {
                // 取消
                wechatDialog?.dismiss()
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FlashDetailFragmentBinding {
        // The container is not passed, so the layout is inflated without a parent.
        return FlashDetailFragmentBinding.inflate(inflater)
    }

    // 创建分享dialog
    private fun createShareSheet() {
        // Needs a live activity; the activity!! throws once the fragment is detached.
        shareSheet = BottomSheetDialog(activity!!)
        // The icons are taken from this layout and bound to this fragment, so their taps go to
        // handleClick.
        val bottomSheetLayout = layoutInflater.inflate(R.layout.item_news_share, null)
        twitterIcon = bottomSheetLayout.findViewById(R.id.iv_twitter)
        facebookIcon = bottomSheetLayout.findViewById(R.id.iv_facebook)
        linkedinIcon = bottomSheetLayout.findViewById(R.id.iv_linkin)
        whatsappIcon = bottomSheetLayout.findViewById(R.id.iv_whatsapp)
        wechatIcon = bottomSheetLayout.findViewById(R.id.iv_wechat)
        moreIcon = bottomSheetLayout.findViewById(R.id.iv_more)
        cancelView = bottomSheetLayout.findViewById(R.id.tv_cancel)
        // 监听器
        twitterIcon?.setOnClickListener(this)
        facebookIcon?.setOnClickListener(this)
        linkedinIcon?.setOnClickListener(this)
        whatsappIcon?.setOnClickListener(this)
        wechatIcon?.setOnClickListener(this)
        moreIcon?.setOnClickListener(this)
        cancelView?.setOnClickListener(this)
        shareSheet?.setContentView(bottomSheetLayout)
    }

    private fun showWechatDialog() {
        // Built only on the first call; later calls just show the same dialog again.
        if (wechatDialog == null) {
            val builder = AlertDialog.Builder(
                activity!!,
            )
            val dialogView = LayoutInflater.from(activity!!)
                .inflate(R.layout.layout_wechat_dialog, null)
            // 获取view
            friendsView = dialogView.findViewById(R.id.tv_shareto_friends)
            momentView = dialogView.findViewById(R.id.tv_shareto_moment)
            dialogCancelView = dialogView.findViewById(R.id.tv_dialog_cancel)
            // 监听器
            friendsView?.setOnClickListener(this)
            momentView?.setOnClickListener(this)
            dialogCancelView?.setOnClickListener(this)
            builder.setView(dialogView)
            wechatDialog = builder.create()
        }
        wechatDialog?.show()
        // The width is set after show() on every call: 70% of the display width, so a 1080-pixel
        // display gives a 756-pixel-wide dialog.
        val display = activity!!.windowManager.defaultDisplay
        val params = wechatDialog!!.window!!.attributes
        params.width = (display.width * 0.7).toInt()
        wechatDialog!!.window!!.attributes = params
    }

    // 每天的第一条前插入一条日期项
    private fun groupByDay(flashModelList: Array<FlashModelListItem>): List<FlashModelListItem> {
        // Example with days A, A, B: title(A), content(A, subType 11, isTitle and isFirst true),
        // content(A, both false), title(B), content(B, subType 11, both false). An empty array
        // gives an empty list.
        val groupedFlashList = mutableListOf<FlashModelListItem>()
        for (item in flashModelList) {
            if (groupedFlashList.size == 0) {
                groupedFlashList.add(
                    item.copy(type = FlashListAdapter.TYPE_TITLE)
                )
                groupedFlashList.add(
                    item.copy(type = FlashListAdapter.TYPE_CONTENT, subType = 11, isTitle = true, isFirst = true)
                )
            } else {
                // The last added row is always a copy of the previous input item, so its day is
                // that item's day.
                val preItem = groupedFlashList.last()

                // A matching day adds a content row that keeps the item's own subType.
                if (item.day == preItem.day) {
                    groupedFlashList.add(
                        item.copy(type = FlashListAdapter.TYPE_CONTENT, isTitle = false, isFirst = false)
                    )
                } else {
                    // A day change inserts a title row first. The content row after it gets
                    // subType 11 but no isTitle/isFirst flag; only the very first content row gets
                    // those.
                    groupedFlashList.add(
                        item.copy(type = FlashListAdapter.TYPE_TITLE)
                    )
                    groupedFlashList.add(
                        item.copy(type = FlashListAdapter.TYPE_CONTENT, subType = 11, isTitle = false, isFirst = false)
                    )
                }
            }
        }

        return groupedFlashList
    }
}
