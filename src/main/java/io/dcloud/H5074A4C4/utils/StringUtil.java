/*
 * Null-tolerant string checks and a TextView helper; PreferenceUtil uses isEqual to compare a
 * stored value with its default.
 */
package io.dcloud.H5074A4C4.utils;

import android.text.TextUtils;
import android.widget.TextView;

import io.dcloud.H5074A4C4.R;

public class StringUtil {

    /**
     * Ends true exactly for non-null, non-empty strings, the same result as isNotEmpty, since
     * TextUtils.isEmpty also treats null as empty.
     */
    public static boolean hasText(String str) {
        if (isNull(str)) {
            return false;
        }

        if (isNotEmpty(str)) {

            return true;

        }

        return false;
    }

    public static boolean isEmpty(String str) {

        return TextUtils.isEmpty(str);
    }

    /**
     * True only for the empty string ""; null gives false.
     */
    public static boolean isEmptyNotNull(String str) {
        if (isNull(str)) {
            return false;
        }

        if (isEmpty(str)) {
            return true;
        }
        return false;
    }

    /**
     * 是否相等
     *
     * @param a
     * @param b
     * @return
     */
    public static boolean isEqual(String a, String b) {

        // Null-safe: two nulls are equal, one null is not.
        return (a == b) || (a == null ? b == null : a.equals(b));
    }

    public static boolean isNotEmpty(String str) {

        return !isEmpty(str);
    }

    public static boolean isNotNull(String str) {

        return str != null;
    }

    public static boolean isNull(String str) {
        return str == null;
    }

    public static int length(CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }

    /**
     * @param str
     */
    public static void setTextOrDefault(TextView view, String str) {

        if (view == null) {

            return;
        }

        // Null or empty text shows the default string resource instead.
        if (isEmpty(str)) {

            view.setText(R.string.str_default_value_non_numeric);

        } else {

            view.setText(str);
        }
    }
}
