/*
 * Hosts one fragment, chosen by name from the launching intent's extras, below a custom title bar.
 * onCreate runs the base setup (binding and content view), colours the status bar, copies the
 * extras into fields, applies the title and right-hand text, then builds the fragment through
 * RenderingControlInfo and places it in main_fragment. A back press goes first to that fragment
 * when it is a BackHandler, and the title bar's left button takes the same path.
 */
package io.dcloud.H5074A4C4.ui.activities

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.binding.ActivityVideoDetailBinding
import app.callback.BackHandler
import app.common.RenderingControlInfo
import app.flashlist.BaseFragment2
import androidx.core.content.ContextCompat
import io.dcloud.H5074A4C4.R
import io.dcloud.H5074A4C4.widgets.TitleBarCustomView
import java.io.Serializable

class DetailKtActivity : BaseKtActivity<ActivityVideoDetailBinding>(), View.OnClickListener {

    /**
     * Filled from bundle_object or baseitem_object; when both keys are present, baseitem_object
     * wins because it is read second.
     */
    private var bundleObject: Serializable? = null
    private var title: String? = ""
    private var actionBarColor = R.color.white_ffffff
    /**
     * -9999 marks "no id"; loadFragment passes the id on only when it is above zero.
     */
    private var bundleId: Long = -9999
    private var fragmentName: String? = ""
    private var rightText: String? = null
    private val fragmentManagerLazy: Lazy<FragmentManager> =
        lazy { supportFragmentManager }

    val fragmentManagerCompat: FragmentManager get() = fragmentManagerLazy.value
    private var currentFragment: BaseFragment2<ViewBinding>? = null
    private var pendingFlag: Boolean = false
    /**
     * Reads binding, so it is valid only after the base onCreate has assigned it.
     */
    override val rootView: View? get() = binding.titleBar

    /**
     * Only keys that are present overwrite fields, so any missing key leaves the initial value
     * declared above.
     */
    fun readArguments(bundle: Bundle) {
        if (bundle.containsKey("fragment")) {
            fragmentName = bundle.getString("fragment")
        }
        if (bundle.containsKey("bundle_object")) {
            bundleObject = bundle.getSerializable("bundle_object")
        }
        if (bundle.containsKey("baseitem_object")) {
            bundleObject = bundle.getSerializable("baseitem_object")
        }
        if (bundle.containsKey("name")) {
            title = bundle.getString("name")
        }
        if (bundle.containsKey("bundle_right")) {
            // If the key maps to null this yields the empty string, which setRightText then
            // ignores.
            this.rightText = bundle.getString("bundle_right", "")
        }
        if (bundle.containsKey("actionbar_color")) {
            actionBarColor = bundle.getInt("actionbar_color")
        }
        if (bundle.containsKey("bundle_id")) {
            bundleId = bundle.getLong("bundle_id")
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.main_fragment)
        // System back runs only when the fragment is not a BackHandler or its handleBack returns
        // false, meaning it did not consume the press.
        if (!(fragment is BackHandler) || !fragment.handleBack()) {
            super.getOnBackPressedDispatcher().onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgBtn_titlebar_custom_left -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDark))
        val extras = intent.extras
        // Without extras, no title, right text or fragment is set, though the left-button listener
        // is still attached below.
        if (extras != null) {
            readArguments(extras)
            setTitleText(title)
            setRightText(rightText)
            loadFragment()
        }
        titleBar = binding.titleBar
        leftButton.setOnClickListener(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setLightStatusBar(true)
        }


    }

    /**
     * Resolved on first access, which comes after binding is assigned in the base onCreate.
     */
    private val leftButtonLazy: Lazy<ImageButton> =
        lazy { binding.titleBar.findViewById(R.id.imgBtn_titlebar_custom_left) }

    val leftButton: ImageButton
        get() = leftButtonLazy.value

    private val rightTextViewLazy: Lazy<TextView> =
        lazy { binding.titleBar.findViewById(R.id.imgBtn_titlebar_custom_right_textView) }

    val rightTextView: TextView
        get() = rightTextViewLazy.value

    var titleBar: TitleBarCustomView? = null

    override fun createBinding() = ActivityVideoDetailBinding.inflate(layoutInflater)

    fun showFragment(
        fragment: BaseFragment2<ViewBinding>?,
        containerId: Int,
        addToBackStack: Boolean
    ) {
        // A null fragment is ignored and currentFragment keeps its previous value.
        if (fragment == null) {
            return
        }
        currentFragment = fragment
        val transaction = fragmentManagerCompat.beginTransaction()
        // replace removes whatever fragment is already in the container; commit schedules the
        // transaction rather than running it at once.
        transaction.replace(containerId, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(fragment.id.toString())
        }
        transaction.commit()
    }

    fun replaceFragment(fragment: BaseFragment2<ViewBinding>?, containerId: Int) {
        // Never adds to the back stack, so back does not return to an earlier fragment from this
        // path.
        showFragment(fragment, containerId, false)
    }


    fun loadFragment() {
        // When createFragment returns null, setPresenter and the argument handling are skipped,
        // and replaceFragment then does nothing.
        val fragment = RenderingControlInfo.createFragment(fragmentName, bundleObject)
        fragment?.let {
            it.setPresenter(this)
        }
        // Existing arguments are kept and extended; bundle_id is added only when positive, so the
        // default -9999 is never passed on.
        val bundle = if (fragment?.arguments != null) fragment.arguments else Bundle()
        if (bundleId > 0) bundle!!.putLong("bundle_id", bundleId)
        fragment?.arguments = bundle
        replaceFragment(fragment, R.id.main_fragment)
    }

    fun setRightText(text: String?) {
        // Null or empty text returns early, leaving the right text view's visibility unchanged.
        if (TextUtils.isEmpty(text)) {
            return
        }
        rightTextView.text = text
        rightTextView.visibility = View.VISIBLE
    }

    fun setTitleText(text: String?) {
        // Does nothing when rootView is null or not a TitleBarCustomView; null text is shown as an
        // empty string.
        if (rootView == null) {
            return
        }
        var newText = text
        if (TextUtils.isEmpty(text)) {
            newText = ""
        }
        if (rootView is TitleBarCustomView) {
            val view = rootView as TitleBarCustomView
            view.setTextViewTextInCenter(newText)
        }
    }
}
