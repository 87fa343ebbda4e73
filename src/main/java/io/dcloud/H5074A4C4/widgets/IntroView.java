/*
 * Hosts a WebView, inflated from a layout into this RelativeLayout, that shows an HTML fragment
 * passed to setIntroData. A CSS block is appended to the fragment. The WebView is set up for
 * JavaScript, DOM storage and mixed content, and the markup is loaded with no base URL. Network
 * images are held back while the page loads and released in the client's onPageFinished. The
 * shared client keeps links from navigating inside the WebView and hands non-http schemes to an
 * external activity. initView must run first, because loading relies on the context and webView
 * fields it sets.
 */
package io.dcloud.H5074A4C4.widgets;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import io.dcloud.H5074A4C4.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class IntroView extends RelativeLayout {

    public Context context;
    public View layoutView;

    public WebViewLoadListener webViewLoadListener;
    public WebView webView;

    public ImageListener imageListener;

    /**
     * Applied to the WebView settings on every load, as the size used wherever the page CSS sets
     * none.
     */
    public int defaultFontSize = 17;
    public int defaultWidth = 200;


    //加载html片段
    public void loadHtmlContent(String htmlContent, WebView webView) {
        if (TextUtils.isEmpty(htmlContent)) {
            return;
        }
        // The style block goes after the fragment's markup. Its rules cap images at the view width
        // with automatic height and justify body text.
        StringBuilder sb = new StringBuilder(htmlContent);
        String style="<style type=\"text/css\"> .telrazo_statement p{font-size:1.1em;color:#a0a0a0;line-height:20px;font-size:12px;font-family: Arial, Helvetica, sans-serif;}\n" +
                ".telrazo_statement p.statement_p1{margin-bottom:4%;}\n" +
                ".telrazo_statement p span{display:block;} img{MAX-WIDTH: 100%!important;HEIGHT: auto!important;width:expression(this.width > 280 ? \"280px\" : this.width)!important;}" +
                "  body{text-align:justify;background-color:#ffffff} p {line-height:160%}" +
                " <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"/></style>";
        sb.append(style);
        WebSettings ws = webView.getSettings();
        ws.setSupportZoom(true);
        imageListener = new ImageListener(context);
        // A fresh listener is built and registered under the name imagelistener on each load,
        // replacing the one made in initView. Page scripts reach its JavascriptInterface methods
        // through that name.
        webView.addJavascriptInterface(imageListener, "imagelistener");
        ws.setJavaScriptEnabled(true);
        // Network images stay blocked until onPageFinished lifts the block, so text can lay out
        // before remote images download.
        ws.setBlockNetworkImage(true);
        ws.setDomStorageEnabled(true);
        // The client is set before loading so its link and finish callbacks apply to this page.
        webView.setWebViewClient(webViewClient);
        //允许第三方cookie
        try {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //允许加载混合内容
        try {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ws.setDefaultFontSize(defaultFontSize);
        // With a null base URL the markup has no origin, so relative paths in the fragment have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
    }

    //读取html文件
    public final String readAssetFile(String fileName) {
        // Lines are joined with their terminators dropped, so an asset holding the lines a and b
        // comes back as ab. Any failure, such as a missing asset, yields an empty string.
        String result = "";
        try {
            InputStreamReader in = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader br = new BufferedReader(in);
            String line;
            while ((line = br.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return result;
    }


    /**
     * One client instance, shared by every load through this view.
     */
    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Lifts the image block set in loadHtmlContent once the document has finished.
            view.getSettings().setBlockNetworkImage(false);
            notifyLoadComplete();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            try {
                notifyLoadComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A link whose scheme does not start with http is opened through an external
            // ACTION_VIEW intent. Every branch returns true, so the WebView itself follows no
            // link, http ones included.
            if (url != null && !TextUtils.isEmpty(url) && !url.startsWith("http")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector leaves the system to resolve the intent
                    // by data and category alone.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // NEW_TASK lets startActivity work when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            } else if (url != null && !TextUtils.isEmpty(url) && url.startsWith("http")) {
                try {
                    if (TextUtils.isEmpty(url)) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                return true;
            }
        }
    };


    public final void notifyLoadComplete() {
    }

    /**
     * Object exposed to page JavaScript. Only its methods marked JavascriptInterface can be called
     * from the page.
     */
    public class ImageListener {

        public Context context;
        public FrameLayout.LayoutParams layoutParams1;

        public ImageListener(Context ctx) {
            context = ctx;
        }

        @JavascriptInterface
        public void openImage(String img, int index) {


        }
    }


    public IntroView(Context context) {
        super(context);
        initView(context);
    }


    public IntroView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The context is stored before the layout is inflated into this view, and webView is then
     * found in that layout by id. loadHtmlContent needs both fields.
     */
    public final void initView(Context context) {
        this.context = context;
        imageListener = new ImageListener(context);
        layoutView = inflate(context, R.layout.layout_web_intro, this);
        webView = layoutView.findViewById(R.id.wb_intro_content);
    }

    /**
     * Null or empty text is ignored. Any exception during setup or load is printed and swallowed,
     * so the caller never sees it.
     */
    public void setIntroData(String introStr) {
        if (TextUtils.isEmpty(introStr)) {
            return;
        }
        try {
            loadHtmlContent(introStr, webView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setWebViewLoadListener(WebViewLoadListener listener) {
        this.webViewLoadListener = listener;
    }

    public class EmptyHolder {
    }

    public interface WebViewLoadListener {
        void onLoadProgress(int progress);
    }
}
