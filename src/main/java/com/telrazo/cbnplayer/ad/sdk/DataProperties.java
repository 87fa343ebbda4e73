/*
 * A BaseProperties subtype that only passes its arguments to the parent constructor.
 */
package com.telrazo.cbnplayer.ad.sdk;

import android.app.Activity;

public class DataProperties extends BaseProperties{

    public DataProperties(BaseProperties.ACCT acct, long ad_id, Activity activity) {
        super(acct, ad_id, activity);
    }
}
