/*
 * Runs one account screen in which the login form, a three-step sign-up, a multi-step password
 * reset, a success page, an avatar editor and an account-security entry are separate layouts
 * inside one root view, shown and hidden by toggling visibility. The mode read from the arguments
 * picks the entry layout. Click handlers check input, start a request on the LoginApiImpl
 * presenter and pass the shared requestCallback, whose onSuccess branches on the flag to move to
 * the next layout. Values typed on earlier steps, such as the sign-up email and the codes, are
 * kept in fields because later requests send them again. Back presses walk the chain in reverse
 * through handleBackPress, and leaving a mode's entry screen or the success page finishes the
 * hosting activity.
 */
package app.flashlist;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.common.PermissionConfig;
import app.crop.CropHelper;
import app.login.LoginApi;
import app.login.LoginApiImpl;
import app.callback.BackHandler;
import app.permission.PermissionCallback;
import app.permission.PermissionHelper;
import app.picker.ImagePicker;
import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.controllers.AppController;
import io.dcloud.H5074A4C4.models.GetMeModel;
import io.dcloud.H5074A4C4.models.LoginReturnBean;
import io.dcloud.H5074A4C4.models.LoginSuccessBean;
import io.dcloud.H5074A4C4.models.LoginUpdateBean;
import io.dcloud.H5074A4C4.ui.activities.CBNNewsDetailsLinkedOpenActivity;
import io.dcloud.H5074A4C4.ui.activities.DetailsActivity;
import io.dcloud.H5074A4C4.utils.ImageLoader2;
import io.dcloud.H5074A4C4.utils.NetworkUtil;
import io.dcloud.H5074A4C4.utils.PreferenceUtil;
import io.dcloud.H5074A4C4.utils.StringUtil;
import app.util.ToastUtil;
import io.dcloud.H5074A4C4.utils.UiUtils;
import io.dcloud.H5074A4C4.utils.imagepicker.CropImageViewNew;
import io.dcloud.H5074A4C4.utils.imagepicker.ImagePickerListener;
import io.dcloud.H5074A4C4.utils.imagepicker.ImagePickerOptions;
import io.dcloud.H5074A4C4.widgets.TitleBarCustomView;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements BackHandler; its handleBack always delegates to handleBackPress and returns true.
 */
public class LoginFragment extends BaseFragment implements BackHandler {

    /**
     * Argument key under which newInstance stores the mode, which onCreate reads back with getInt.
     * The three MODE_ values choose the layout that applyModeHeader shows: the login form, the
     * avatar editor or the account-security reset entry.
     */
    public static final String ARG_MODE = "param1";
    public static final int MODE_LOGIN = 1;
    public static final int MODE_EDIT_HEAD = 2;
    public static final int MODE_ACCOUNT_SECURITY = 3;

    /**
     * Created in applyModeHeader, so it is null until setRootView has run. Every request in this
     * class goes through it, with requestCallback receiving the reply.
     */
    public LoginApiImpl presenter;
    public int mode;//登录的不同标识
    /**
     * Taken from the host in applyModeHeader by casting the activity to DetailsActivity. Back
     * navigation and the switches to sign-up and reset write the centred title through it.
     */
    public TitleBarCustomView titleBar;

    /**
     * Login form: email, a password with a visibility toggle, and a rules checkbox that must be
     * ticked before the login request is sent.
     */
    public View layoutLogin;
    public EditText emailInput;
    public EditText passwordInput;
    public ImageView loginEyeIcon;
    public TextView loginButton;
    public TextView forgetButton;
    public TextView loginSignUpButton;
    public TextView loginRuleText;
    public CheckBox loginRuleCheckBox;

    /**
     * Sign-up step one: a username with a live length counter, an email, and its own rules
     * checkbox. Its button sends the registration code.
     */
    public View signUpLayout1;
    public EditText signUpUsernameInput;
    public TextView signUpAmountText;
    public EditText signUpEmailInput;
    public TextView signUpNextButton1;
    public TextView signUpPolicyText;
    public CheckBox signUpRuleCheckBox;

    /**
     * Sign-up step two: shows the address the code went to and takes the code. It can also resend
     * the code.
     */
    public View signUpLayout2;
    public TextView signUpEmailLabel;
    public EditText verificationCodeInput;
    public TextView signUpNextButton2;
    public TextView signUpResendButton2;

    /**
     * Sign-up step three: the password field, shown only after the registration code has been
     * accepted.
     */
    public View passwordLayout3;
    public EditText password3Input;
    public ImageView password3EyeIcon;
    public TextView password3SignUpButton;

    /**
     * Reset entry reached from the login form. It takes the email that the reset code is sent to.
     */
    public View resetLayout4;
    public EditText resetEmailInput;
    public TextView resetNextButton4;

    /**
     * Reset step for the new password, shown after the reset code is accepted. Its two fields must
     * be equal.
     */
    public View resetLayout5;
    public EditText newPasswordInput1;
    public EditText newPasswordInput2;
    public TextView resetSubmitButton5;

    /**
     * Reset step for the code, reached from both reset entries. Its label names the address the
     * code went to.
     */
    public View resetLayout6;
    public TextView resetEmailLabel6;
    public EditText resetCodeInput;
    public TextView resetNextButton6;
    public TextView resetResendButton6;

    /**
     * Shown after a password reset succeeds. Leaving it by its button or by back finishes the
     * activity.
     */
    public View successLayout7;
    public TextView successNextButton7;

    /**
     * Avatar editor entry. Tapping the image starts pickAvatar.
     */
    public View editHeadLayout8;
    public ImageView editHeadImage;

    /**
     * Account-security entry: shows the stored email and sends a reset code to it without asking
     * for an address.
     */
    public View resetLayout9;
    public TextView resetEmailLabel9;
    public TextView resetNextButton9;

    /**
     * Gates the login button. When it is false, the click returns without a message.
     */
    public boolean loginEnabled = true;
    /**
     * Starts false. It becomes true once the first tap on the eye icon switches the field to plain
     * text, and it flips back on each later tap. password3Hidden works the same way for the
     * sign-up password.
     */
    public boolean loginPasswordHidden = false;
    public boolean password3Hidden = false;
    /**
     * Passed to registerEncrypted as the referral argument. It starts as an empty string.
     */
    public String referralCode = "";
    /**
     * Values carried from step to step. signUpEmail is captured on step one and reused by resend,
     * the code check and registration. verificationCode is kept for registration. resetEmail and
     * resetCode feed the reset-code check and the final reset request.
     */
    public String signUpEmail;
    public String verificationCode;
    public String password3;
    public String resetEmail;
    public String resetCode;
    public CropHelper cropHelper;
    public Uri avatarUri;
    public boolean active = true;

    /**
     * Precondition: the argument must be an Integer because it is cast and auto-unboxed. Any other
     * Serializable throws ClassCastException, and null throws NullPointerException, before the
     * fragment is built. For example, newInstance(MODE_EDIT_HEAD) stores 2 under ARG_MODE.
     */
    public static LoginFragment newInstance(Serializable serializable) {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_MODE, (Integer) serializable);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used when leaving the success page. It finishes the host through the activity reference held
     * by the base fragment.
     */
    public final void finishActivity() {
        activity.finish();
    }

    /**
     * Without a network connection only a toast appears, so neither the permission prompt nor the
     * chooser is shown offline.
     */
    public final void pickAvatar() {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            ToastUtil.showToast(activity, activity.getString(R.string.str_need_network), Toast.LENGTH_SHORT);
            return;
        }
        // When the camera permission is already held, the chooser opens at once. Otherwise it
        // opens only after a request in which every asked permission is granted. Item 0 picks from
        // the album and item 1 takes a photo; both dismiss the dialog first.
        if (PermissionHelper.hasPermission(activity, android.Manifest.permission.CAMERA, PermissionConfig.getDefaults())) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle("Choose photo");
            String[] items = {"Album", "Take photo"};
            dialog.setItems(items, (dialog1, which) -> {
                dialog1.dismiss();
                if (which == 0) {//相册
                    pickFromAlbum();
                } else if (which == 1) {//照相
                    takePhoto();
                }
            });
            dialog.show();
        } else {
            // This callback builds the same two-item dialog as the branch above, so any change to
            // the chooser has to be made in both places.
            PermissionHelper.with(activity).request(android.Manifest.permission.CAMERA, PermissionConfig.getDefaults()).start(new PermissionCallback() {
                @Override
                public void onGranted(List<String> _permission, boolean isAllGranted) {
                    // A partial grant leaves the screen unchanged and shows no message.
                    if (isAllGranted) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                        dialog.setTitle("Choose photo");
                        String[] items = {"Album", "Take photo"};
                        dialog.setItems(items, (dialog1, which) -> {
                            dialog1.dismiss();
                            if (which == 0) {//相册
                                pickFromAlbum();
                            } else if (which == 1) {//照相
                                takePhoto();
                            }
                        });
                        dialog.show();
                    }
                }

                @Override
                public void onDenied(List<String> _permission, boolean isNeverAsk) {
                    // isNeverAsk selects the message. A permanent denial asks the user to grant
                    // the permission manually; an ordinary denial only reports the failure.
                    if (isNeverAsk) {
                        ToastUtil.showToast(activity, "Permanently denied permission. Please grant permission manually", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil.showToast(activity, "Failed to obtain permission", Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    /**
     * Finds the literal, case-sensitive phrases "Terms of Use" and "Privacy Policy" and turns
     * every occurrence into an underlined clickable span that opens the matching page. Adding
     * spans does not change the characters, so the matcher can keep iterating over the builder it
     * is styling. Text with neither phrase comes back as an unstyled builder. The TextView needs
     * LinkMovementMethod, which setRootView sets before setText, for taps to reach the spans.
     */
    public final CharSequence linkifyRules(String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        try {
            Pattern pattern = Pattern.compile("Terms of Use");
            Matcher matcher = pattern.matcher(spannableStringBuilder);
            while (matcher.find()) {
                addLinkSpan(spannableStringBuilder, matcher, "https://www.portal.example/useraggrement");
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        try {
            Pattern pattern = Pattern.compile("Privacy Policy");
            Matcher matcher = pattern.matcher(spannableStringBuilder);
            while (matcher.find()) {
                addLinkSpan(spannableStringBuilder, matcher, "https://www.portal.example/policies/privacy");
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return spannableStringBuilder;
    }

    /**
     * An empty code stops at a toast. Otherwise the code is checked against signUpEmail, so step
     * one must have stored that address. An accepted reply in requestCallback moves from step two
     * to the password step.
     */
    public final void verifySignUpCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(activity, "Please input the authorization code", Toast.LENGTH_SHORT);
            return;
        }
        presenter.verifyContactCode(signUpEmail, "1", code, requestCallback);
    }

    /**
     * In login mode, resetEmail holds the address typed on the reset entry. In account-security
     * mode that entry is never shown, so resetEmail stays empty and the check falls back to the
     * stored email, the same address sendResetEmail used.
     */
    public final void verifyResetCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(activity, "Please input the authorization code", Toast.LENGTH_SHORT);
            return;
        }
        if (!TextUtils.isEmpty(resetEmail))
            presenter.checkResetPasswordCode(resetEmail, "1", code, requestCallback);
        else
            presenter.checkResetPasswordCode(PreferenceUtil.getString(activity, "email", ""), "1", code, requestCallback);
    }

    /**
     * Opens the page in the in-app web activity under the "webUrl" extra. An empty or null URL is
     * ignored, and an exception while starting the activity is only printed.
     */
    public final void openWebUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent(activity, CBNNewsDetailsLinkedOpenActivity.class);
            intent.putExtra("webUrl", url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after every view is found, which is why setRootView calls it last, and after
     * onCreate has read mode. It creates the presenter and makes only the current mode's entry
     * layout visible; the other layouts keep the visibility the layout file gives them. A mode
     * outside the three constants, such as 0 when no arguments were set, only creates the
     * presenter.
     */
    public final void applyModeHeader() {
        presenter = new LoginApiImpl();
        if (mode == MODE_LOGIN) {
            layoutLogin.setVisibility(View.VISIBLE);
            try {
                // The title bar is reached by casting the host to DetailsActivity. Under any other
                // host the exception is caught and printed, and the title is left as it was.
                titleBar = ((DetailsActivity) activity).getTitleBar2();
                titleBar.setTextViewTextInCenter("Log in");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mode == MODE_EDIT_HEAD) {
            editHeadLayout8.setVisibility(View.VISIBLE);//获取头像用的
            try {
                titleBar = ((DetailsActivity) activity).getTitleBar2();
                titleBar.setTextViewTextInCenter("Personal Info");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Loads the stored avatar address when there is one, and the bundled default head
            // image otherwise.
            String local_user_avater1 = PreferenceUtil.getString(activity, "avater", "");
            if (!TextUtils.isEmpty(local_user_avater1)) {
                ImageLoader2.loadImage(activity, local_user_avater1, editHeadImage, R.mipmap.icon_mine_head_default);
            } else
                ImageLoader2.loadDefaultImage(activity, editHeadImage, R.mipmap.icon_mine_head_default);
        } else if (mode == MODE_ACCOUNT_SECURITY) {
            resetLayout9.setVisibility(View.VISIBLE);
            try {
                // The label shows the stored email passed through UiUtils.formatEmail.
                String emailName = PreferenceUtil.getString(activity, "email", "");
                titleBar = ((DetailsActivity) activity).getTitleBar2();
                titleBar.setTextViewTextInCenter("Account Security");
                resetEmailLabel9.setText(UiUtils.formatEmail(emailName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 校验密码
    public boolean validatePassword(String newPwd, String confirmPwd) {
        // The checks run in a fixed order, and the first failure shows its own toast: both fields
        // filled, both equal, at least six characters, then a pattern that needs an upper-case
        // letter, a lower-case letter and a digit within 6 to 16 characters. For example, "abc12"
        // stops at "Too short". "abcdef1" reaches the pattern and fails for lack of an upper-case
        // letter. "Abcdef1" returns true. The 17-character "Abcdefgh12345678x" passes the length
        // check but fails the pattern's upper bound.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.showToast(activity, "Please complete the password", Toast.LENGTH_SHORT);
            return false;
        }
        if (!newPwd.equals(confirmPwd)) {
            ToastUtil.showToast(activity, "Passwords do not match", Toast.LENGTH_SHORT);
            return false;
        }
        if (newPwd.length() < 6) {
            ToastUtil.showToast(activity, "Too short", Toast.LENGTH_SHORT);
            return false;
        }
        try {
            Pattern pattern = Pattern.compile("^(?=.*[A-Z])(?=.*[a-z])(?=.*\\d).{6,16}$");
            Matcher matcher = pattern.matcher(newPwd);
            boolean isMatch = matcher.matches();
            if (!isMatch) {
                ToastUtil.showToast(activity, "Please enter the appropriate password", Toast.LENGTH_SHORT);
            }
            return isMatch;
        } catch (Exception e) {
            ToastUtil.showToast(activity, "Please enter the appropriate password", Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Walks the step chain backwards by checking which layout is on screen. isShown is tested in
     * this order and only the first match is handled, so a new step must be placed where an
     * earlier check cannot shadow it. Leaving the login form, the avatar editor, the
     * account-security entry or the success page finishes the activity. Every other step reveals
     * the previous layout, and several also clear what was typed on the step being left.
     */
    public final void handleBackPress() {
        if (layoutLogin.isShown()) {
            getActivity().finish();
        } else if (signUpLayout1.isShown()) {
            signUpLayout1.setVisibility(View.GONE);
            layoutLogin.setVisibility(View.VISIBLE);
            signUpUsernameInput.setText("");
            signUpEmailInput.setText("");
            titleBar.setTextViewTextInCenter("Log in");
        } else if (resetLayout4.isShown()) {
            layoutLogin.setVisibility(View.VISIBLE);
            resetLayout4.setVisibility(View.GONE);
            resetEmailInput.setText("");
            // resetEmail is cleared together with the field, so the next attempt uses the address
            // typed again at tv_reset_4_next.
            resetEmail = "";
            titleBar.setTextViewTextInCenter("Log in");
        } else if (resetLayout5.isShown()) {
            resetLayout5.setVisibility(View.GONE);
            newPasswordInput1.setText("");
            newPasswordInput2.setText("");
            resetLayout6.setVisibility(View.VISIBLE);
        } else if (resetLayout6.isShown()) {
            // Step six is shared by both reset entries, so mode decides which entry layout comes
            // back.
            if (mode == MODE_LOGIN) {
                resetLayout4.setVisibility(View.VISIBLE);
            } else if (mode == MODE_ACCOUNT_SECURITY) {
                resetLayout9.setVisibility(View.VISIBLE);
            }
            resetLayout6.setVisibility(View.GONE);
            resetCodeInput.setText("");
        } else if (passwordLayout3.isShown()) {
            signUpLayout2.setVisibility(View.VISIBLE);
            passwordLayout3.setVisibility(View.GONE);
        } else if (signUpLayout2.isShown()) {
            signUpLayout2.setVisibility(View.GONE);
            signUpLayout1.setVisibility(View.VISIBLE);
        } else if (editHeadLayout8.isShown()) {
            getActivity().finish();
        } else if (resetLayout9.isShown()) {
            getActivity().finish();
        } else if (successLayout7.isShown()) {
            finishActivity();
        }
    }

    /**
     * Opens the gallery through the shared ImagePicker. onConfigure asks for an oval 1:1 crop of
     * 600 by 600 pixels without guidelines. On success, the path of the returned Uri is uploaded
     * with the stored access token, and the reply reaches requestCallback. A cancel does nothing.
     */
    public final void pickFromAlbum() {
        ImagePicker.getInstance().pickFromGallery(this, true, new ImagePickerListener() {
            @Override
            public void onSuccess(@Nullable Uri uri) {
                // Only a non-null Uri starts an upload. Any exception thrown while starting the
                // request is printed rather than shown to the user.
                if (uri != null) {
                    try {
                        setLoading(false, false);
                        presenter.uploadPhoto(PreferenceUtil.getString(activity, "access_token", ""),
                                uri.getPath(), requestCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String[] _permissions, String msg) {
                // Picker errors are shown as the picker reports them, through a plain Toast rather
                // than ToastUtil.
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(@Nullable Uri uri) {

            }

            @Override
            public void onConfigure(ImagePickerOptions options) {
                options.setCropping(true)
                        .setGuidelines(CropImageViewNew.Guidelines.OFF)
                        .setCropShape(CropImageViewNew.CropShape.OVAL)
                        .setOutputSize(600,600)
                        .setAutoZoom(true)
                        .setAspectRatio(1, 1);
            }
        });
    }

    /**
     * Follows the same flow as pickFromAlbum but starts the camera. The crop settings and the
     * upload on success are identical, so a change to one listener needs the same change in the
     * other.
     */
    public final void takePhoto() {
        ImagePicker.getInstance().takePicture(this, true, new ImagePickerListener() {
            @Override
            public void onSuccess(@Nullable Uri uri) {
                if (uri != null) {
                    try {
                        setLoading(false, false);
                        presenter.uploadPhoto(PreferenceUtil.getString(activity, "access_token", ""),
                                uri.getPath(), requestCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String[] _permissions, String msg) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override public void onConfigure(ImagePickerOptions options) {
                options.setCropping(true)
                        .setGuidelines(CropImageViewNew.Guidelines.OFF)
                        .setCropShape(CropImageViewNew.CropShape.OVAL)
                        .setOutputSize(600,600)
                        .setAutoZoom(true)
                        .setAspectRatio(1, 1);
            }
        });
    }

    /**
     * Sends, or resends, a password-reset code. The address depends on mode: resetEmail in login
     * mode, the stored email in account-security mode, and an empty string otherwise. It is called
     * by the resend button on step six and by the account-security entry's button, whose accepted
     * reply moves to step six.
     */
    public final void sendResetEmail() {
        // When offline, the method returns before setLoading, so no loading state is started that
        // a callback would have to dismiss.
        if (!NetworkUtil.isNetworkConnected(activity)) {
            ToastUtil.showToast(activity, getString(R.string.str_need_network), Toast.LENGTH_SHORT);
            return;
        }
        setLoading(false, false);
        String emailAddress = "";
        if (mode == MODE_LOGIN) emailAddress = resetEmail;
        else if (mode == MODE_ACCOUNT_SECURITY)
            emailAddress = PreferenceUtil.getString(activity, "email", "");
        presenter.sendForgotPasswordCode(emailAddress, requestCallback);
    }

    /**
     * Sends the registration code to signUpEmail. It is used for the first send from step one and
     * for the resend on step two.
     */
    public final void sendSignUpEmail() {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            ToastUtil.showToast(activity, getString(R.string.str_need_network), Toast.LENGTH_SHORT);
            return;
        }
        setLoading(false, false);
        presenter.sendRegistrationCode(signUpEmail, "1", requestCallback);
    }

    /**
     * Styles the matcher's current match with a grey foreground and a ClickableSpan that calls
     * openWebUrl with the given URL. updateDrawState only turns on the underline and does not call
     * the superclass, so the default link colour is not applied and the grey span sets the colour.
     * The click span is exclusive-inclusive, so text inserted right after the phrase would become
     * part of the link. If the colour resource cannot be found, the exception comes before either
     * span is set, and the match stays plain.
     */
    public final void addLinkSpan(SpannableStringBuilder builder, Matcher matcher, final String url) {
        try {
            int start = matcher.start();
            int end = matcher.end();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openWebUrl(url);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                }
            };
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_646464)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true in every case after delegating to handleBackPress.
     */
    @Override
    public boolean handleBack() {
        handleBackPress();
        return true;
    }

    /**
     * Looks up every view, routes clicks to this fragment and sets up the two rule texts, then
     * calls applyModeHeader last because it uses the layouts and views found here. The layout from
     * getLayoutId must contain every id looked up; otherwise findViewById yields null and the
     * listener calls throw.
     */
    @Override
    public void setRootView(View rootView) {
        super.setRootView(rootView);
        layoutLogin = rootView.findViewById(R.id.layout_login);
        emailInput = rootView.findViewById(R.id.edittext_login_email);
        passwordInput = rootView.findViewById(R.id.edittext_login_pwd);
        loginEyeIcon = rootView.findViewById(R.id.iv_login_eye);
        loginEyeIcon.setOnClickListener(this);
        loginButton = rootView.findViewById(R.id.tv_login_login);
        loginButton.setOnClickListener(this);
        forgetButton = rootView.findViewById(R.id.tv_login_froget);
        forgetButton.setOnClickListener(this);
        loginSignUpButton = rootView.findViewById(R.id.tv_login_sign_up);
        loginSignUpButton.setOnClickListener(this);
        loginRuleText = rootView.findViewById(R.id.tv_login_rule);
        // LinkMovementMethod lets the ClickableSpans from linkifyRules respond to taps. The same
        // rule string is linkified again for the sign-up policy text below.
        loginRuleText.setMovementMethod(LinkMovementMethod.getInstance());
        loginRuleText.setText(linkifyRules(getResources().getString(R.string.login_register_rule)));
        loginRuleCheckBox = rootView.findViewById(R.id.checkbox_login_rule);

        signUpLayout1 = rootView.findViewById(R.id.layout_sign_up_1);
        signUpUsernameInput = rootView.findViewById(R.id.edittext_sign_up_username_1);
        // Shows the username length against 50; for example, seven typed characters give "7/50".
        // The watcher is added before signUpAmountText is assigned a few lines below. This works
        // because the watcher runs only on later edits.
        signUpUsernameInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable editable) {
                signUpAmountText.setText(editable.toString().length() + "/" + 50);
            }
        });
        signUpAmountText = rootView.findViewById(R.id.tv_sign_up_amount_1);
        signUpEmailInput = rootView.findViewById(R.id.edittext_sign_up_email_1);
        signUpNextButton1 = rootView.findViewById(R.id.tv_sign_up_sign_up_1);
        signUpNextButton1.setOnClickListener(this);
        signUpPolicyText = rootView.findViewById(R.id.tv_sign_up_policy_1);
        signUpPolicyText.setMovementMethod(LinkMovementMethod.getInstance());
        signUpPolicyText.setText(linkifyRules(getResources().getString(R.string.login_register_rule)));
        signUpRuleCheckBox = rootView.findViewById(R.id.checkbox_sign_up_rule);

        signUpLayout2 = rootView.findViewById(R.id.layout_sign_up_2);
        signUpEmailLabel = rootView.findViewById(R.id.tv_sign_up_2_email);
        verificationCodeInput = rootView.findViewById(R.id.edittext_sign_up_2_verification);
        signUpNextButton2 = rootView.findViewById(R.id.tv_sign_up_next_2);
        signUpNextButton2.setOnClickListener(this);
        signUpResendButton2 = rootView.findViewById(R.id.tv_sign_up_resend_2);
        signUpResendButton2.setOnClickListener(this);

        passwordLayout3 = rootView.findViewById(R.id.layout_password_3);
        password3Input = rootView.findViewById(R.id.edittext_password_3_password);
        password3EyeIcon = rootView.findViewById(R.id.iv_password_3_eye);
        password3EyeIcon.setOnClickListener(this);
        password3SignUpButton = rootView.findViewById(R.id.tv_password_3_sign_up);
        password3SignUpButton.setOnClickListener(this);

        resetLayout4 = rootView.findViewById(R.id.layout_reset_4);
        resetEmailInput = rootView.findViewById(R.id.edittext_reset_4_email);
        resetNextButton4 = rootView.findViewById(R.id.tv_reset_4_next);
        resetNextButton4.setOnClickListener(this);

        resetLayout5 = rootView.findViewById(R.id.layout_reset_5);
        newPasswordInput1 = rootView.findViewById(R.id.edittext_reset_5_pwd_1);
        newPasswordInput2 = rootView.findViewById(R.id.edittext_reset_5_pwd_2);
        resetSubmitButton5 = rootView.findViewById(R.id.tv_reset_5_submit);
        resetSubmitButton5.setOnClickListener(this);

        resetLayout6 = rootView.findViewById(R.id.layout_reset_6);
        resetEmailLabel6 = rootView.findViewById(R.id.tv_reset_6_email);
        resetCodeInput = rootView.findViewById(R.id.edittext_reset_6_email);
        resetNextButton6 = rootView.findViewById(R.id.tv_reset_6_next);
        resetNextButton6.setOnClickListener(this);
        resetResendButton6 = rootView.findViewById(R.id.tv_reset_6_resend);
        resetResendButton6.setOnClickListener(this);

        successLayout7 = rootView.findViewById(R.id.layout_success_7);
        successNextButton7 = rootView.findViewById(R.id.tv_success_7_next);
        successNextButton7.setOnClickListener(this);
        //修改头像
        editHeadLayout8 = rootView.findViewById(R.id.layout_edit_8);
        editHeadImage = rootView.findViewById(R.id.iv_edit_head_8);
        editHeadImage.setOnClickListener(this);
        resetLayout9 = rootView.findViewById(R.id.layout_reset_9);
        resetEmailLabel9 = rootView.findViewById(R.id.tv_reset_9_email);
        resetNextButton9 = rootView.findViewById(R.id.tv_reset_9_next);
        resetNextButton9.setOnClickListener(this);
        applyModeHeader();
    }

    /**
     * All step layouts live in this one layout, and setRootView looks up their views by id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    /**
     * Passes each result, after the base handling, to the same ImagePicker singleton that
     * pickFromAlbum and takePhoto used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePicker.getInstance().handleActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Reads the mode before the view is set up. Without arguments, mode stays 0, which matches
     * none of the MODE_ constants.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mode = getArguments().getInt(ARG_MODE);
        }
    }

    /**
     * Dispatches clicks by view id. Each step's button reads its input, stops with a toast on an
     * empty or malformed value, and otherwise starts a request whose reply in requestCallback
     * moves to the next layout. Only the switches to the sign-up and reset entries change layouts
     * directly here.
     */
    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.iv_login_eye:
                // HideReturnsTransformationMethod shows the characters as typed, and
                // PasswordTransformationMethod masks them. The icon is swapped to match.
                if (loginPasswordHidden) {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    loginEyeIcon.setImageResource(R.mipmap.icon_login_eye);
                } else {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    loginEyeIcon.setImageResource(R.mipmap.icon_eye_close);
                }
                loginPasswordHidden = !loginPasswordHidden;
                break;
            case R.id.tv_login_login:
                // The checks run in order: network, the loginEnabled gate, a trimmed non-empty
                // email, a non-empty password taken untrimmed, and the ticked rules checkbox. Each
                // failure stops before any request is sent.
                if (!NetworkUtil.isNetworkConnected(activity)) {
                    ToastUtil.showToast(activity, getString(R.string.str_need_network), Toast.LENGTH_SHORT);
                    return;
                }
                if (!loginEnabled) {
                    return;
                }
                String loginEmail = emailInput.getText().toString().trim();
                String loginPassword = passwordInput.getText().toString();
                if (TextUtils.isEmpty(loginEmail)) {
                    ToastUtil.showToast(activity, "Please input the email", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(loginPassword)) {
                    ToastUtil.showToast(activity, "Please input the password", Toast.LENGTH_SHORT);
                    return;
                }
                if (!loginRuleCheckBox.isChecked()) {
                    ToastUtil.showToast(activity, getString(R.string.login_register_rule_toast), Toast.LENGTH_SHORT);
                    return;
                }
                // The loading state started here is ended by dismissLoading at the top of both
                // callback methods.
                setLoading(true, false);
                presenter.loginWithPassword(loginEmail, loginPassword, requestCallback);
                break;
            case R.id.tv_login_sign_up:
                signUpLayout1.setVisibility(View.VISIBLE);
                layoutLogin.setVisibility(View.GONE);
                titleBar.setTextViewTextInCenter("Create Account");
                break;
            case R.id.tv_sign_up_next_2:
                // The code is kept in verificationCode because the registration request on step
                // three sends it again.
                verificationCode = verificationCodeInput.getText().toString();
                if (TextUtils.isEmpty(verificationCode)) {
                    ToastUtil.showToast(activity, "Please input the authorization code", Toast.LENGTH_SHORT);
                    return;
                }
                verifySignUpCode(verificationCode);
                break;
            case R.id.iv_password_3_eye:
                if (password3Hidden) {
                    password3Input.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password3EyeIcon.setImageResource(R.mipmap.icon_login_eye);
                } else {
                    password3Input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password3EyeIcon.setImageResource(R.mipmap.icon_eye_close);
                }
                password3Hidden = !password3Hidden;
                break;
            case R.id.tv_password_3_sign_up:
                // The password is trimmed before it is sent. The request also carries the email
                // from step one, the code from step two and referralCode. The callback returns to
                // the login form when registration is accepted.
                password3 = password3Input.getText().toString().trim();
                setLoading(true, false);
                presenter.registerEncrypted(signUpEmail, "1", password3, verificationCode, referralCode, requestCallback);
                break;
            case R.id.tv_sign_up_resend_2:
                sendSignUpEmail();
                break;
            case R.id.tv_login_froget:
                resetLayout4.setVisibility(View.VISIBLE);
                layoutLogin.setVisibility(View.GONE);
                titleBar.setTextViewTextInCenter("Password Reset");
                break;
            case R.id.tv_reset_4_next:
                // Only a non-empty address that contains "@" is accepted. For example, " a@b "
                // trims to "a@b" and passes, while "ab" fails. A rejected value is also cleared
                // from resetEmail. The first send goes out directly here; later resends on step
                // six go through sendResetEmail.
                resetEmail = resetEmailInput.getText().toString().trim();
                if (TextUtils.isEmpty(resetEmail) || (!resetEmail.contains("@"))) {
                    resetEmail = "";
                    ToastUtil.showToast(activity, "Please input the email", Toast.LENGTH_SHORT);
                    return;
                }
                setLoading(true, false);
                presenter.sendForgotPasswordCode(resetEmail, requestCallback);
                break;
            case R.id.tv_reset_6_resend:
                sendResetEmail();
                break;
            case R.id.tv_reset_5_submit:
                // Only equality of the raw, untrimmed fields is checked here. In login mode the
                // address is resetEmail; in account-security mode it is the stored email.
                // resetCode is the code kept from step six, and in both cases the user id comes
                // from preferences.
                if (newPasswordInput2.getText().toString().equals(newPasswordInput1.getText().toString())) {
                    setLoading(true, false);
                    if (mode == MODE_LOGIN) {
                        presenter.resetPasswordWithCode(PreferenceUtil.getUserId(), resetEmail, newPasswordInput2.getText().toString(), resetCode, requestCallback);
                    } else if (mode == MODE_ACCOUNT_SECURITY) {
                        //安全设置修改密码
                        presenter.resetPasswordWithCode(PreferenceUtil.getUserId(), PreferenceUtil.getEmail(), newPasswordInput2.getText().toString(), resetCode, requestCallback);
                    }
                } else {
                    ToastUtil.showToast(activity, "The password is different", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.tv_reset_6_next:
                // The trimmed code is stored in resetCode before the check because the final reset
                // request sends it again.
                resetCode = resetCodeInput.getText().toString().trim();
                if (TextUtils.isEmpty(resetCode)) {
                    ToastUtil.showToast(activity, "Please input the authorization code", Toast.LENGTH_SHORT);
                    return;
                }
                verifyResetCode(resetCode);
                break;
            case R.id.tv_success_7_next:
                finishActivity();
                break;
            case R.id.iv_edit_head_8://图片
                pickAvatar();
                break;
            case R.id.tv_reset_9_next:
                sendResetEmail();
                break;
            case R.id.tv_sign_up_sign_up_1:
                // The email is checked on the raw text but stored trimmed, so an address
                // surrounded by spaces passes and is sent without them. An empty field, a value
                // without "@" or an unticked rules checkbox stops here.
                if (TextUtils.isEmpty(signUpEmailInput.getText().toString()) || (!signUpEmailInput.getText().toString().contains("@"))) {
                    ToastUtil.showToast(activity, "Please input correct Email", Toast.LENGTH_SHORT);
                    return;
                }
                if (!signUpRuleCheckBox.isChecked()) {
                    ToastUtil.showToast(activity, getString(R.string.login_register_rule_toast), Toast.LENGTH_SHORT);
                    return;
                }
                signUpEmail = signUpEmailInput.getText().toString().trim();
                sendSignUpEmail();
                break;
        }
    }

    /**
     * Receives every presenter reply, with flag telling which request finished. As an anonymous
     * inner class it reads the fragment's fields and views directly. It is created with the
     * fragment, so it exists before the presenter does.
     */
    public LoginApi.LoginCallback requestCallback = new LoginApi.LoginCallback() {
        // Ends loading, then shows a failure message for the flags it knows. Flag 2 shares the
        // login-failure text with password login. Any other flag only ends loading.
        @Override
        public <T> void onError(T details, int flag) {
            try {
                dismissLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (flag) {
                case LoginApi.FLAG_FORGOT_PASSWORD_CODE:
                    try {
                        ToastUtil.showToast(activity, getString(R.string.cbn_login_new_user_info_update_phone_get_code_fail), Toast.LENGTH_SHORT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case LoginApi.FLAG_RESET_PASSWORD:
                    try {
                        ToastUtil.showToast(activity, getString(R.string.cbn_login_new_user_info_update_password_fail), Toast.LENGTH_SHORT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                case LoginApi.FLAG_PASSWORD_LOGIN:
                    try {
                        ToastUtil.showToast(activity, getString(R.string.cbn_login_tip_error), Toast.LENGTH_SHORT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case LoginApi.FLAG_UPLOAD_PHOTO://修改头像
                    try {
                        ToastUtil.showToast(activity, getString(R.string.cbn_edit_head_change_fail), Toast.LENGTH_SHORT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case LoginApi.FLAG_SEND_REGISTER_CODE:
                    try {
                        ToastUtil.showToast(activity, getString(R.string.cbn_login_send_fail), Toast.LENGTH_SHORT);//发送失败
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        // Ends loading first, then branches on flag. Most branches accept a reply only when its
        // return code equals "0000"; otherwise they show the reply's own message and leave the
        // screen unchanged.
        @Override
        public <T> void onSuccess(T details, int flag) {
            try {
                dismissLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The null checks and guarded casts keep a missing or wrong-typed reply as a toast
            // instead of a crash. Case 17 only logs such a reply.
            switch (flag) {
                case LoginApi.FLAG_FORGOT_PASSWORD_CODE:
                    if (details == null) {
                        ToastUtil.showToast(activity, getString(R.string.cbn_login_new_user_info_update_phone_get_code_fail), Toast.LENGTH_SHORT);
                        return;
                    }
                    LoginUpdateBean loginUpdateBean = null;
                    try {
                        // details has an erased generic type, so this cast is checked at run time.
                        // A reply of another type throws a ClassCastException, which is caught,
                        // and the bean stays null so the rest of the branch is skipped.
                        loginUpdateBean = (LoginUpdateBean) details;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(activity, getString(R.string.cbn_login_new_user_info_update_phone_get_code_fail), Toast.LENGTH_SHORT);
                    }
                    if (loginUpdateBean != null) {
                        try {
                            if (StringUtil.isEqual("0000", loginUpdateBean.getReturncode())) {
                                ToastUtil.showToast(activity, loginUpdateBean.getReturnmsg(), Toast.LENGTH_SHORT);
                                try {
                                    // Stores the returned id and the current time, then replaces
                                    // the entry layout with step six. In account-security mode the
                                    // label shows the stored email through formatEmail; in login
                                    // mode it shows resetEmail as typed.
                                    PreferenceUtil.putString(AppController.getInstance(), "user_id", loginUpdateBean.getId());
                                    PreferenceUtil.putLong(AppController.getInstance(), "fix_password_TIME", System.currentTimeMillis());
                                    if (mode == MODE_ACCOUNT_SECURITY) {
                                        resetLayout9.setVisibility(View.GONE);
                                        resetEmailLabel6.setText(getString(R.string.login_reset_title_6, UiUtils.formatEmail(PreferenceUtil.getString(activity, "email", ""))));
                                    } else if (mode == MODE_LOGIN) {
                                        resetLayout4.setVisibility(View.GONE);
                                        resetEmailLabel6.setText(getString(R.string.login_reset_title_6, resetEmail));
                                    }
                                    resetLayout6.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtil.showToast(activity, loginUpdateBean.getReturnmsg(), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case LoginApi.FLAG_RESET_PASSWORD:
                    if (details == null) {
                        ToastUtil.showToast(activity, getString(R.string.cbn_login_new_user_info_update_password_fail), Toast.LENGTH_SHORT);
                        return;
                    }
                    LoginReturnBean changeEmailBean = null;
                    try {
                        changeEmailBean = (LoginReturnBean) details;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(activity, getString(R.string.cbn_login_new_user_info_update_password_fail), Toast.LENGTH_SHORT);
                    }
                    if (changeEmailBean != null) {
                        try {
                            if (StringUtil.isEqual("0000", changeEmailBean.getReturncode())) {
                                ToastUtil.showToast(activity, changeEmailBean.getReturnmsg(), Toast.LENGTH_SHORT);
                                // A successful reset replaces step five with the success page,
                                // which the button or back then finishes.
                                successLayout7.setVisibility(View.VISIBLE);
                                resetLayout5.setVisibility(View.GONE);
                            } else {
                                ToastUtil.showToast(activity, changeEmailBean.getReturnmsg(), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Handled like password login, except that no pending requests are cancelled
                // afterwards.
                case 2:
                    if (details == null) {
                        ToastUtil.showToast(activity, getString(R.string.cbn_login_tip_error), Toast.LENGTH_SHORT);
                        return;
                    }
                    LoginSuccessBean tokenLoginBean = null;
                    try {
                        tokenLoginBean = ((LoginSuccessBean) details);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(activity, getString(R.string.cbn_login_tip_error), Toast.LENGTH_SHORT);
                    }
                    if (tokenLoginBean != null) {
                        try {
                            if (StringUtil.isEqual("0000", tokenLoginBean.getReturncode())) {
                                ToastUtil.showToast(activity, getString(R.string.cbn_login_tip_success), Toast.LENGTH_SHORT);
                                // Inside this anonymous class, this refers to the callback, not
                                // the fragment, so the user-info reply is handled by this same
                                // onSuccess.
                                presenter.getUserInfo(tokenLoginBean.getReturnobject().getAccess_token(), this);
                            } else {
                                ToastUtil.showToast(activity, tokenLoginBean.getReturnmsg(), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case LoginApi.FLAG_PASSWORD_LOGIN:
                    if (details == null) {
                        ToastUtil.showToast(activity, getString(R.string.cbn_login_tip_error), Toast.LENGTH_SHORT);
                        return;
                    }
                    LoginSuccessBean loginSuccessBean = null;
                    try {
                        loginSuccessBean = ((LoginSuccessBean) details);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(activity, getString(R.string.cbn_login_tip_error), Toast.LENGTH_SHORT);
                    }
                    if (loginSuccessBean != null) {
                        try {
                            if (StringUtil.isEqual("0000", loginSuccessBean.getReturncode())) {
                                ToastUtil.showToast(activity, getString(R.string.cbn_login_tip_success), Toast.LENGTH_SHORT);
                                String access_token = loginSuccessBean.getReturnobject().getAccess_token();
                                presenter.getUserInfo(access_token, this);
                                presenter.cancelPendingRequests(requestCallback);
                            } else {
                                ToastUtil.showToast(activity, loginSuccessBean.getReturnmsg(), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // The reply body is not read. Reaching this flag marks the user as logged in
                // within preferences and closes the activity.
                case LoginApi.FLAG_USER_INFO:
                    try {
                        PreferenceUtil.putBoolean(activity, "user_login_is_success", true);
                        PreferenceUtil.putBoolean(activity, "user_login_is_need", false);
                        activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Copies the three counts from the result into preferences under the same names.
                case 17:
                    try {
                        GetMeModel.ResultBean resultBean = ((GetMeModel) details).getResult();
                        PreferenceUtil.putInt(AppController.getInstance(), "fansnum", resultBean.getFansnum());
                        PreferenceUtil.putInt(AppController.getInstance(), "favorite_num", resultBean.getFavorite_num());
                        PreferenceUtil.putInt(AppController.getInstance(), "attention_num", resultBean.getAttention_num());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // An accepted upload shows the reply's message and stores "0" under
                // local_user_avaterstatus.
                case LoginApi.FLAG_UPLOAD_PHOTO://修改头像
                    if (details == null) {
                        ToastUtil.showToast(activity, getString(R.string.cbn_edit_head_change_fail), Toast.LENGTH_SHORT);
                        return;
                    }
                    LoginReturnBean getavaterBean = null;
                    try {
                        getavaterBean = (LoginReturnBean) details;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(activity, getString(R.string.cbn_edit_head_change_fail), Toast.LENGTH_SHORT);
                    }
                    if (getavaterBean != null) {
                        try {
                            if (StringUtil.isEqual("0000", getavaterBean.getReturncode())) {
                                try {
                                    ToastUtil.showToast(activity, getavaterBean.getReturnmsg(), Toast.LENGTH_SHORT);
                                    PreferenceUtil.putString(AppController.getInstance(), "local_user_avaterstatus", "0");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtil.showToast(activity, getavaterBean.getReturnmsg(), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // An accepted reset code moves from step six to the new-password step.
                case LoginApi.FLAG_CHECK_RESET_CODE:
                    if (details == null) {
                        ToastUtil.showToast(activity, "Check Code failure", Toast.LENGTH_SHORT);
                        return;
                    }
                    LoginReturnBean checkCodeReturn = null;
                    try {
                        checkCodeReturn = (LoginReturnBean) details;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(activity, "Check Code failure", Toast.LENGTH_SHORT);
                    }
                    if (checkCodeReturn != null) {
                        if (StringUtil.isEqual("0000", checkCodeReturn.getReturncode())) {
                            resetLayout6.setVisibility(View.GONE);
                            resetLayout5.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(activity, checkCodeReturn.getReturnmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // An accepted registration code moves from step two to the password step.
                case LoginApi.FLAG_VERIFY_REGISTER_CODE:
                    if (details == null) {
                        ToastUtil.showToast(activity, "Check Code failure", Toast.LENGTH_SHORT);
                        return;
                    }
                    LoginReturnBean checkRegisterReturn = null;
                    try {
                        checkRegisterReturn = (LoginReturnBean) details;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(activity, "Check Code failure", Toast.LENGTH_SHORT);
                    }
                    if (checkRegisterReturn != null) {
                        if (StringUtil.isEqual("0000", checkRegisterReturn.getReturncode())) {
                            passwordLayout3.setVisibility(View.VISIBLE);
                            signUpLayout2.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(activity, checkRegisterReturn.getReturnmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // An accepted send leaves step one for step two and writes the formatted sign-up
                // email into its label. On a resend from step two the same lines run again and
                // leave step two on screen.
                case LoginApi.FLAG_SEND_REGISTER_CODE:
                    if (details == null) {
                        ToastUtil.showToast(activity, getString(R.string.cbn_login_send_fail), Toast.LENGTH_SHORT);
                        return;
                    }
                    LoginReturnBean sendCodeReturn = null;
                    try {
                        sendCodeReturn = (LoginReturnBean) details;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(activity, getString(R.string.cbn_login_send_fail), Toast.LENGTH_SHORT);
                    }
                    if (sendCodeReturn != null) {
                        try {
                            if (StringUtil.isEqual("0000", sendCodeReturn.getReturncode())) {
                                Toast.makeText(activity, sendCodeReturn.getReturnmsg(), Toast.LENGTH_SHORT).show();
                                signUpLayout1.setVisibility(View.GONE);
                                signUpLayout2.setVisibility(View.VISIBLE);
                                signUpEmailLabel.setText(getString(R.string.login_sign_up_email_2, UiUtils.formatEmail(signUpEmail)));
                            } else {
                                Toast.makeText(activity, sendCodeReturn.getReturnmsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // An accepted registration returns straight to the login form and hides the
                // password step.
                case LoginApi.FLAG_REGISTER:
                    if (details == null) {
                        ToastUtil.showToast(activity, getString(R.string.cbn_sign_up_tip_error), Toast.LENGTH_SHORT);
                        return;
                    }
                    LoginReturnBean registerResultBean = null;
                    try {
                        registerResultBean = (LoginReturnBean) details;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(activity, getString(R.string.cbn_sign_up_tip_error), Toast.LENGTH_SHORT);
                    }
                    if (registerResultBean != null) {
                        try {
                            if (StringUtil.isEqual("0000", registerResultBean.getReturncode())) {
                                Toast.makeText(activity, registerResultBean.getReturnmsg(), Toast.LENGTH_SHORT).show();
                                layoutLogin.setVisibility(View.VISIBLE);
                                passwordLayout3.setVisibility(View.GONE);
                                signUpEmailLabel.setText(getString(R.string.login_sign_up_email_2, UiUtils.formatEmail(signUpEmail)));
                            } else {
                                Toast.makeText(activity, registerResultBean.getReturnmsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };
}
