/*
 * Converts dip to pixels with the density of the given context.
 */
package com.telrazo.cbnplayer.ad.sdk.controller;

import android.app.Activity;
import android.content.Context;

/**
 * Sizes for the ad views of an activity.
 */
public class Query {

    private final Activity activity;

    public Query(Activity activity) {
        this.activity = activity;
    }

    public int dip2pixel(Context context, int dip) {
        // Adding 0.5 before the cut makes this round: 10 dip at density 1.5 gives 15.5, which
        // becomes 15.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
