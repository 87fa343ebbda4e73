/*
 * Each public call goes through send, which encodes the parameters, creates a Reply and hands it
 * to HttpRequestBuilder. The Reply parses the body on the network thread and then calls the
 * LoginCallback on the main thread. During parsing, store runs before the bean is built, so
 * preferences are already written when the caller hears the result. Sign-in, token-check and
 * refresh requests sit in pending until their own reply or error removes them, and
 * cancelPendingRequests can mark them so that callback is skipped. The other requests never enter
 * pending, so they cannot be cancelled.
 */
package app.login;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.callback.JsonCallback;
import app.common.ServiceHosts;
import app.network.HttpRequestBuilder;
import io.dcloud.H5074A4C4.controllers.AppController;
import io.dcloud.H5074A4C4.models.LoginReturnBean;
import io.dcloud.H5074A4C4.models.LoginSuccessBean;
import io.dcloud.H5074A4C4.models.LoginUpdateBean;
import io.dcloud.H5074A4C4.models.LoginUserInfoNew;
import io.dcloud.H5074A4C4.utils.PreferenceUtil;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 账号服务的实现：每个请求发往 account 服务的一个动作，回复按各自的 bean 解析后带标识交给回调；
 * 登录与刷新得到的令牌、用户信息得到的邮箱、头像与用户 id 存入 PreferenceUtil，供之后读取。
 */
public class LoginApiImpl implements LoginApi {
    /**
     * The full address is this base plus the action name, for example ".../account/signin", and it
     * is then passed through ServiceHosts.url.
     */
    private static final String BASE_URL = "https://account.newsapp.example/account/";

    /** Sign-in and token requests still waiting for their reply; cancelPendingRequests drops them. */
    private final List<Reply<?>> pending = new ArrayList<>();

    /**
     * This is a session request. A "0000" reply stores both the tokens and the e-mail, avatar and
     * id, because store tests FLAG_PASSWORD_LOGIN in both of those branches.
     */
    @Override
    public void loginWithPassword(String email, String password, LoginCallback callback) {
        send("signin", LoginSuccessBean.class, FLAG_PASSWORD_LOGIN, true, callback, "email", email, "password", password);
    }

    /**
     * This request is not tracked in pending, so cancelPendingRequests cannot drop it. Its reply
     * becomes a LoginUserInfoNew, and store copies the e-mail, avatar and id from it.
     */
    @Override
    public void getUserInfo(String accessToken, LoginCallback callback) {
        send("user", LoginUserInfoNew.class, FLAG_USER_INFO, false, callback, "access_token", accessToken);
    }

    /**
     * It calls the same user action as getUserInfo, but the reply is read as a LoginReturnBean and
     * the request is tracked as a session request, so it can be cancelled.
     */
    @Override
    public void getUserByToken(String accessToken, LoginCallback callback) {
        send("user", LoginReturnBean.class, FLAG_TOKEN_CHECK, true, callback, "access_token", accessToken);
    }

    /**
     * A "0000" reply replaces the stored access token, refresh token, expiry and token time, and
     * leaves the stored user fields as they were.
     */
    @Override
    public void refreshToken(String refreshToken, LoginCallback callback) {
        send("refresh", LoginSuccessBean.class, FLAG_REFRESH_TOKEN, true, callback, "refresh_token", refreshToken);
    }

    /** Drops the replies of the sign-in and token requests still pending for tag, so an answer already handled is not followed by another. */
    @Override
    public void cancelPendingRequests(Object tag) {
        // This only sets a mark: the entry stays in pending until its own onResponse or onError
        // removes it and finds the mark. The match is by identity, so tag must be the very
        // callback object that was passed to the request.
        for (Reply<?> reply : pending) {
            if (reply.callback == tag) reply.cancelled = true;
        }
    }

    /**
     * The purpose parameter separates a registration code from a reset code, since both go through
     * the same sendcode action.
     */
    @Override
    public void sendRegistrationCode(String email, String type, LoginCallback callback) {
        send("sendcode", LoginReturnBean.class, FLAG_SEND_REGISTER_CODE, false, callback, "purpose", "register", "email", email, "type", type);
    }

    /**
     * This sends purpose "register"; checkResetPasswordCode calls the same verifycode action with
     * purpose "reset".
     */
    @Override
    public void verifyContactCode(String email, String type, String code, LoginCallback callback) {
        send("verifycode", LoginReturnBean.class, FLAG_VERIFY_REGISTER_CODE, false, callback, "purpose", "register", "email", email, "type", type, "code", code);
    }

    /**
     * A null referralCode is sent as an empty value, as send does for every null parameter.
     */
    @Override
    public void registerEncrypted(String email, String type, String password, String code, String referralCode, LoginCallback callback) {
        send("signup", LoginReturnBean.class, FLAG_REGISTER, false, callback, "email", email, "type", type, "password", password, "code", code, "referral", referralCode);
    }

    /**
     * This uses the sendcode action with purpose "reset", and the reply is read as a
     * LoginUpdateBean rather than a LoginReturnBean.
     */
    @Override
    public void sendForgotPasswordCode(String email, LoginCallback callback) {
        send("sendcode", LoginUpdateBean.class, FLAG_FORGOT_PASSWORD_CODE, false, callback, "purpose", "reset", "email", email);
    }

    @Override
    public void checkResetPasswordCode(String email, String type, String code, LoginCallback callback) {
        send("verifycode", LoginReturnBean.class, FLAG_CHECK_RESET_CODE, false, callback, "purpose", "reset", "email", email, "type", type, "code", code);
    }

    @Override
    public void resetPasswordWithCode(String userId, String email, String password, String code, LoginCallback callback) {
        send("resetpassword", LoginReturnBean.class, FLAG_RESET_PASSWORD, false, callback, "id", userId, "email", email, "password", password, "code", code);
    }

    /** Posts the file's bytes; the reply carries the account's new avatar address. */
    @Override
    public void uploadPhoto(String accessToken, String filePath, LoginCallback callback) {
        // String.valueOf turns a null path into a File named "null". The access token travels in
        // the query because the body holds the file.
        send(new File(String.valueOf(filePath)), "avatar", LoginReturnBean.class, FLAG_UPLOAD_PHOTO, false, callback, "access_token", accessToken);
    }

    @Override
    public void cancelAccount(String userId, String accessToken, LoginCallback callback) {
        send("cancel", LoginReturnBean.class, FLAG_CANCEL_ACCOUNT, false, callback, "id", userId, "access_token", accessToken);
    }

    /**
     * This is the overload for requests without a file, so the parameters always become a form
     * body.
     */
    private <T> void send(String action, Class<T> type, int flag, boolean session, LoginCallback callback, String... params) {
        send(null, action, type, flag, session, callback, params);
    }

    /**
     * A request to the action with the parameters posted as a form, so that no password stands in
     * the address; when a file is given, its bytes are the body and the parameters go in the query.
     */
    private <T> void send(File file, String action, Class<T> type, int flag, boolean session, LoginCallback callback, String... params) {
        StringBuilder query = new StringBuilder();
        try {
            for (int i = 0; i < params.length; i += 2) {
                query.append(i == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this exception is not expected here.
            throw new IllegalStateException(e);
        }
        Reply<T> reply = new Reply<>(type, flag, callback);
        // The reply is registered before the request starts. Only session requests go in, so only
        // they can later be found and cancelled.
        if (session) pending.add(reply);
        HttpRequestBuilder.get()
                .url(ServiceHosts.url(BASE_URL + action + (file == null ? "" : "?" + query)))
                .file(file)
                .form(file == null ? query.toString() : null)
                .build()
                .execute(reply);
    }

    /** Keeps the tokens of a sign-in or refresh, the e-mail, avatar and id of a user reply, and the avatar of an upload, where the app reads them. */
    private static void store(int flag, JsonObject reply) {
        // Nothing is written unless returncode is exactly the string "0000" and returnobject is a
        // JSON object. A failure reply therefore leaves the earlier values in place, but it is
        // still turned into a bean and passed to onSuccess.
        if (!"0000".equals(reply.has("returncode") ? reply.get("returncode").getAsString() : null) || !reply.has("returnobject")
                || !reply.get("returnobject").isJsonObject()) {
            return;
        }
        JsonObject user = reply.getAsJsonObject("returnobject");
        Context context = AppController.getInstance();
        if (flag == FLAG_PASSWORD_LOGIN || flag == FLAG_REFRESH_TOKEN) {
            // If access_token, refresh_token or expires_in is missing, get returns null and
            // getAsString throws. Because store runs inside parseNetworkResponse,
            // HttpRequestBuilder catches that and reports it through onError.
            PreferenceUtil.putString(context, PreferenceUtil.PreferenceKeys.ACCESS_TOKEN, user.get("access_token").getAsString());
            PreferenceUtil.putString(context, PreferenceUtil.PreferenceKeys.REFRESH_TOKEN, user.get("refresh_token").getAsString());
            PreferenceUtil.putString(context, PreferenceUtil.PreferenceKeys.EXPIRES_IN, user.get("expires_in").getAsString());
            // The token time is this device's clock in epoch milliseconds at the moment the reply
            // was parsed.
            PreferenceUtil.putString(context, PreferenceUtil.PreferenceKeys.TOKEN_TIME, String.valueOf(System.currentTimeMillis()));
        }
        if (flag == FLAG_PASSWORD_LOGIN || flag == FLAG_USER_INFO) {
            PreferenceUtil.putString(context, PreferenceUtil.PreferenceKeys.EMAIL, user.get("email").getAsString());
            PreferenceUtil.putString(context, PreferenceUtil.PreferenceKeys.AVATAR, user.get("avater").getAsString());
            PreferenceUtil.putString(context, PreferenceUtil.PreferenceKeys.USER_ID, user.get("id").getAsString());
        }
        // An upload reply updates only the avatar, so the tokens, e-mail and id stay unchanged.
        if (flag == FLAG_UPLOAD_PHOTO) PreferenceUtil.putString(context, PreferenceUtil.PreferenceKeys.AVATAR, user.get("avater").getAsString());
    }

    /** Reads one reply into its bean on the network thread; hands it on under its flag on the main thread. */
    private class Reply<T> extends JsonCallback<T> {
        final Class<T> type;
        final int flag;
        final LoginCallback callback;
        /**
         * This is set only by cancelPendingRequests, and it has an effect only while this Reply is
         * still in pending.
         */
        boolean cancelled;

        Reply(Class<T> type, int flag, LoginCallback callback) {
            this.type = type;
            this.flag = flag;
            this.callback = callback;
        }

        @Override
        public T parseNetworkResponse(Response response, int id) throws Exception {
            // The body is parsed once into a tree so that store and the Gson conversion work from
            // the same data. A body that is not a JSON object throws here and ends in onError.
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            store(flag, reply);
            return new Gson().fromJson(reply, type);
        }

        @Override
        public void onResponse(T response, int id) {
            // remove returns true only for a session request that is still listed, so only a
            // marked session reply is dropped and every other reply reaches the callback. Removing
            // the entry here also stops pending from growing with finished requests.
            if (pending.remove(this) && cancelled) return;
            callback.onSuccess(response, flag);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (pending.remove(this) && cancelled) return;
            // The exception is not passed on; the callback gets null and the flag.
            callback.onError(null, flag);
        }
    }
}
