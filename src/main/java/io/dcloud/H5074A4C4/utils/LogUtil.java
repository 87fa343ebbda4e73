/*
 * Static logging entry points that take a message with an optional tag or Throwable, plus a format
 * for request errors; every method body is empty, so calls write nothing.
 */
package io.dcloud.H5074A4C4.utils;

/**
 * debug 日志输出
 *
 */
public class LogUtil {

    public static final String REQUEST_ERROR_FORMAT = "Request Tag=%s; Error Code=%d; Error=%s";

	public static final String TEST_TAG = "测试TAG";

	public static void verbose(String msg) {
	}

	public static void debug(String TAG, String msg) {
	}

    public static void debug2(String TAG, String msg) {
    }

	public static void info(String msg) {
	}

	public static void info(String tag, String msg) {
	}

	public static void error(String msg, Throwable t) {
	}

	public static void error(String TAG, String msg) {
	}

    public static void error(String TAG, String msg, Throwable t) {
    }

	public static void warn(String TAG, String msg) {
	}

}
