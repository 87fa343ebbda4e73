/*
 * Provides a base activity that takes a view binding from the subclass through createBinding, sets
 * it as the content view, then calls initView, initData and initListener in that order. A loading
 * dialog is built lazily on first use of helper and shared by showDimmed and dismissProgress.
 * Helpers report whether the activity is still alive and set the status bar colour and icon tone
 * on Android M and above.
 */
package io.dcloud.H5074A4C4.ui.activities

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.callback.EventListener
import app.common.ProgressDialogs
import app.login.ProgressListener
import app.widget.LoadingDialog
import io.dcloud.H5074A4C4.utils.LogUtil

/**
 *
 * 基类Activity
 */
abstract class BaseKtActivity<T : ViewBinding> : AppCompatActivity(), ProgressListener, EventListener {

    /**
     * Created on the first read of helper and reused afterwards, so showDimmed and dismissProgress
     * always act on the same dialog instance.
     */
    private val lazyHelper: Lazy<LoadingDialog> = lazy {
        ProgressDialogs.createProgressDialogWithText(this@BaseKtActivity, "", false)
    }
    val helper: LoadingDialog
        get() = lazyHelper.value

    override fun showDimmed(isDimmed: Boolean, isCancelable: Boolean) {
        ProgressDialogs.showDimmedDialog(helper, isDimmed, isCancelable)
    }

    override fun dismissProgress() {
        ProgressDialogs.dismissDialog(helper)
    }

    /**
     * Empty defaults for the result callbacks; subclasses override them when they need to react.
     */
    override fun <T: Any?> onSuccess(t: T, returnType: String?) {
    }

    override fun <T: Any?> onFailure(t: T, returnType: String?) {
    }

    /**
     * Assigned in onCreate from createBinding; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T


    /**
     * 判断Activity 是否 已经销毁
     */
    fun isActivityAlive(): Boolean {
        // Returns false when the activity is finishing, already destroyed, or when either check
        // throws; true only in the remaining case.
        try {
            //先判断Activity 是否将要销毁
            if (isFinishing) {
                return false
            }
            return !isDestroyed
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.error("测试TAG", e)
        }
        return false
    }


    abstract fun createBinding(): T

    // 标题栏所在的根视图
    abstract val rootView: View?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be assigned before setContentView and the init hooks, since
        // setContentView reads binding.root and the hooks may use binding.
        binding = createBinding()
        setContentView(binding.root)
        initView()
        initData()
        initListener()
    }

    open fun initListener() {}
    open fun initView() {}
    open fun initData() {}
    // 设置状态栏
    fun setStatusBarColor(activity: Activity, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = activity.window

            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // Without this flag the window does not draw the status bar background, so the
            // statusBarColor set below would have no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //设置状态栏颜色
            window.statusBarColor = color
        }
    }


    fun setLightStatusBar(isLight: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            // Sets or clears only the light-status-bar bit and keeps every other visibility flag;
            // a light status bar asks for dark status icons.
            decorView.systemUiVisibility = if (isLight) {
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}
