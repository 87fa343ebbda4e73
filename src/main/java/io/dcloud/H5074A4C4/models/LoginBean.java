/*
 * Holds a login reply as three strings: a return code, a message and a returned object kept as raw
 * text.
 */
package io.dcloud.H5074A4C4.models;

import android.text.TextUtils;

import io.dcloud.H5074A4C4.utils.UiUtils;

public class LoginBean {

    private String returncode;
    private String returnmsg;
    private String returnobject;

    public String getReturncode() {
        return returncode;
    }

    public String getReturnmsg() {
        // Prefers the message UiUtils looks up for returncode and falls back to the stored
        // returnmsg only when that lookup is null or empty.
        String msg = UiUtils.getReturnMessage(returncode);
        if (TextUtils.isEmpty(msg)) {
            return returnmsg;
        }
        return msg;
    }

    public String getReturnobject() {
        return returnobject;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public void setReturnobject(String returnobject) {
        this.returnobject = returnobject;
    }

    /**
     * Prints the raw returnmsg field, not the looked-up message from getReturnmsg().
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "returncode='" + returncode + '\'' +
                ", returnmsg='" + returnmsg + '\'' +
                ", returnobject='" + returnobject + '\'' +
                '}';
    }
}
