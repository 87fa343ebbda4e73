package io.dcloud.H5074A4C4.models;

import android.text.TextUtils;

import io.dcloud.H5074A4C4.utils.UiUtils;

/**
 * Sign-in or refresh response: result code, message and the tokens in returnobject.
 */
public class LoginSuccessBean {

    private String returncode;
    private String returnmsg;
    private Returnobject returnobject;

    public String getReturncode() {
        return returncode;
    }

    /** Same rule as LoginBean. */
    public String getReturnmsg() {
        String msg = UiUtils.getReturnMessage(returncode);
        if (TextUtils.isEmpty(msg)) {
            return returnmsg;
        }
        return msg;
    }

    public Returnobject getReturnobject() {
        return returnobject;
    }

    public static class Returnobject {
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }
}
