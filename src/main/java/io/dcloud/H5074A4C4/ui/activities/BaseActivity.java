/*
 * Gives the app's Java activities shared plumbing: a context field set in onCreate, an abstract
 * title bar, empty default replies for requests started through ProgressListener, and a list of
 * fragments that may claim the back press. Subclasses call super.onCreate first, register
 * fragments as they appear, and override onSuccess or onFailure when they need a reply.
 */
package io.dcloud.H5074A4C4.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.flashlist.BaseFragment;
import app.login.ProgressListener;

import io.dcloud.H5074A4C4.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the Java activities: the activity's context, its title bar, status-bar helpers, the
 * replies of the requests it starts (ProgressListener) and the fragments that register with it.
 */
public abstract class BaseActivity extends AppCompatActivity implements ProgressListener {
    /**
     * Set to this activity in onCreate and null before then.
     */
    public Context context;
    /**
     * Fragments are never removed from this list. The order of registration is the order in which
     * back is offered to them.
     */
    public final List<Fragment> registeredFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    // 标题栏所在的根视图
    public abstract View getTitleBar();

    /**
     * Both replies are empty by default, so a subclass overrides only the ones it uses.
     */
    @Override
    public <T> void onSuccess(T data, String tag) {
    }

    @Override
    public <T> void onFailure(T data, String tag) {
    }

    public void registerFragment(Fragment fragment) {
        // Registering the same fragment twice keeps a single entry, so it is never asked twice.
        if (!registeredFragments.contains(fragment)) {
            registeredFragments.add(fragment);
        }
    }

    /** Back goes first to a registered fragment on screen that steps back itself (handleBackPressed). */
    @Override
    public void onBackPressed() {
        for (Fragment fragment : registeredFragments) {
            // The first visible BaseFragment, in registration order, whose handleBackPressed
            // returns true consumes back. Hidden fragments and other Fragment types are skipped.
            if (fragment.isVisible() && fragment instanceof BaseFragment && ((BaseFragment) fragment).handleBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * 判断Activity 是否 已经销毁
     */
    public boolean isActivityAlive() {
        // Also returns false when the checks themselves throw; the exception is only logged.
        try {
            if (isFinishing()) {
                return false;
            }
            return !isDestroyed();
        } catch (Exception e) {
            LogUtil.error("BaseActivity", e);
        }
        return false;
    }

    // 设置状态栏
    public void setStatusBarColor(Activity activity, int color) {
        // Below API 23 nothing changes. Translucent status has to be cleared and system-bar
        // drawing enabled, or setStatusBarColor has no effect. This acts on the activity passed
        // in, not necessarily on this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public void setLightStatusBar(boolean isLight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // Reads the current flags so that only the light-status-bar bit is set or cleared and
            // the other system UI flags stay as they were. A light status bar means dark icons.
            int flags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(isLight
                    ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
