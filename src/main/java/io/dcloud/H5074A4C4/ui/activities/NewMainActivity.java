/*
 * Hosts the main screen, where the bottom bar switches among four fragments that share one
 * container. A switch hides the current fragment and shows the target, adding the target on first
 * use, and the selected index is saved and restored across recreation. After the tabs are built,
 * checkLogin uses the stored token time and expiry to either refresh the token or verify the
 * access token. The LoginApi replies in onSuccess chain from token check to refresh or user-info
 * fetch and set the "user_login_is_need" preference. requestPhonePermission asks for phone-state
 * access at most once on non-market channels.
 */
package io.dcloud.H5074A4C4.ui.activities;

import androidx.annotation.NonNull;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.flashlist.BaseFragment;
import app.flashlist.HomeFragment;
import app.flashlist.HomeLiveFragment;
import app.flashlist.MineFragment;
import app.flashlist.Star50Fragment;
import app.login.LoginApi;
import app.login.LoginApiImpl;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.controllers.AppController;
import io.dcloud.H5074A4C4.models.LoginReturnBean;
import io.dcloud.H5074A4C4.models.LoginSuccessBean;
import io.dcloud.H5074A4C4.models.LoginUserInfoNew;
import io.dcloud.H5074A4C4.models.TabModel;
import io.dcloud.H5074A4C4.utils.ChannelUtils;
import io.dcloud.H5074A4C4.utils.EventReporter;
import io.dcloud.H5074A4C4.utils.PermissionUtil;
import io.dcloud.H5074A4C4.utils.PreferenceUtil;
import io.dcloud.H5074A4C4.utils.SettingsUtil;
import io.dcloud.H5074A4C4.utils.StringUtil;
import io.dcloud.H5074A4C4.utils.UiUtils;
import io.dcloud.H5074A4C4.widgets.BottomBarItem;
import io.dcloud.H5074A4C4.widgets.BottomBarLayout;

import java.util.ArrayList;
import java.util.List;

public class NewMainActivity extends BaseActivity implements BottomBarLayout.OnItemSelectedListener, LoginApi.LoginCallback {
    /**
     * Index matches the bottom bar position: 0 home, 1 Star50, 2 live, 3 mine; switchFragment's
     * analytics depend on index 1 being Star50.
     */
    public List<BaseFragment> tabItems = new ArrayList<>();

    /**
     * Index of the fragment now shown; switchFragment treats it as the tab to hide, so it must
     * change only after the switch.
     */
    public int currentIndex;
    public static final int REQUEST_PERMISSIONS = 100;
    public FragmentManager fragmentManager;
    /**
     * Taken from AppController in initTabs, which needs at least one entry because it marks entry
     * 0 selected.
     */
    public List<TabModel> tabModels = new ArrayList<>();

    public LoginApiImpl loginHelper;

    @Override
    public View getTitleBar() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_new);
        setLightStatusBar(true);
        setStatusBarColor(this, Color.parseColor("#ffffff"));

        initTabs();

        fragmentManager = getSupportFragmentManager();
        BottomBarLayout bottomLayout = (BottomBarLayout) findViewById(R.id.bbl);

        tabItems.clear();
        tabItems.add(new HomeFragment());
        tabItems.add(new Star50Fragment());
        tabItems.add(HomeLiveFragment.newInstance());
        tabItems.add(MineFragment.newInstance());

        bottomLayout.setOnItemSelectedListener(this);
        // Tab 0 is placed with replace and marked current, so selectTab(0) below returns at once,
        // while a restored index such as 2 hides tab 0 and adds tab 2.
        currentIndex = 0;

        //注册fragment的生命周期回调
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState);
            }
        }, false);
        fragmentManager.beginTransaction()
                .replace(R.id.fly_home_hut, tabItems.get(0))
                .commit();

        if (savedInstanceState != null) {
            try {
                // The key is written by onSaveInstanceState; a missing key or any error falls back
                // to tab 0.
                if (savedInstanceState.containsKey("BUNDLE_KEY")) {
                    selectTab(savedInstanceState.getInt("BUNDLE_KEY"));
                } else {
                    selectTab(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                selectTab(0);
            }
        } else {
            selectTab(0);
        }
        // Syncs the bottom bar highlight with the index chosen above.
        bottomLayout.setCurrentItem(currentIndex);

        checkLogin();

    }

    @Override
    public <T> void onError(T data, int type) {

    }

    @Override
    public void onItemSelected(BottomBarItem bottomBarItem, int currentPosition, int targetPosition) {
        // The bar's target position is used directly as the tabItems index.
        selectTab(targetPosition);
    }

    @Override
    public <T> void onSuccess(T data, int type) {
        // A null reply to user info (4), refresh (5) or token check (15) marks that the user must
        // log in again.
        if (data == null) {
            if (type == LoginApi.FLAG_USER_INFO || type == LoginApi.FLAG_REFRESH_TOKEN || type == LoginApi.FLAG_TOKEN_CHECK) {
                PreferenceUtil.putBoolean(NewMainActivity.this, "user_login_is_need", true);
            }
            return;
        }
        switch (type) {
            case LoginApi.FLAG_USER_INFO://获取用户信息
                try {
                    LoginUserInfoNew loginUserInfo = (LoginUserInfoNew) data;
                    // A return code of "0000" marks the user as logged in; any other code or a
                    // failed cast marks a new login as needed.
                    if (StringUtil.isEqual(loginUserInfo.getReturncode(), "0000")) {
                        PreferenceUtil.putBoolean(NewMainActivity.this, "user_login_is_need", false);
                    } else {
                        PreferenceUtil.putBoolean(NewMainActivity.this, "user_login_is_need", true);
                    }
                } catch (Exception e) {
                    PreferenceUtil.putBoolean(NewMainActivity.this, "user_login_is_need", true);
                    e.printStackTrace();
                }
                break;
            case LoginApi.FLAG_REFRESH_TOKEN:
                try {
                    LoginSuccessBean loginBean = (LoginSuccessBean) data;
                    if (StringUtil.isEqual(loginBean.getReturncode(), "0000")) {
                        // After a successful refresh, the user info is fetched with the stored
                        // access token.
                        loginHelper.getUserInfo(PreferenceUtil.getString(NewMainActivity.this, "access_token", ""), NewMainActivity.this);
                        loginHelper.cancelPendingRequests(NewMainActivity.this);
                    } else {
                        // A refresh with any code other than "0000" means the session cannot be
                        // renewed.
                        PreferenceUtil.putBoolean(NewMainActivity.this, "user_login_is_need", true);
                    }
                } catch (Exception e) {
                    PreferenceUtil.putBoolean(NewMainActivity.this, "user_login_is_need", true);
                    e.printStackTrace();
                }
                break;
            case LoginApi.FLAG_TOKEN_CHECK:
                try {
                    LoginReturnBean loginReturnBean = (LoginReturnBean) data;
                    // A valid token leads to a user-info fetch, whose reply settles the login
                    // flag.
                    if (StringUtil.isEqual(loginReturnBean.getReturncode(), "0000")) {
                        loginHelper.getUserInfo(PreferenceUtil.getString(NewMainActivity.this, "access_token", ""), NewMainActivity.this);
                        loginHelper.cancelPendingRequests(NewMainActivity.this);
                    } else {
                        // If the token check fails, try the refresh token before giving up.
                        loginHelper.refreshToken(PreferenceUtil.getString(NewMainActivity.this, "refresh_token", ""), NewMainActivity.this);
                    }
                } catch (Exception e) {
                    PreferenceUtil.putBoolean(NewMainActivity.this, "user_login_is_need", true);
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // Any denied permission in the request shows one message.
                int count = PermissionUtil.countDeniedPermissions(this, permissions, grantResults);
                if (count > 0) {
                    UiUtils.showMessage(this.context, R.string.err_permission_need_permissions, false); //权限拒绝
                }
                break;
        }
    }

    //异常关闭后处理idx
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("BUNDLE_KEY", currentIndex);
    }

    public void selectTab(int index) {
        // switchFragment reads currentIndex as the old tab, so the index is updated only
        // afterward; it is recorded even if the transaction threw.
        switchFragment(index);
        currentIndex = index;
    }

    public final void initTabs() {
        tabModels = AppController.getInstance().getNewsTabs();
        tabModels.get(0).setSelected(true);
    }

    public final void checkLogin() {
        try {
            loginHelper = new LoginApiImpl();
            // loginHelper is created first, but only users stored as logged in have their token
            // checked.
            if (!PreferenceUtil.getBoolean(NewMainActivity.this, "user_login_is_success", false)) {
                return;
            }

            // token_time holds milliseconds and expires_in holds seconds; an unparsable value
            // becomes 0, and an old time of 0 makes the elapsed time huge, which forces a refresh.
            String saveTime = PreferenceUtil.getString(NewMainActivity.this, "token_time", "");
            long nowTime = System.currentTimeMillis();         // 获取当前时间
            if (StringUtil.isNotEmpty(saveTime)) {
                long oldTime = 0;
                try {
                    oldTime = Long.parseLong(saveTime);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                long expireTime = 0;
                try {
                    expireTime = Long.parseLong(PreferenceUtil.getString(NewMainActivity.this, "expires_in", "")) * 1000;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                long time = nowTime - oldTime;
                // Refresh once half the lifetime has passed, or half of 172800000 ms when no
                // expiry is stored. Example: expires_in 7200 gives 7200000 ms, half is 3600000, so
                // a token saved two hours ago (7200000 elapsed) is refreshed. A negative elapsed
                // time from a clock set back also refreshes.
                if (time > (expireTime == 0 ? 172800000 : expireTime) / 2 || time < 0) {
                    loginHelper.refreshToken(PreferenceUtil.getString(NewMainActivity.this, "refresh_token", ""), NewMainActivity.this);
                } else {
                    loginHelper.getUserByToken(PreferenceUtil.getString(NewMainActivity.this, "access_token", ""), NewMainActivity.this);
                }
            } else {
                // With no saved time, the flag is set to need-login right away; a successful
                // refresh followed by a user-info reply of "0000" clears it again.
                loginHelper.refreshToken(PreferenceUtil.getString(NewMainActivity.this, "refresh_token", ""), NewMainActivity.this);
                PreferenceUtil.putBoolean(NewMainActivity.this, "user_login_is_need", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestPhonePermission() {
        //是否非应用市场渠道
        boolean notMarketChannel = !ChannelUtils.isMarketChannel();

        // The flag is stored before the request, so the prompt appears at most once whatever the
        // user answers.
        boolean isRequest = SettingsUtil.getBoolean(context, "YC_APP_requestPermission", false);
        if (!isRequest && notMarketChannel) {
            //判断当前手机版本是否不低于6.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //修改true，只弹出一次
                SettingsUtil.putBoolean(context, "YC_APP_requestPermission", true);
                List<String> permissions = new ArrayList<>();
                permissions.add("android.permission.READ_PHONE_STATE");
                PermissionUtil.requestPermissions(this, REQUEST_PERMISSIONS, permissions);
            }
        }
    }

    public final void switchFragment(int newIndex) {
        try {
            // Selecting the shown tab does nothing, which also keeps it from being hidden.
            if (currentIndex == newIndex) {
                return;
            }

            try {
                //统计事件
                if (newIndex == 1) {
                    EventReporter.trackCategoryPage("star50", "科创50");
                }

                //开启fragment事务
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                //隐藏之前的fragment
                transaction.hide(tabItems.get(currentIndex));

                //没有添加才需要添加
                if (!tabItems.get(newIndex).isAdded()) {
                    // The fragment's simple class name is its tag; hide, add and show go into one
                    // transaction, and errors are printed without changing the screen.
                    transaction.add(R.id.fly_home_hut, tabItems.get(newIndex), tabItems.get(newIndex).getClass().getSimpleName());

                    //注册fragment生命周期回调函数
                    fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                            super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                        }
                    }, false);
                }
                //显示需要显示的fragment
                transaction.show(tabItems.get(newIndex)).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
