/*
 * Inflates its layout, then hands the WebView, progress bar and title text to
 * LinkedOpenActivity.openWebUrl, which loads the page. The close button finishes the activity at
 * once instead of stepping back through the page history.
 */
package io.dcloud.H5074A4C4.ui.activities;

import android.os.Bundle;

import app.binding.NewsDetailsLinkedOpenBinding;

/**
 * The in-app web page for the account screens' links (policy, agreement, about): opens the
 * "webUrl" extra in its WebView, with a close button, the page title and a loading bar.
 */
public class CBNNewsDetailsLinkedOpenActivity extends LinkedOpenActivity {

    public NewsDetailsLinkedOpenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewsDetailsLinkedOpenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeButton.setOnClickListener(v -> finish());
        // Must come after setContentView, because openWebUrl keeps the WebView that the parent's
        // onBackPressed and onDestroy use.
        openWebUrl(binding.webView, binding.progressBar, binding.titleText);
    }
}
