/*
 * Holds the error code and message that other models inherit. Both are plain fields that are read
 * and written through getters and setters.
 */
package io.dcloud.H5074A4C4.models;

import java.io.Serializable;

/**
 * 基类Model<br/>
 */
public class BaseModel implements Serializable {

    /**
     * An unset errno reads 0, not ERRNO_SUCCESS, so success must be set explicitly before
     * comparing against -1.
     */
    public static final int ERRNO_SUCCESS = -1;
    public static final int ERRNO_DUPLICATE_BUYING = 1226;
    /**
     * 错误编码信息
     */
    private int errno;
    /**
     * 错误编码相对应的错误信息
     */
    private String errmsg;

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    @Override
    public String toString() {
        return "BaseModel{" +
                "errno=" + errno +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }
}
