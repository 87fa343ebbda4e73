/*
 * Sets up a WebView for subclasses. openWebUrl enables JavaScript and DOM storage, keeps
 * navigation inside the view, drives a progress bar and a title text from page events, and loads
 * the webUrl extra. Subclasses must call openWebUrl in onCreate, because onBackPressed and
 * onDestroy use the WebView it stores.
 */
package io.dcloud.H5074A4C4.ui.activities;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A page that opens the "webUrl" extra in its WebView, with the page title and a loading bar;
 * back steps through the page's history first.
 */
public abstract class LinkedOpenActivity extends AppCompatActivity {

    /**
     * Null until openWebUrl runs.
     */
    private WebView webView;

    protected void openWebUrl(WebView webView, ProgressBar progressBar, TextView titleText) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar shows at progress 0 to 99 and hides at 100, when loading is done.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title text follows the title the page itself reports, so it changes as the
                // user navigates.
                titleText.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("webUrl"));
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's own history first; only when there is none does the
        // activity close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources when the page closes.
        webView.destroy();
        super.onDestroy();
    }
}
