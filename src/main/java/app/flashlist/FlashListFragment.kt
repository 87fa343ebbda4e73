/*
 * Shows a paged list of flash items grouped under date rows, loaded through ArticleApiImpl, with
 * pull-to-refresh, paging on scroll and a calendar panel that filters by a date range. requestData
 * sends startDate, endDate, pageSize and pageNumber, and the reply comes back to onSuccess or
 * onFailure tagged "TAG_GET_FLASH_LIST". Those callbacks either replace or extend mFlashModelList
 * and then hand it to the adapter. The refresh listener, the scroll listener, the calendar
 * listener and the callbacks all share pageNumber, pageBeforeRefresh and the hasMore, loading and
 * refreshing flags, which keep paging in step and roll the page back when a request fails.
 */
package app.flashlist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentFlashListBinding
import app.common.Navigator
import app.flash.adapter.FlashListAdapter
import app.callback.BackHandler
import app.news.api.ArticleApiImpl
import com.google.gson.Gson
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import io.dcloud.H5074A4C4.R
import io.dcloud.H5074A4C4.models.FlashModelListItem
import io.dcloud.H5074A4C4.ui.activities.DetailKtActivity
import io.dcloud.H5074A4C4.utils.DateUtils
import app.util.ToastUtil
import io.dcloud.H5074A4C4.widgets.TitleBarCustomView

class FlashListFragment :
        BaseFragment2<FragmentFlashListBinding>(),
        FlashListAdapter.OnItemClickListener,
        CalendarView.OnMonthChangeListener,
        BackHandler {
    private var titleBar: TitleBarCustomView? = null
    /**
     * lazy caches its first result, so if titleBar is still null on first access this stays null
     * for the fragment's lifetime.
     */
    private val rightButton by lazy { titleBar?.findViewById<ImageButton?>(R.id.imgBtn_titlebar_custom_right) }
    private val leftButton by lazy { titleBar?.findViewById<ImageButton?>(R.id.imgBtn_titlebar_custom_left) }

    private val binding get() = getBinding()
    private lateinit var flashAdapter: FlashListAdapter
    private lateinit var mFlashModelList: MutableList<FlashModelListItem>
    private val model by lazy { ArticleApiImpl() }
    private val pageSize: Int = 20
    private var pageNumber = 1
    /**
     * Holds the page that was reached before a pull-to-refresh reset it to 1, so a failed refresh
     * can restore it; 0 means no refresh is pending.
     */
    private var pageBeforeRefresh = 0
    /**
     * Becomes false once a page returns fewer than pageSize items or none; after that, scrolling
     * no longer requests pages.
     */
    private var hasMore: Boolean = true
    private var loading: Boolean = false
    /**
     * True while a request is outstanding; the scroll listener will not page while it is set.
     */
    private var refreshing: Boolean = false
    /**
     * Both dates stay empty until a range is picked in the calendar.
     */
    private var startDate = ""
    private var endDate = ""
    private var pageSelected = false

    private val calendarListener: CalendarView.OnCalendarRangeSelectListener = object : CalendarView.OnCalendarRangeSelectListener {
        override fun onCalendarSelectOutOfRange(calendar: Calendar?) {}
        // The first tap of a range sets startDate and the closing tap sets endDate, then the list
        // reloads from page 1 for that range.
        override fun onCalendarRangeSelect(calendar: Calendar?, isEnd: Boolean) {
            if (isEnd) {
                endDate = DateUtils.formatDateOnly(calendar!!.timeInMillis)
                pageNumber = 1
                pageSelected = true
                setLoadingState(false, true)
                requestData()
                // The calendar panel is open while a range is picked, so this toggle normally
                // closes it.
                binding.llFlashListCalendar.visibility = if (!binding.llFlashListCalendar.isShown) View.VISIBLE else View.GONE
            } else {
                startDate = DateUtils.formatDateOnly(calendar!!.timeInMillis)
            }
        }

        override fun onSelectOutOfRange(calendar: Calendar?, isOutOfMinRange: Boolean) {}
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Pages only when scrolling down, when the last item is visible, when there is more
            // than one item and when no request is pending; e.g. with 40 items, last visible
            // position 39 and dy 5, loadMore runs.
            val totalItemCount = binding.rvFlashList.layoutManager!!.itemCount
            val lastItemPosition = (binding.rvFlashList.layoutManager!! as LinearLayoutManager).findLastVisibleItemPosition()
            if (totalItemCount == 0) {
                return
            } else {
                if (!refreshing && lastItemPosition == totalItemCount - 1 && totalItemCount > 1 && dy > 0) {
                    loadMore()
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFlashListBinding {
        return FragmentFlashListBinding.inflate(inflater, container, false)
    }

    // A new day starts with a date item, followed by the same flash as a timeline item.
    private fun buildItemList(modelListItems: Array<FlashModelListItem>): MutableList<FlashModelListItem> {
        // Appends to mFlashModelList; onSuccess clears it first for page 1. Days A, A, B give
        // title A, content A, content A, title B, content B. The first content row's isFirst and
        // isTitle become false once a calendar range has been picked.
        for (modelListItem in modelListItems) {
            if (mFlashModelList.size == 0) {
                val dateItem = modelListItem.copy(type = FlashListAdapter.TYPE_TITLE)
                mFlashModelList.add(dateItem)
                val item = modelListItem.copy(type = FlashListAdapter.TYPE_CONTENT, subType = 11, isFirst = !pageSelected, isTitle = !pageSelected)
                mFlashModelList.add(item)
            } else if (modelListItem.day == mFlashModelList.last().day) {
                val item = modelListItem.copy(type = FlashListAdapter.TYPE_CONTENT, isFirst = false, isTitle = false)
                mFlashModelList.add(item)
            } else {
                val dateItem = modelListItem.copy(type = FlashListAdapter.TYPE_TITLE)
                mFlashModelList.add(dateItem)
                val item = modelListItem.copy(type = FlashListAdapter.TYPE_CONTENT, subType = 11, isFirst = false, isTitle = false)
                mFlashModelList.add(item)
            }
        }
        return mFlashModelList
    }

    /**
     * With no more pages this only sets loading once and sends nothing. Otherwise it advances
     * pageNumber only if the refresh spinner is not already showing, which stops a second page
     * request from starting.
     */
    private fun loadMore() {
        if (!hasMore) {
            if (loading) return
            loading = true
        } else {
            refreshing = true
            if (!binding.swipeFlashList.isRefreshing) {
                pageNumber++
                binding.swipeFlashList.isRefreshing = true
                requestData()
            }
        }
    }

    private fun requestData() {
        refreshing = true
        // This fragment is the callback, and the reply returns tagged "TAG_GET_FLASH_LIST".
        model.loadFlashList(this, startDate, endDate, pageSize, pageNumber)
    }

    override fun <T> onSuccess(response: T, returnType: String?) {
        if (returnType == "TAG_GET_FLASH_LIST") {
            if (!isActivityAlive()) return
            dismissLoading()
            binding.swipeFlashList.isRefreshing = false
            refreshing = false
            // A successful request keeps the page it loaded, so the saved pre-refresh page is
            // dropped.
            pageBeforeRefresh = 0

            if (response is String) {
                // Only a String response is parsed, as a JSON array of items; any other response
                // type changes nothing further.
                val flashModel = Gson().fromJson(response, Array<FlashModelListItem>::class.java)
                if (flashModel.isNotEmpty()) {
                    binding.tvFlashListNoData.visibility = View.GONE
                    // Page 1 replaces the whole list and re-enables paging.
                    if (pageNumber == 1) {
                        if (mFlashModelList.size > 0) {
                            mFlashModelList.clear()
                        }
                        hasMore = true
                        loading = false
                    }

                    // A short page marks the end: 13 items against a pageSize of 20 sets hasMore
                    // to false.
                    if (flashModel.size < pageSize) {
                        hasMore = false
                    }

                    buildItemList(flashModel)
                    flashAdapter.setFlashList(mFlashModelList)
                } else {
                    // An empty first page clears the list and shows the no-data text; an empty
                    // later page only stops paging.
                    if (pageNumber == 1) {
                        mFlashModelList.clear()
                        flashAdapter.setFlashList(mFlashModelList)
                        binding.tvFlashListNoData.visibility = View.VISIBLE
                    }

                    hasMore = false
                }
            }
        }
    }

    override fun <T> onFailure(error: T, returnType: String?) {
        if (returnType == "TAG_GET_FLASH_LIST") {
            if (!isActivityAlive()) return
            dismissLoading()
            ToastUtil.showToast(activity, getString(R.string.str_need_network), Toast.LENGTH_SHORT)
            binding.swipeFlashList.isRefreshing = false
            if (pageNumber == 1) {
                if (mFlashModelList.size == 0) binding.tvFlashListNoData.visibility = View.VISIBLE
            }
            refreshing = false
            // Rolls the page back so the next scroll asks for the same page again: a failed page 3
            // leaves pageNumber 2. A failed refresh from page 4, while old rows are still shown,
            // restores pageNumber to 4.
            if (pageNumber > 1) {
                pageNumber--
            } else if (pageBeforeRefresh > 1 && mFlashModelList.size > 0) {
                pageNumber = pageBeforeRefresh
            }
            pageBeforeRefresh = 0
        }
    }


    override fun initData() {
        // The list must exist before any callback, since buildItemList and onSuccess use it
        // directly.
        mFlashModelList = ArrayList()
        requestData()
    }

    override fun bindListeners() {
        rightButton?.setOnClickListener(this)
        leftButton?.setOnClickListener(this)
        binding.tvFlashListNoData.setOnClickListener(this)
        // Saves the current page before resetting to 1 so that onFailure can restore it.
        binding.swipeFlashList.setOnRefreshListener {
            pageBeforeRefresh = pageNumber
            pageNumber = 1
            requestData()
        }

        binding.rvFlashList.addOnScrollListener(scrollListener)
        binding.calendarViewFlashList.setOnCalendarRangeSelectListener(calendarListener)
        binding.calendarViewFlashList.setOnMonthChangeListener(this)
        // Posted so that it runs after the calendar is laid out; curMonth is 1-based, hence the
        // minus one when indexing the month names.
        binding.calendarViewFlashList.post {
            val monthStrings = resources.getStringArray(R.array.month_string_array)
            val curMonth = monthStrings[binding.calendarViewFlashList.curMonth - 1]
            binding.tvFlashListMonthDay.text = "$curMonth  ${binding.calendarViewFlashList.curYear}"
        }
    }

    override fun initViews() {
        // The cast requires the host activity to be DetailKtActivity.
        titleBar = (activity as DetailKtActivity).titleBar
        titleBar?.setTitleBarLogoInRight(R.mipmap.icon_flash_date)
        titleBar?.setTitleBarLogoInRightVisibility(true)
        flashAdapter = FlashListAdapter(adapterType = 1, onItemClickListener = this)
        binding.rvFlashList.adapter = flashAdapter
        setLoadingState(false, true)
    }

    /**
     * The right title button toggles the calendar panel, the left one closes the activity, and
     * tapping the no-data text only hides an open panel.
     */
    override fun handleClick(view: View?) {
        when (view?.id) {
            R.id.imgBtn_titlebar_custom_right -> {
                binding.llFlashListCalendar.visibility = if (!binding.llFlashListCalendar.isShown) View.VISIBLE else View.GONE
            }
            R.id.imgBtn_titlebar_custom_left -> requireActivity().finish()
            R.id.tv_flash_list_no_data -> {
                if (binding.llFlashListCalendar.isShown) {
                    binding.llFlashListCalendar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * When the panel is open, the first tap closes it instead of opening an item; position indexes
     * mFlashModelList, date rows included.
     */
    override fun onItemClick(position: Int) {
        if (binding.llFlashListCalendar.isShown) {
            binding.llFlashListCalendar.visibility = View.GONE
        } else {
            Navigator.openFlashDetail(activity, mFlashModelList[position])
        }
    }

    override fun onSeeAllClick() {}

    override fun onHeaderClick() {
        if (binding.llFlashListCalendar.isShown) {
            binding.llFlashListCalendar.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onMonthChange(year: Int, month: Int) {
        val monthStrings = resources.getStringArray(R.array.month_string_array)
        val curMonth = monthStrings[month - 1]
        binding.tvFlashListMonthDay.text = "$curMonth  $year"
    }

    companion object {
        fun newInstance(): FlashListFragment = FlashListFragment()
    }

    /**
     * Returns true when back closes the calendar panel, so it is consumed; otherwise it returns
     * false.
     */
    override fun handleBack(): Boolean {
        if (binding.llFlashListCalendar.isShown) {
            binding.llFlashListCalendar.visibility = View.GONE
            return true
        }
        return false
    }
}
