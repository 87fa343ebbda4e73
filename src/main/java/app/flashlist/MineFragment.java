/*
 * Shows the account page: a profile header, links to policy pages, and sign-out and
 * account-deletion actions. setRootView binds the views and fills in the version, initViews makes
 * this fragment the click listener for them, and each onResume calls refreshLoginState to redraw
 * the header from the login flag and profile values kept in PreferenceUtil. Clicks are dispatched
 * by view id in onViewClicked, and both the remote user-info request and account deletion report
 * back through the single userInfoListener, which tells them apart by request tag.
 */
package app.flashlist;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.ui.activities.CBNNewsDetailsLinkedOpenActivity;
import io.dcloud.H5074A4C4.utils.ImageLoader2;
import io.dcloud.H5074A4C4.utils.NetworkUtil;
import io.dcloud.H5074A4C4.utils.PreferenceUtil;
import app.util.ToastUtil;
import io.dcloud.H5074A4C4.utils.UiUtils;
import app.login.LoginApi;
import app.login.LoginApiImpl;
import app.common.Navigator;

public class MineFragment extends BaseFragment {

    // 个人信息栏
    public ImageView avatarView;
    public ImageView smallAvatarView;
    public TextView nameView;

    public View accountSecurityView;
    public View aboutUsView;
    public View privacyPolicyView;
    public View userAgreementView;
    public View contactUsView;
    public View versionView;
    public TextView versionTextView;
    public TextView logoutView;
    public View cancelAccountView;
    public View cancelAccountTipView;
    public TextView loginRecordView;


    /**
     * Created in setVersionText and again lazily in refreshLoginState if still null; both remote
     * calls go through it.
     */
    public LoginApiImpl accountService;

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    public final void setVersionText() {
        // Reads the version name from the hosting activity and shows it in the settings row.
        String versionName = UiUtils.getVersionName(activity);
        versionTextView.setText(versionName);
        accountService = new LoginApiImpl();
    }

    /**
     * Runs on every onResume and after logout. When isLoggedIn returns true, cached profile
     * values are shown at once and a remote user-info request follows. Otherwise the header
     * reverts to the sign-in prompt and the account-only views are hidden.
     */
    public final void refreshLoginState() {
        if (PreferenceUtil.isLoggedIn()) {// 检查本地状态
            String avatarUrl = PreferenceUtil.getString(activity, "avater", "");
            // An empty stored URL falls back to the bundled default head image instead of issuing
            // a load.
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageLoader2.loadImage(activity, avatarUrl, avatarView, R.mipmap.icon_mine_head_default);
            } else {
                avatarView.setImageResource(R.mipmap.icon_mine_head_default);
            }
            String email = PreferenceUtil.getString(activity, "email", "");
            String maskEmail = UiUtils.maskEmail(email);
            nameView.setText(maskEmail);
            smallAvatarView.setVisibility(View.VISIBLE);
            logoutView.setVisibility(View.VISIBLE);
            cancelAccountView.setVisibility(View.VISIBLE);
            cancelAccountTipView.setVisibility(View.VISIBLE);
            // Covers refreshLoginState running while the service has not been created yet.
            if (accountService == null) {
                accountService = new LoginApiImpl();
            }
            // The cached values set above stay on screen while this request is pending; its result
            // reaches userInfoListener under the user-info tag.
            accountService.getUserInfo(PreferenceUtil.getAccessToken(), userInfoListener);
        } else {
            // Signed-out state: the name row turns into the sign-in prompt and the default head
            // image replaces any loaded avatar.
            nameView.setText("LOG IN");
            avatarView.setImageResource(R.mipmap.icon_mine_head_default);
            smallAvatarView.setVisibility(View.GONE);
            logoutView.setVisibility(View.GONE);
            cancelAccountView.setVisibility(View.GONE);
            cancelAccountTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by getUserInfo and cancelAccount, which are told apart by requestTag. A user-info
     * reply is ignored, its failure redraws the header from cached preferences. On tag 22, answered
     * or failed, all preferences are cleared and the signed-out layout is shown.
     */
    public LoginApi.LoginCallback userInfoListener = new LoginApi.LoginCallback() {

        @Override
        public <T> void onSuccess(T data, int requestTag) {
            // Forwarding a successful deletion into onError lets success and failure share one
            // cleanup branch; success for any other tag does nothing.
            if (requestTag == LoginApi.FLAG_CANCEL_ACCOUNT) onError(data, requestTag);
        }

        @Override
        public <T> void onError(T data, int requestTag) {
            if (requestTag == LoginApi.FLAG_USER_INFO) {
                String avatarUrl = PreferenceUtil.getString(activity, "avater", "");
                if (!TextUtils.isEmpty(avatarUrl)) {
                    ImageLoader2.loadImage(activity, avatarUrl, avatarView, R.mipmap.icon_mine_head_default);
                } else {
                    avatarView.setImageResource(R.mipmap.icon_mine_head_default);
                }
                String email = PreferenceUtil.getString(activity, "email", "");
                String maskEmail = UiUtils.maskEmail(email);
                nameView.setText(maskEmail);
            } else if (requestTag == LoginApi.FLAG_CANCEL_ACCOUNT) {
                // Clearing preferences removes the login state, so the following refreshLoginState
                // takes the signed-out branch.
                PreferenceUtil.clearPreferences(activity);
                refreshLoginState();
            }
        }

    };

    public final void confirmCancelAccount() {
        // The dialog is cancelable, so a tap outside or the back key closes it without sending any
        // request.
        AlertDialog.Builder alterDialog = new AlertDialog.Builder(getActivity());
        alterDialog.setTitle("Are you sure to cancel the account?");
        alterDialog.setCancelable(true);
        alterDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Both values default to an empty string when missing; the outcome arrives in
                    // userInfoListener under the deletion tag.
                    accountService.cancelAccount(PreferenceUtil.getString(activity, "user_id", ""), PreferenceUtil.getString(activity, "access_token", ""), userInfoListener);
                    // Dismissal follows the call, so if cancelAccount throws, the exception is
                    // printed and the dialog stays open.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        alterDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog show = alterDialog.create();
        show.show();
    }

    @Override
    public void setRootView(View rootView) {
        super.setRootView(rootView);

        // 个人信息组件
        avatarView = rootView.findViewById(R.id.iv_mine_photo);
        smallAvatarView = rootView.findViewById(R.id.iv_mine_photo_small);
        nameView = rootView.findViewById(R.id.tv_mine_name);

        accountSecurityView = rootView.findViewById(R.id.view_account_security);
        aboutUsView = rootView.findViewById(R.id.view_about_us);
        privacyPolicyView = rootView.findViewById(R.id.view_privacy_policy);
        userAgreementView = rootView.findViewById(R.id.view_user_agreement);
        contactUsView = rootView.findViewById(R.id.view_contact_us);
        versionView = rootView.findViewById(R.id.view_version);
        versionTextView = rootView.findViewById(R.id.tv_version);
        logoutView = rootView.findViewById(R.id.tv_login_quit);
        cancelAccountView = rootView.findViewById(R.id.tv_login_cancel_account);
        cancelAccountTipView = rootView.findViewById(R.id.tv_login_cancel_account_tip);
        loginRecordView = rootView.findViewById(R.id.tv_login_record);

        // Runs only after versionTextView is bound above, since it writes to that view.
        setVersionText();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_mine;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here means a login or logout done on another screen shows up when the user
        // returns to this page.
        refreshLoginState();
    }

    @Override
    public void initViews() {
        // Registers this fragment as listener for every tappable row; onViewClicked switches on
        // the view id, and rows with no matching case, such as the version row, fall to default.
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        accountSecurityView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);
        userAgreementView.setOnClickListener(this);
        contactUsView.setOnClickListener(this);
        versionView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        cancelAccountView.setOnClickListener(this);
        loginRecordView.setOnClickListener(this);
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.iv_mine_photo:
            case R.id.tv_mine_name:
                // Login state is read at tap time: a signed-in user goes to head editing, anyone
                // else to the sign-in form.
                if (PreferenceUtil.isLoggedIn()) {
                    Navigator.openLogin(activity, LoginFragment.MODE_EDIT_HEAD);
                } else {
                    Navigator.openLogin(activity, LoginFragment.MODE_LOGIN);
                }
                break;
            case R.id.view_account_security:
                if (PreferenceUtil.isLoggedIn()) {
                    Navigator.openLogin(activity, LoginFragment.MODE_ACCOUNT_SECURITY);
                } else {
                    Navigator.openLogin(activity, LoginFragment.MODE_LOGIN);
                }
                break;
            case R.id.view_about_us:
                openUrl("https://www.newsportal.example/about");
                break;
            case R.id.view_privacy_policy:
                openUrl("https://www.newsportal.example/policies/privacy");
                break;
            case R.id.view_user_agreement:
                openUrl("https://www.newsportal.example/useraggrement");
                break;
            case R.id.view_contact_us:
                openUrl("https://www.newsportal.example/contacts");
                break;
            case R.id.tv_login_cancel_account:
                // Deletion needs a server call, so without a connection a short toast is shown and
                // no dialog opens.
                if (!NetworkUtil.isNetworkConnected(activity)) {
                    ToastUtil.showToast(activity, activity.getString(R.string.str_need_network), Toast.LENGTH_SHORT);
                    return;
                }
                confirmCancelAccount();
                break;
            case R.id.tv_login_quit:
                // Sign-out is local only: every stored preference is wiped and the header redrawn,
                // with no server request.
                PreferenceUtil.clearPreferences(activity);
                refreshLoginState();
                break;
            case R.id.tv_login_record:
                openUrl("https://beian.miit.gov.cn");
                break;
            default:
                break;
        }
    }

    public final void openUrl(String url) {
        try {
            // An empty URL returns before any Intent is built; any failure starting the activity
            // is caught and printed.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Links open inside the app's own web page activity, which receives the address in the
            // webUrl extra.
            Intent intent = new Intent(activity, CBNNewsDetailsLinkedOpenActivity.class);
            intent.putExtra("webUrl", url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
