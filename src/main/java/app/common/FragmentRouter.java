/*
 * Maps a fragment type string carried in an intent extra to a new fragment, and checks whether an
 * activity's intent carries a given string extra. Navigator writes these type strings under
 * fragmentKey when it starts the detail screens.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.io.Serializable;

import app.flashlist.BaseFragment;
import app.flashlist.LoginFragment;
import app.flashlist.NewsDetailFragment;
import app.flashlist.SearchFragment;

public class FragmentRouter {
    public static final String fragmentKey = "fragment";

    public static final String typeNewsDetail = "TYPE_NEWS_DETAIL";
    public static final String typeNewsSearch = "TYPE_NEWS_SEARCH";
    public static final String typeLogin = "TYPE_LOGIN";

    /**
     * Returns null for any type without a branch here. The search branch casts the payload to
     * Integer, so callers must pass an Integer for that type.
     */
    public static BaseFragment createFragment(String type, Serializable object) {
        if (typeNewsDetail.equals(type)) {
            return NewsDetailFragment.newInstance("", object);
        } else if (typeNewsSearch.equals(type)) {
            return SearchFragment.newInstance((Integer) object);
        } else if (typeLogin.equals(type)) {
            return LoginFragment.newInstance(object);
        }
        return null;
    }

    /**
     * False when the intent or the expected value is null, the key is absent, or the stored string
     * is empty; otherwise the extra is compared for equality.
     */
    public static boolean isIntentExtraEqual(Activity activity, String key, String expected) {
        Intent intent = activity.getIntent();
        if (null == intent || null == expected) {
            return false;
        }

        if (intent.hasExtra(key)) {
            String extraValue = intent.getStringExtra(key);
            return !TextUtils.isEmpty(extraValue) && extraValue.equals(expected);
        }

        return false;
    }
}
