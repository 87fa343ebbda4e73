/*
 * Gives fragments a ViewBinding-based skeleton. onCreateView asks the subclass's createBinding for
 * the binding and keeps it. onViewCreated then runs initViews, bindListeners and initData, in that
 * order. Every click goes through onClick, which drops clicks that UiUtils.isFastClick reports as
 * too fast, and passes the rest to handleClick. Loading indicators are passed on to an optional
 * EventListener presenter.
 */
package app.flashlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.callback.EventListener
import app.login.ProgressListener
import io.dcloud.H5074A4C4.utils.LogUtil
import io.dcloud.H5074A4C4.utils.UiUtils

abstract class BaseFragment2<T : ViewBinding> : Fragment(), ProgressListener,
    View.OnClickListener {
    /**
     * Assigned in onCreateView and cleared in onDestroy; getBinding throws a NullPointerException
     * outside that span.
     */
    private var binding: T? = null
    /**
     * Optional; while it is null, dismissLoading and setLoadingState do nothing.
     */
    private var presenter: EventListener? = null
    override fun <T> onSuccess(data: T, returnType: String?) {
    }

    open fun dismissLoading() {
        presenter?.dismissProgress()
    }

    override fun <T> onFailure(error: T, returnType: String?) {
    }

    fun getBinding(): T {
        return binding!!
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    open fun initData() {
        // 初始化数据
    }

    open fun bindListeners() {
        // 绑定监听器
    }

    open fun initViews() {
        // 初始化视图
    }

    override fun onClick(v: View?) {
        // 忽略过快的重复点击
        if (UiUtils.isFastClick()) {
            return
        }
        handleClick(v)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化视图、绑定监听器和初始化数据
        initViews()
        // Runs after initViews, so listeners can be attached to views that initViews has set up.
        bindListeners()
        initData()
    }

    fun isActivityAlive(): Boolean {
        try {
            // The null check comes first, so the later activity!! calls cannot throw.
            if (activity == null) {
                return false
            }
            if (activity!!.isFinishing) {
                return false
            }
            if (activity!!.isDestroyed) {
                return false
            }
            if (this.isRemoving) {
                return false
            }
            if (this.isDetached) {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.error("测试TAG", e)
            return false
        }

        return true
    }

    open fun setPresenter(presenter: EventListener?) {
        this.presenter = presenter
    }

    open fun handleClick(v: View?) {
        // 处理点击事件
    }

    open fun setLoadingState(isLoading: Boolean, isCancelable: Boolean) {
        if (presenter != null) {
            presenter!!.showDimmed(isLoading, isCancelable)
        }
    }
}
