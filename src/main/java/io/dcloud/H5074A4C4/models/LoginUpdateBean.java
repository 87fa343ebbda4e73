/*
 * Holds the reply to a login update as a return code, a message and an id string.
 */
package io.dcloud.H5074A4C4.models;

import android.text.TextUtils;

import io.dcloud.H5074A4C4.utils.UiUtils;

public class LoginUpdateBean {

    private String returncode;
    private String returnmsg;
    private String id;

    public String getId() {
        return id;
    }

    public String getReturncode() {
        return returncode;
    }

    public String getReturnmsg() {
        // Same lookup as LoginBean: the UiUtils message for returncode wins, and the stored
        // returnmsg is used only when that message is null or empty.
        String msg = UiUtils.getReturnMessage(returncode);
        if (TextUtils.isEmpty(msg)) {
            return returnmsg;
        }
        return msg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }
}
