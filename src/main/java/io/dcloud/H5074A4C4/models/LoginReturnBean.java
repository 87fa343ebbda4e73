/*
 * Holds a result code and a message as read from a reply. getReturnmsg prefers the text UiUtils
 * maps from the code, and only a null or empty mapping lets the server's own message through.
 */
package io.dcloud.H5074A4C4.models;

import android.text.TextUtils;

import io.dcloud.H5074A4C4.utils.UiUtils;

/**
 * Response carrying only a result code and a message.
 */
public class LoginReturnBean {

    private String returncode;
    private String returnmsg;

    public String getReturncode() {
        return returncode;
    }

    /**
     * Same rule as LoginBean: a locally mapped text for returncode wins, otherwise the server's
     * returnmsg.
     */
    public String getReturnmsg() {
        String msg = UiUtils.getReturnMessage(returncode);
        if (TextUtils.isEmpty(msg)) {
            return returnmsg;
        }
        return msg;
    }
}
