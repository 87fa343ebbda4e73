/*
 * Builds one screen around a single fragment that FragmentRouter picks from two intent extras. The
 * fragment goes into main_fragment below a title bar whose left button acts as back. On
 * re-creation the fragment manager's restored fragment is reused instead of a new one being made.
 * The activity is the fragment's listener and supplies a loading dialog, made on first use,
 * through showDimmed and dismissProgress.
 */
package io.dcloud.H5074A4C4.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import app.binding.ActivityVideoDetailBinding;
import app.callback.BackHandler;
import app.callback.EventListener;
import app.common.ExtraKeys;
import app.common.FragmentRouter;
import app.common.ProgressDialogs;
import app.flashlist.BaseFragment;
import app.widget.LoadingDialog;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.widgets.TitleBarCustomView;

/**
 * Hosts the fragment FragmentRouter makes from the extras "fragment" and "bundle_object" (article,
 * search, login) under a title bar; back presses go to the fragment first.
 */
public class DetailsActivity extends BaseActivity implements EventListener, View.OnClickListener {
    public ActivityVideoDetailBinding binding;
    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.findViewById(R.id.imgBtn_titlebar_custom_left).setOnClickListener(this);
        // After re-creation the restored fragment already sits in main_fragment, so the extras are
        // read only when the container is empty. Without this check a fresh fragment would replace
        // the restored one and lose its state.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        if (fragment == null) {
            String type = getIntent().getStringExtra(FragmentRouter.fragmentKey);
            Serializable object = getIntent().getSerializableExtra(ExtraKeys.bundleObjectKey);
            fragment = FragmentRouter.createFragment(type, object);
            // When the router gives no fragment, the activity closes instead of showing an empty
            // screen. The return keeps the listener call below from running on null.
            if (fragment == null) {
                finish();
                return;
            }
            // commit is asynchronous, so the fragment is attached after onCreate returns. The
            // listener line below casts every routed fragment to BaseFragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment, fragment).commit();
        }
        ((BaseFragment) fragment).setListener(this);
    }

    @Override
    public View getTitleBar() {
        return binding.titleBar;
    }

    /**
     * Returns the same view as getTitleBar, typed as TitleBarCustomView for callers that need its
     * own methods.
     */
    public TitleBarCustomView getTitleBar2() {
        return binding.titleBar;
    }

    /**
     * GONE hides the bar and also frees its space in the layout.
     */
    public void hideTitleBar() {
        binding.titleBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        // Back goes first to the fragment in main_fragment, and only a BackHandler whose
        // handleBack returns true stops it. Otherwise BaseActivity's turn follows: its registered
        // fragments, then the default back.
        if (!(fragment instanceof BackHandler) || !((BackHandler) fragment).handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The title bar's left button behaves exactly like the system back button.
        if (v.getId() == R.id.imgBtn_titlebar_custom_left) {
            onBackPressed();
        }
    }

    @Override
    public void showDimmed(boolean isDimmed, boolean isCancelable) {
        // Made once, with empty text, on first use and reused for every later call.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialogs.createProgressDialogWithText(this, "", false);
        }
        ProgressDialogs.showDimmedDialog(loadingDialog, isDimmed, isCancelable);
    }

    @Override
    public void dismissProgress() {
        // loadingDialog is still null here if showDimmed was never called.
        ProgressDialogs.dismissDialog(loadingDialog);
    }
}
