/*
 * Reads a serialized NewsModel from the intent. When the model has an outer URL, it shows the
 * headline in the title bar and loads that URL in a WebView with JavaScript enabled. The left
 * button runs the normal back press, which goes through BaseActivity and closes the activity
 * instead of moving back through the WebView history.
 */
package io.dcloud.H5074A4C4.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import app.binding.OuterLinkBinding;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.models.NewsModel;

/**
 * Shows the outer URL of the NewsModel passed under NEWS_MODEL_KEY in a WebView, with a back
 * button in its title bar.
 */
public class OuterLinkActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which callers put the NewsModel; the value must be Serializable.
     */
    public static final String NEWS_MODEL_KEY = "news_model";

    public OuterLinkBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OuterLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titlebarOuter.findViewById(R.id.imgBtn_titlebar_custom_left).setOnClickListener(this);
        WebSettings settings = binding.webviewOuter.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this WebView instead of in another app.
        binding.webviewOuter.setWebViewClient(new WebViewClient());
        NewsModel news = (NewsModel) getIntent().getSerializableExtra(NEWS_MODEL_KEY);
        // Without a model or an outer URL, nothing is loaded: the page stays blank and the title
        // unset.
        if (news != null && news.getOuterUrl() != null) {
            binding.titlebarOuter.setTextViewTextInCenter(news.getHeadline());
            binding.webviewOuter.loadUrl(news.getOuterUrl());
        }
    }

    @Override
    public View getTitleBar() {
        return binding.titlebarOuter;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBtn_titlebar_custom_left) {
            onBackPressed();
        }
    }
}
