/*
 * Shows a fixed page in an embedded WebView and lets the user share whichever page is currently
 * loaded. setRootView binds the back and share buttons and calls setupWebView, which builds the
 * share sheet, configures the WebView and loads the page; the WebViewClient then stores each
 * finished page's URL in shareUrl, which the share actions read. Buttons in the bottom sheet and
 * the WeChat dialog all route to onViewClicked, while the back button and handleBackPressed step
 * back through web history. Lifecycle callbacks forward resume, pause, state saving and
 * destruction to the WebView.
 */
package app.flashlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.controllers.ShareController;
import io.dcloud.H5074A4C4.utils.EventReporter;

public class Star50Fragment extends BaseFragment {

    public View facebookButton;
    public View moreButton;
    public View twitterButton;
    public View wechatButton;
    public View whatsappButton;
    public View linkedinButton;
    public View sheetCancelButton;
    public View shareToFriendsView;
    public View shareToMomentView;
    public View dialogCancelView;
    public ImageView backButton;
    /**
     * Created by initShareSheet; the share click builds it again only if it is still null.
     */
    public BottomSheetDialog shareDialog;
    public ImageView shareButton;

    public String shareTitle = "Star 50 index live updates | News Portal";
    /**
     * Null until the first page finishes loading, then the URL of the last finished page.
     */
    public String shareUrl;
    public String shareDescription = "Explore News Portal to check out the live updates of new Star 50 index.";

    /**
     * Built on first use in showWechatDialog and reused afterwards.
     */
    public AlertDialog wechatDialog;

    public WebView webView;

    public static Star50Fragment newInstance() {
        Star50Fragment fragment = new Star50Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setRootView(View rootView) {
        super.setRootView(rootView);
        activity.registerFragment(this);
        backButton = rootView.findViewById(R.id.imv_frag_star_back);
        shareButton = rootView.findViewById(R.id.imv_frag_star_share);
        webView = rootView.findViewById(R.id.webview_frag_star);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no history to go back to, the tap does nothing and the fragment stays on
                // its page.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
        shareButton.setOnClickListener(this);
        setupWebView();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_star;
    }

    @Override
    public boolean handleBackPressed() {
        // Returns true when the back press was used to go back one web page; false leaves the back
        // press to the caller.
        if(webView != null && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // A WebView that was never bound is null here; the resulting NullPointerException is
            // caught and printed instead of ending teardown.
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            webView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView's back/forward history in the same bundle as the fragment state.
        webView.saveState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Pauses the WebView while the fragment is not visible; onResume above restarts it.
            webView.onPause();
            // Enables pinch zoom; the on-screen zoom buttons stay hidden because setupWebView
            // turned their display off.
            webView.getSettings().setBuiltInZoomControls(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.iv_twitter://推特
                // Each service share logs an event with the current page and service name, then
                // opens a share link built from the title and page URL through ACTION_VIEW.
                EventReporter.trackStarShare(shareUrl, "twitter");
                Uri uri_twitter = Uri.parse(ShareController.buildShareUrl(shareTitle, shareUrl, ShareController.SHARE_TYPE.TWITTER));
                startActivity(new Intent(Intent.ACTION_VIEW, uri_twitter));
                break;
            case R.id.iv_twitter_small:// 推特主页
                // The small icons open fixed profile pages and are not tracked.
                Uri uri_tw = Uri.parse("https://twitter.com/newsportalcn");
                startActivity(new Intent(Intent.ACTION_VIEW, uri_tw));
                break;
            case R.id.iv_facebook://fb
                EventReporter.trackStarShare(shareUrl, "facebook");
                Uri uri_facebook = Uri.parse(ShareController.buildShareUrl(shareTitle, shareUrl, ShareController.SHARE_TYPE.FACEBOOK));
                startActivity(new Intent(Intent.ACTION_VIEW, uri_facebook));
                break;
            case R.id.iv_facebook_small://fb 主页
                Uri uri_fb = Uri.parse("https://m.facebook.com/newsportal");
                startActivity(new Intent(Intent.ACTION_VIEW, uri_fb));
                break;
            case R.id.iv_linkin://linkedin
                EventReporter.trackStarShare(shareUrl, "linkedin");
                Uri uri_linkedin = Uri.parse(ShareController.buildShareUrl(shareTitle, shareUrl, ShareController.SHARE_TYPE.LINKEDIN));
                startActivity(new Intent(Intent.ACTION_VIEW, uri_linkedin));
                break;
            case R.id.iv_linkin_small:
                Uri uri_li = Uri.parse("https://www.linkedin.com/company/newsportal/");
                startActivity(new Intent(Intent.ACTION_VIEW, uri_li));
                break;
            case R.id.iv_wechat: //微信
                // When WeChat is missing the method returns early, leaving the share sheet open.
                if (!ShareController.checkWeChatInstalled(activity)) {
                    return;
                }
                // The WeChat dialog takes over from the share sheet, which is closed once the
                // dialog is up.
                showWechatDialog();
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                break;
            case R.id.tv_shareto_friends: // 微信朋友
                if (!ShareController.checkWeChatInstalled(activity)) {
                    return;
                }
                // With no finished page there is nothing to share, so the tap is ignored.
                if (shareUrl == null || TextUtils.isEmpty(shareUrl)) {
                    return;
                }
                EventReporter.trackStarShare(shareUrl, "wechat");
                ShareController.ShareContent shareContent1 = new ShareController.ShareContent();
                shareContent1.setUrl(shareUrl);
                shareContent1.setTitle(shareTitle);
                shareContent1.setSummary(shareDescription);
                // Friends and moments differ only in the scene constant passed to shareWithScene.
                ShareController.shareWithScene(ShareController.SCENE_FRIENDS, activity, shareContent1);
                break;
            case R.id.tv_shareto_moment: // 朋友圈
                if (!ShareController.checkWeChatInstalled(activity)) {
                    return;
                }
                EventReporter.trackStarShare(shareUrl, "wechat");
                ShareController.ShareContent shareContent2 = new ShareController.ShareContent();
                shareContent2.setUrl(shareUrl);
                shareContent2.setTitle(shareTitle);
                shareContent2.setSummary(shareDescription);
                ShareController.shareWithScene(ShareController.SCENE_MOMENTS, activity, shareContent2);
                break;
            case R.id.tv_dialog_cancel: // 微信取消分享
                if (wechatDialog != null) {
                    wechatDialog.dismiss();
                }
                break;
            case R.id.iv_whatsapp: //whatsapp
                EventReporter.trackStarShare(shareUrl, "whatsapp");
                Uri uri_whatsapp = Uri.parse(ShareController.buildShareUrl(shareTitle, shareUrl, ShareController.SHARE_TYPE.WHATSAPP));
                startActivity(new Intent(Intent.ACTION_VIEW, uri_whatsapp));
                break;
            case R.id.iv_youtube_small:
                Uri uri_you = Uri.parse("https://m.youtube.com/c/newsportal");
                startActivity(new Intent(Intent.ACTION_VIEW, uri_you));
                break;
            case R.id.iv_more: //更多分享
                // Hands the bare URL as plain text to the system chooser; before any page has
                // finished, shareUrl is empty and nothing happens.
                if (!TextUtils.isEmpty(shareUrl)) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                    startActivity(Intent.createChooser(shareIntent, "Share"));
                }
                break;
            case R.id.imv_frag_star_share: // 分享按钮
                // setupWebView already builds the sheet, so this lazy build only runs if the
                // dialog is null.
                if (shareDialog == null) {
                    initShareSheet();
                }
                shareDialog.show();
                break;
            case R.id.tv_cancel: // 取消分享框
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    public final void showWechatDialog() {
        if (wechatDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Inflated with a null parent because the dialog supplies the container through
            // setView.
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_wechat_dialog, null);
            shareToFriendsView = view.findViewById(R.id.tv_shareto_friends);
            shareToMomentView = view.findViewById(R.id.tv_shareto_moment);
            dialogCancelView = view.findViewById(R.id.tv_dialog_cancel);
            shareToFriendsView.setOnClickListener(this);
            shareToMomentView.setOnClickListener(this);
            dialogCancelView.setOnClickListener(this);
            builder.setView(view);
            wechatDialog = builder.create();
        }
        // Width is set after show on the live window; for a display 1080 px wide, (int)(1080 *
        // 0.7) gives 756 px.
        wechatDialog.show();
        // 设置dialog的宽度
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams vlp = wechatDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        vlp.width = (int) (d.getWidth() * 0.7); // 宽度为屏幕宽度的0.7
        wechatDialog.getWindow().setAttributes(vlp);
    }


    public final void openInBrowser(String url) {
        try {
            // The BROWSABLE category limits the choice to apps that accept links; a missing
            // handler or an unparsable URL is caught and printed.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.BROWSABLE");
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录当前页面地址用于分享，并拦截非http链接
     */
    public WebViewClient webViewClient = new WebViewClient() {

        /**
         * 加载网页完成之后回调
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            if (webView != null) {
                // Image loading is turned on if it is off, so the finished page displays its
                // pictures.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
            super.onPageFinished(webView, url);
            // Recorded after every finished load, so sharing follows the page the user has
            // navigated to rather than the start page.
            shareUrl = url;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            super.onReceivedHttpError(view, request, errorResponse);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url != null && !TextUtils.isEmpty(url)) {
                // Both http and https start with "http" and stay inside the WebView; other schemes
                // such as tel: or market: are handed to an external app.
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));//Url 就是你要打开的网址
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // NEW_TASK together with MULTIPLE_TASK starts the target app in a separate
                        // task from this activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        startActivity(intent); //交给对应的应用打开
                        // Returning true stops the WebView from loading the URL itself; if the
                        // launch throws, false lets the WebView try it.
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
            return false;
        }
    };

    public final void initShareSheet() {
        shareDialog = new BottomSheetDialog(activity);
        // Inflated without a parent; setContentView below attaches it to the bottom sheet.
        View v = getLayoutInflater().inflate(R.layout.item_news_share, null);
        twitterButton = v.findViewById(R.id.iv_twitter);
        facebookButton = v.findViewById(R.id.iv_facebook);
        linkedinButton = v.findViewById(R.id.iv_linkin);
        whatsappButton = v.findViewById(R.id.iv_whatsapp);
        wechatButton = v.findViewById(R.id.iv_wechat);
        moreButton = v.findViewById(R.id.iv_more);
        sheetCancelButton = v.findViewById(R.id.tv_cancel);
        // All seven sheet views share this fragment as listener, so their handling lives in
        // onViewClicked.
        twitterButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        linkedinButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        sheetCancelButton.setOnClickListener(this);
        shareDialog.setContentView(v);
    }

    public final void setupWebView() {
        // The sheet is built first so the share button works as soon as the page is shown.
        initShareSheet();
        WebSettings mWebSettings = webView.getSettings();
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            // Third-party cookies are accepted for this WebView; the try lets setup continue if
            // the cookie manager cannot be obtained.
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 不使用缓存，始终从网络加载
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 支持使用localStorage
        mWebSettings.setDomStorageEnabled(true);
        // 设置是否支持缩放功能
        mWebSettings.setSupportZoom(true);
        // 不显示系统缩放按钮
        mWebSettings.setDisplayZoomControls(false);

        // 设置是否允许加载javascript脚本
        mWebSettings.setJavaScriptEnabled(true);
        // 是否支持Viewport
        mWebSettings.setUseWideViewPort(true);
        // 允许WebView使用File协议
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setUseWideViewPort(true);
        // 缩放至屏幕大小
        mWebSettings.setLoadWithOverviewMode(true);
        // 支持通过JS打开新窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 兼容模式：仅允许图片等被动的http混合内容
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 获取网络图片
        mWebSettings.setBlockNetworkImage(false);
        // The client is attached before loadUrl so the first page's finish already sets shareUrl.
        webView.setWebViewClient(webViewClient);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                // Consuming every long press keeps the WebView from starting its default
                // long-press action such as text selection.
                return true;
            }
        });
        // Loads the fixed start page; every later page comes from navigation inside the WebView.
        webView.loadUrl("https://www.newsportal.example/star50/000688");
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // Downloads are not handled in the app: each one is passed to an external browser
                // through openInBrowser.
                openInBrowser(url);
            }
        });
    }
}
