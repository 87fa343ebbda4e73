/*
 * Declares the account requests, each taking a LoginCallback. Every result comes back with the
 * FLAG constant of its request, so one callback can serve several requests and tell them apart by
 * flag.
 */
package app.login;

/**
 * 账号服务：登录、注册、找回密码、头像、注销与令牌刷新；每个请求的结果带着它的标识交给 LoginCallback。
 */
public interface LoginApi {
    /**
     * Flags are the ids callbacks switch on. They only need to be distinct, and the numbers are
     * not contiguous.
     */
    int FLAG_PASSWORD_LOGIN = 3;
    int FLAG_USER_INFO = 4;
    int FLAG_REFRESH_TOKEN = 5;
    int FLAG_FORGOT_PASSWORD_CODE = 6;
    int FLAG_RESET_PASSWORD = 7;
    int FLAG_UPLOAD_PHOTO = 11;
    int FLAG_TOKEN_CHECK = 15;
    int FLAG_REGISTER = 18;
    int FLAG_VERIFY_REGISTER_CODE = 19;
    int FLAG_SEND_REGISTER_CODE = 20;
    int FLAG_CHECK_RESET_CODE = 21;
    int FLAG_CANCEL_ACCOUNT = 22;

    /** onSuccess receives every reply that was read (its returncode tells success); onError a request that failed or a reply that could not be read. */
    interface LoginCallback {
        <T> void onSuccess(T data, int flag);

        <T> void onError(T data, int flag);
    }

    void loginWithPassword(String email, String password, LoginCallback callback);

    void getUserInfo(String accessToken, LoginCallback callback);

    /**
     * Same lookup as getUserInfo, but the result is reported under FLAG_TOKEN_CHECK.
     */
    void getUserByToken(String accessToken, LoginCallback callback);

    void refreshToken(String refreshToken, LoginCallback callback);

    /**
     * Keeps the results of still-pending session requests whose callback is tag from being
     * delivered.
     */
    void cancelPendingRequests(Object tag);

    void sendRegistrationCode(String email, String type, LoginCallback callback);

    void verifyContactCode(String email, String type, String code, LoginCallback callback);

    void registerEncrypted(String email, String type, String password, String code, String referralCode, LoginCallback callback);

    void sendForgotPasswordCode(String email, LoginCallback callback);

    void checkResetPasswordCode(String email, String type, String code, LoginCallback callback);

    void resetPasswordWithCode(String userId, String email, String password, String code, LoginCallback callback);

    void uploadPhoto(String accessToken, String filePath, LoginCallback callback);

    void cancelAccount(String userId, String accessToken, LoginCallback callback);
}
