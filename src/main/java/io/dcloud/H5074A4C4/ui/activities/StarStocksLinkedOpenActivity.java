/*
 * Binds its layout and passes the WebView, progress bar and center text to openWebUrl, which loads
 * the webUrl extra.
 */
package io.dcloud.H5074A4C4.ui.activities;

import android.os.Bundle;
import android.view.View;

import app.binding.ActivityStarStocksBinding;

/**
 * The STAR 50 quote page: opens the "webUrl" extra in its WebView, with a back arrow, the page
 * title and a loading bar.
 */
public class StarStocksLinkedOpenActivity extends LinkedOpenActivity {

    public ActivityStarStocksBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStarStocksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The back arrow calls onBackPressed, so it first steps back through the page history and
        // closes the activity only when there is none.
        binding.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        openWebUrl(binding.webView, binding.progressBar, binding.centerText);
    }
}
