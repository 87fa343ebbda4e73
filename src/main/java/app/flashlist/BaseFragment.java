/*
 * A base fragment that inflates its layout once, caches the root view and passes it to
 * setRootView, where subclasses bind their views. Clicks pass a fast-click filter before reaching
 * onViewClicked. Loading and dimming calls go to an optional EventListener. isActive lets async
 * callbacks check that the fragment can still touch its views.
 */
package app.flashlist;

import androidx.annotation.NonNull;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.callback.EventListener;
import app.common.AppPreferences;
import app.login.ProgressListener;

import io.dcloud.H5074A4C4.ui.activities.BaseActivity;
import io.dcloud.H5074A4C4.utils.LogUtil;
import io.dcloud.H5074A4C4.utils.UiUtils;

/**
 * Subclasses supply getLayoutId and override setRootView, initViews, onViewClicked and the
 * onSuccess and onFailure callbacks, which do nothing by default.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, ProgressListener {
    public BaseActivity activity;
    public AppPreferences repository;
    public EventListener listener;
    public View rootView;
    public LayoutInflater inflater;
    public boolean lazyLoad = true;

    @Override
    public <T> void onSuccess(T data, String event_code) {

    }

    /**
     * Does nothing until setListener has been called.
     */
    public void dismissLoading() {
        if (listener != null) {
            listener.dismissProgress();
        }
    }

    @Override
    public <T> void onFailure(T data, String event_code) {

    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * The default of 0 is not a valid layout, so a subclass must override this because
     * onCreateView inflates the id returned here.
     */
    public int getLayoutId() {
        return 0;
    }

    public boolean handleBackPressed() {
        return false;
    }

    /**
     * Returns true only when the fragment is attached to an activity that is neither finishing nor
     * destroyed, and the fragment is not being removed or detached. Any exception also counts as
     * inactive.
     */
    public final boolean isActive() {
        try {
            if (getActivity() == null) {
                return false;
            }
            if (getActivity().isFinishing()) {
                return false;
            }
            if (getActivity().isDestroyed()) {
                return false;
            }
            if (isRemoving()) {
                return false;
            }
            if (isDetached()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("测试TAG", e);
        }
        return false;
    }

    /**
     * A null view is skipped, so views missing from a layout do not throw.
     */
    public void bindClick(View view, View.OnClickListener clickListener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(clickListener);
    }

    @Override
    public void onClick(View v) {
        // A repeat click that UiUtils.isFastClick reports as too quick is dropped before it
        // reaches onViewClicked.
        if (UiUtils.isFastClick()) {
            return;
        }
        onViewClicked(v);
    }

    public void onViewClicked(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity, or this cast throws ClassCastException. onCreate runs
        // before onCreateView, so subclasses can use activity in setRootView.
        activity = (BaseActivity) getActivity();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached root is returned as is, so setRootView and initViews run only on the first call
        // and bound views keep their state.
        if (rootView != null) {
            return rootView;
        }

        this.inflater = inflater;
        // The assignment inside the call sets the field first. Subclass setRootView overrides then
        // run with the new view, before initViews.
        setRootView(rootView = inflater.inflate(
                getLayoutId(), container, false));
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initViews() {
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * Has an effect only on API 23 and above, and replaces all system UI flags. LAYOUT_FULLSCREEN
     * is always kept, and the light flag is added when requested. The fragment must be attached,
     * since getActivity is dereferenced.
     */
    public void setLightStatusBar(boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lightStatusBar) {
                this.getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                this.getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

    }

    public void setLoading(boolean isLoading, boolean isCancelable) {
        if (listener != null) {
            listener.showDimmed(isLoading, isCancelable);
        }
    }
}
