/*
 * Shows one news article. The model passed in the arguments is bound to the header views at once,
 * and then a detail request and a related-list request go out; their results come back to
 * onSuccess under two string tags. A successful detail response replaces the model and loads the
 * body into the WebView, either as inline HTML or as an external page depending on its type value.
 * It then starts the video or shows the cover, starts audio when a voice URL exists, and rebinds
 * the header. Share buttons in a bottom sheet and a WeChat dialog, and the footer social icons,
 * are all routed through onViewClicked by view id, while the lifecycle overrides pause and release
 * both players and pass back presses to the video helper.
 */
package app.flashlist;

import androidx.annotation.NonNull;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telrazo.cbnplayer.player.CBNMainPlayer;

import com.telrazo.cbnplayer.player.CbnPlayerController;
import app.news.api.ArticleApiImpl;
import app.flash.adapter.RecommendAdapter;
import news.parser.NewsParser;
import app.callback.BackHandler;
import androidx.core.content.ContextCompat;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.controllers.AppController;
import io.dcloud.H5074A4C4.controllers.ShareController;
import io.dcloud.H5074A4C4.models.NewsModel;
import io.dcloud.H5074A4C4.models.TabModel;
import io.dcloud.H5074A4C4.ui.activities.DetailsActivity;
import io.dcloud.H5074A4C4.utils.CBNPlayerHelper;
import io.dcloud.H5074A4C4.utils.DateUtils;
import io.dcloud.H5074A4C4.utils.EventReporter;
import io.dcloud.H5074A4C4.utils.IjkPlayer.IjkAudioPlayer;
import io.dcloud.H5074A4C4.utils.ImageLoader2;
import io.dcloud.H5074A4C4.utils.LogUtil;
import io.dcloud.H5074A4C4.utils.ScreenUtil;
import app.util.ToastUtil;
import io.dcloud.H5074A4C4.utils.UiUtils;
import io.dcloud.H5074A4C4.widgets.TitleBarCustomView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements BackHandler so the host can ask handleBack first. Views and dialogs are held in
 * public fields that setRootView fills before any other method here uses them.
 */
public class NewsDetailFragment extends BaseFragment implements BackHandler {

    // 页面导航参数
    public static final String ARG_PARAM1 = "param1";
    /**
     * Argument keys: param1 carries the article id string, and param2 carries the serialized
     * NewsModel that requestNewsDetail later reads.
     */
    public static final String ARG_PARAM2 = "param2";

    /**
     * Set from the arguments in onCreate; nothing else in this fragment reads it.
     */
    public String newsId;              // 文章ID
    /**
     * Starts as the model from the arguments and is replaced by the parsed detail in onSuccess.
     * requestNewsDetail and the share paths read it, so a model is expected in the arguments.
     */
    public NewsModel news;             // 文章信息

    public TextView channelView;       // 栏目名称
    public TextView titleView;         // 文章标题
    public TextView authorView;        // 作者信息
    public TextView timeView;          // 发布日期
    public WebView contentWebView;     // 正文内容
    public TextView annotationView;    // 图片说明
    public ImageView coverView;        // 封面图片
    public CBNMainPlayer videoPlayer;  // 视频播放器
    public CbnPlayerController cbnController;   // 播放器控制器
    /**
     * Wraps the player and its controller, and is the only object that playVideo and the lifecycle
     * overrides talk to for video.
     */
    public CBNPlayerHelper videoManager;        // 播放器管理器
    public View audioContainer;        // 音频容器
    /**
     * Prepared with the voice URL in playAudio, paused in onPause and released in onDestroy.
     */
    public IjkAudioPlayer audioPlayer; // 音频播放器
    public ImageView twitterSmallIcon; // 底部按钮
    public ImageView facebookSmallIcon;
    public ImageView linkedinSmallIcon;
    public ImageView youtubeSmallIcon;
    /**
     * Filled from the related-news response through recommendAdapter.
     */
    public RecyclerView recommendList; // 相关文章
    public LinearLayoutManager layoutManager;      // 列表布局管理器
    public RecommendAdapter recommendAdapter;      // 列表适配器
    public View rightShareButton;      // 分享文章按钮
    /**
     * Built in setRootView, and rebuilt if it is null when the title-bar share button is pressed.
     */
    public BottomSheetDialog shareDialog;          // 分享窗口
    public View twitterButton;         // 分享按钮
    public View facebookButton;
    public View linkedinButton;
    public View whatsappButton;
    public View wechatButton;
    public View moreButton;
    public View cancelButton;
    /**
     * Created on first use in showWechatDialog and reused after that. Its friends, moment and
     * cancel views are registered with this fragment's click handling.
     */
    public AlertDialog wechatDialog;     // 微信分享窗口
    public View shareFriendsView;
    public View shareMomentView;
    public View dialogCancelView;

    public ArticleApiImpl articleApi;     // 文章接口

    /**
     * Passed to WebSettings.setDefaultFontSize when the inline HTML body is loaded.
     */
    public int fontSize = 16;              // 正文字号
    /**
     * Joins both channel titles and author names. Its length is what gets trimmed off the end of
     * each joined string.
     */
    public String columnSeparator = " & "; // 栏目分隔符

    /**
     * 构造NewsDetailFragment实例
     *
     * @param param1 文章ID
     * @param param2 文章信息
     * @return 文章详情页
     */
    public static NewsDetailFragment newInstance(String param1, Serializable param2) {
        // Packs the id and the model into the arguments bundle so that onCreate can read them
        // back, including after the system recreates the fragment.
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, while requestNewsDetail reads news without a
        // check, so arguments carrying a model are expected.
        if (getArguments() != null) {
            newsId = getArguments().getString(ARG_PARAM1);
            news = (NewsModel) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void setRootView(View rootView) {
        super.setRootView(rootView);
        // The API client must exist before requestNewsDetail runs at the end of this method. Its
        // results come back to this fragment's onSuccess and onFailure.
        articleApi = new ArticleApiImpl();
        EventReporter.trackArticleView(news);
        // The activity is cast to DetailsActivity, so this fragment expects that host. The title
        // bar gets the share icon on the right, and that icon's view is then hooked to the click
        // handler.
        TitleBarCustomView titlebar = ((DetailsActivity) activity).getTitleBar2();
        titlebar.setTitleBarBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        titlebar.setTitleBarLogoInCenter(R.mipmap.icon_main_toolbar_logo);
        titlebar.setTitleBarLogoInRight(R.mipmap.icon_news_share);
        titlebar.setTitleBarLogoInLeft(R.mipmap.icon_back_black);
        rightShareButton = titlebar.findViewById(R.id.imgBtn_titlebar_custom_right);
        rightShareButton.setOnClickListener(this);
        channelView = (TextView) rootView.findViewById(R.id.tv_news_channel);
        titleView = (TextView) rootView.findViewById(R.id.tv_news_title);
        authorView = (TextView) rootView.findViewById(R.id.tv_news_author);
        timeView = (TextView) rootView.findViewById(R.id.tv_news_time);
        contentWebView = (WebView) rootView.findViewById(R.id.webview_news);
        // Any file download the page starts is handed to an outside app through openInBrowser.
        contentWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                openInBrowser(url);
            }
        });
        annotationView = (TextView) rootView.findViewById(R.id.tv_news_annotation);
        coverView = (ImageView) rootView.findViewById(R.id.iv_news_cover);
        // The cover keeps a 720 by 480 ratio of the full screen width. For example, a 1080 pixel
        // wide screen gives 1080 * 480 / 720 = 720 pixels high.
        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtil.getScreenWidth(getResources()) * 480 / 720;
        coverView.setLayoutParams(layoutParams);
        videoPlayer = (CBNMainPlayer) rootView.findViewById(R.id.video_player);
        // The player, its controller and the helper are wired together here once; playVideo later
        // drives them only through the helper.
        cbnController = new CbnPlayerController(activity, videoPlayer);
        cbnController.setEnabled(false);
        videoManager = new CBNPlayerHelper(activity, videoPlayer, cbnController);
        audioContainer = rootView.findViewById(R.id.relativelayout_audio);
        audioPlayer = (IjkAudioPlayer) rootView.findViewById(R.id.layout_audio);
        twitterSmallIcon = (ImageView) rootView.findViewById(R.id.iv_twitter_small);
        facebookSmallIcon = (ImageView) rootView.findViewById(R.id.iv_facebook_small);
        linkedinSmallIcon = (ImageView) rootView.findViewById(R.id.iv_linkin_small);
        youtubeSmallIcon = (ImageView) rootView.findViewById(R.id.iv_youtube_small);
        twitterSmallIcon.setOnClickListener(this);
        facebookSmallIcon.setOnClickListener(this);
        linkedinSmallIcon.setOnClickListener(this);
        youtubeSmallIcon.setOnClickListener(this);
        recommendList = (RecyclerView) rootView.findViewById(R.id.rv_news_recommend);
        // Nested scrolling is turned off on the related list, and its rows come from the
        // related-news response in onSuccess.
        recommendList.setNestedScrollingEnabled(false);

        layoutManager = new LinearLayoutManager(activity);
        recommendList.setLayoutManager(layoutManager);

        recommendAdapter = new RecommendAdapter();
        recommendList.setAdapter(recommendAdapter);
        // Order matters here. The share sheet and the header are ready from the argument model
        // before the network requests go out, and bindNewsDetails runs again when the detail
        // arrives.
        initShareDialog();      // 创建底部分享弹窗
        bindNewsDetails();          // 设置文章信息
        requestNewsDetail();
    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        // Views registered with setOnClickListener(this) are told apart here by id. They cover the
        // title-bar share button, the bottom sheet buttons, the WeChat dialog and the footer
        // icons.
        switch (v.getId()) {
            case R.id.imgBtn_titlebar_custom_right:     // 弹出底部分享窗口
                // The sheet is normally built in setRootView; this null check rebuilds it if it is
                // missing.
                if (shareDialog == null) {
                    initShareDialog();
                }
                shareDialog.show();
                break;
            case R.id.iv_twitter:       // 分享到Twitter
                // Each network share builds a share URL from the headline and the article's web
                // link, opens it with a VIEW intent, and then records the share under the
                // network's name.
                Uri uri = Uri.parse(ShareController.buildShareUrl(news.getHeadline(), buildNewsUrl(news.getNewsName()), ShareController.SHARE_TYPE.TWITTER));
                startActivity(new Intent("android.intent.action.VIEW", uri));
                EventReporter.trackArticleShare(news, "twitter");
                break;
            case R.id.iv_facebook:      // 分享到Facebook
                uri = Uri.parse(ShareController.buildShareUrl(news.getHeadline(), buildNewsUrl(news.getNewsName()), ShareController.SHARE_TYPE.FACEBOOK));
                startActivity(new Intent("android.intent.action.VIEW", uri));
                EventReporter.trackArticleShare(news, "facebook");
                break;
            case R.id.iv_linkin:        // 分享到LinkedIn
                uri = Uri.parse(ShareController.buildShareUrl(news.getHeadline(), buildNewsUrl(news.getNewsName()), ShareController.SHARE_TYPE.LINKEDIN));
                startActivity(new Intent("android.intent.action.VIEW", uri));
                EventReporter.trackArticleShare(news, "linkedin");
                break;
            case R.id.iv_whatsapp:      // 分享到WhatsApp
                uri = Uri.parse(ShareController.buildShareUrl(news.getHeadline(), buildNewsUrl(news.getNewsName()), ShareController.SHARE_TYPE.WHATSAPP));
                startActivity(new Intent("android.intent.action.VIEW", uri));
                EventReporter.trackArticleShare(news, "whatsapp");
                break;
            case R.id.iv_wechat:        // 分享到WeChat
                // When WeChat is not installed the click ends here and the bottom sheet stays
                // open. Otherwise the smaller WeChat dialog is shown and the sheet is dismissed.
                if (!ShareController.checkWeChatInstalled(activity)) {
                    return;
                }
                showWechatDialog();
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                break;
            case R.id.tv_shareto_friends: {       // 微信分享到好友
                if (!ShareController.checkWeChatInstalled(activity)) {
                    return;
                }
                // Nothing is shared without an article name, since the link is built from it. An
                // empty headline or body is sent as an empty string.
                if (news != null && !TextUtils.isEmpty(news.getNewsName())) {
                    EventReporter.trackArticleShare(news, "weixin");
                    ShareController.ShareContent content = new ShareController.ShareContent();
                    content.setUrl(buildNewsUrl(news.getNewsName()));
                    if (!TextUtils.isEmpty(news.getHeadline())) {
                        content.setTitle(news.getHeadline());
                    } else {
                        content.setTitle("");
                    }
                    if (!TextUtils.isEmpty(news.getBody())) {
                        content.setSummary(news.getBody());
                    } else {
                        content.setSummary("");
                    }
                    // A relative card image name is placed under the article's folder on the
                    // content host, so "thumb.jpg" for article "abc" becomes the host path plus
                    // "abc/thumb.jpg". A value starting with "http" is used as is, and an empty
                    // one stays "".
                    String cardSmallUrl = news.getImage().getCardSmallUrl();
                    String imageUrl = "";
                    if (!TextUtils.isEmpty(cardSmallUrl)) {
                        if (!cardSmallUrl.startsWith("http")) {
                            imageUrl = "https://app.publisher.example/cdn/news/" + news.getNewsName() + "/" + cardSmallUrl;
                        } else {
                            imageUrl = cardSmallUrl;
                        }
                    }
                    content.setExtra(imageUrl);
                    ShareController.shareWithScene(ShareController.SCENE_FRIENDS, activity, content);
                    if (wechatDialog != null) {
                        wechatDialog.dismiss();
                    }
                }
                break;
            }
            // Works the same as the friends case, except for the scene passed to shareWithScene.
            case R.id.tv_shareto_moment: {        // 微信分享到朋友圈
                if (!ShareController.checkWeChatInstalled(activity)) {
                    return;
                }
                if (news != null && !TextUtils.isEmpty(news.getNewsName())) {
                    EventReporter.trackArticleShare(news, "weixin");
                    ShareController.ShareContent content = new ShareController.ShareContent();
                    content.setUrl(buildNewsUrl(news.getNewsName()));
                    if (!TextUtils.isEmpty(news.getHeadline())) {
                        content.setTitle(news.getHeadline());
                    } else {
                        content.setTitle("");
                    }
                    if (!TextUtils.isEmpty(news.getBody())) {
                        content.setSummary(news.getBody());
                    } else {
                        content.setSummary("");
                    }
                    String cardSmallUrl = news.getImage().getCardSmallUrl();
                    String imageUrl = "";
                    if (!TextUtils.isEmpty(cardSmallUrl)) {
                        if (!cardSmallUrl.startsWith("http")) {
                            imageUrl = "https://app.publisher.example/cdn/news/" + news.getNewsName() + "/" + cardSmallUrl;
                        } else {
                            imageUrl = cardSmallUrl;
                        }
                    }
                    content.setExtra(imageUrl);
                    ShareController.shareWithScene(ShareController.SCENE_MOMENTS, activity, content);
                    if (wechatDialog != null) {
                        wechatDialog.dismiss();
                    }
                }
                break;
            }
            case R.id.tv_cancel:        //关闭底部分享弹窗
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                break;
            case R.id.tv_dialog_cancel:     // 关闭微信分享弹窗
                if (wechatDialog != null) {
                    wechatDialog.dismiss();
                }
                break;
            case R.id.iv_more:      // 通过其他程序分享
                // The system chooser shares only the article link as plain text, and only when the
                // article has a name.
                if (TextUtils.isEmpty(news.getNewsName())) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, buildNewsUrl(news.getNewsName()));
                startActivity(Intent.createChooser(intent, "Share"));
                break;
            // The footer icons open fixed profile pages with a VIEW intent and record no share
            // event.
            case R.id.iv_twitter_small:     // 跳转到Twitter首页
                uri = Uri.parse("https://twitter.com/examplepublisher");
                startActivity(new Intent("android.intent.action.VIEW", uri));
                break;
            case R.id.iv_facebook_small:    // 跳转到Facebook首页
                uri = Uri.parse("https://m.facebook.com/examplepublisher");
                startActivity(new Intent("android.intent.action.VIEW", uri));
                break;
            case R.id.iv_linkin_small:      // 跳转到LinkedIn首页
                uri = Uri.parse("https://www.linkedin.com/company/examplepublisher/");
                startActivity(new Intent("android.intent.action.VIEW", uri));
                break;
            case R.id.iv_youtube_small:     // 跳转到Youtube首页
                uri = Uri.parse("https://m.youtube.com/c/examplepublisher");
                startActivity(new Intent("android.intent.action.VIEW", uri));
                break;
        }
    }

    // 根据文章ID拼接文章URL地址
    public final String buildNewsUrl(String newsName) {
        // An empty or null name falls back to the site's home page. Otherwise the name is appended
        // to the news path, so "abc" gives the news path followed by "abc".
        if (TextUtils.isEmpty(newsName)) {
            return "https://www.publisher.example/";
        } else {
            return "https://www.publisher.example/news/" + newsName;
        }
    }

    @Override
    public <T> void onSuccess(T result, String tag) {
        // When isActive reports false the response is dropped before any view is touched.
        if (!isActive()) return;
        if (tag.equals("tag_GetNews")) {            // 文章详情请求结果
            if (result instanceof JSONObject) {
                // A response that is not a JSONObject, or that parses to null, leaves the argument
                // model and the views as they were.
                NewsModel parsed = NewsParser.parseNewsModel((JSONObject) result);
                if (parsed!=null){
                    news = parsed;
                    // 加载文章正文内容
                    if (news.getNewsType() == 10) {
                        loadHtmlBody(news);
                    } else if (news.getNewsType() == 13) {
                        loadWebPage(news);
                    }
                    // 可以播放视频且存在视频地址，则播放文章视频，否则显示文章封面图片
                    if (!TextUtils.isEmpty(news.getVideo()) && UiUtils.isPlayableVideo(news.getVideo())) {
                        playVideo(news.getVideo());         // 播放视频
                    } else {
                        coverView.setVisibility(View.VISIBLE);      // 显示封面
                    }
                    // 存在语音播放地址，则播放语音录音
                    if (!TextUtils.isEmpty(news.getVoiceUrl()) && !news.getVoiceUrl().equals("null")) {
                        playAudio(news.getVoiceUrl());
                    }
                    // Rebinding with the parsed model refreshes the channel, title, author and
                    // time from the server's values.
                    bindNewsDetails();          // 显示文章其他信息
                    ImageLoader2.loadNewsImage(news.getNewsName(), news.getImage().getUrl(), activity, coverView, R.mipmap.bg_holder);
                }
            }
        } else if (tag.equals("tag_GetNewsListByRelate")) {     // 相关文章请求结果
            // Only a JSONArray result is parsed into models for the related list; any other shape
            // is ignored.
            if (result instanceof JSONArray) {
                List<NewsModel> recommendNews = NewsParser.parseNewsModels((JSONArray) result);
                recommendAdapter.setData(recommendNews);
            }
        }
    }

    @Override
    public <T> void onFailure(T result, String tag) {
        if (!isActive()) return;
        // Only a failed detail request shows a message to the user; a failed related-list request
        // is silent.
        if (tag.equals("tag_GetNews")) {
            ToastUtil.showToast(activity, getString(R.string.str_need_network), Toast.LENGTH_SHORT);
        } else if (tag.equals("tag_GetNewsListByRelate")) {

        }
    }

    // 播放音频录音
    public final void playAudio(String audioUrl) {
        // The container is made visible before the player is given the path to prepare.
        audioContainer.setVisibility(View.VISIBLE);
        audioPlayer.setPathAndPrepare(audioUrl);
    }

    // 播放视频
    public final void playVideo(String videoUrl) {
        // The player is sized first. The URL is then written back onto the model, because
        // setUpFromNews reads the video from the model rather than from this argument.
        videoPlayer.setVisibility(View.VISIBLE);
        adjustPlayerSize();     // 根据设备分辨率调整播放器宽高
        videoManager.hideTitleAndBack();
        news.setVideo(videoUrl);
        videoManager.setUpFromNews(news);
        videoManager.startVideoWithOptions();
        videoManager.configurePlayer();
    }

    // 根据设备屏幕宽度调整播放器宽高
    public final void adjustPlayerSize() {
        try {
            // Width is the screen width minus 15 dp on each side, and height follows 16:9. On a
            // 1080 pixel screen where 15 dp is 45 pixels, that gives 1080 - 45 * 2 = 990 wide and
            // 990 * 9 / 16 = 556 high.
            int width = ScreenUtil.getScreenWidth(activity.getResources()) - UiUtils.dp2px(activity, 15.0F) * 2;
            // The cast expects LinearLayout params. Any exception is only logged and leaves the
            // size from the layout file.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoPlayer.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width * 9 / 16;
            videoPlayer.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示微信分享弹窗
    public final void showWechatDialog() {
        // The dialog is built once and kept, so its views are found and hooked up only on the
        // first call.
        if (wechatDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_wechat_dialog, null);
            shareFriendsView = view.findViewById(R.id.tv_shareto_friends);
            shareMomentView = view.findViewById(R.id.tv_shareto_moment);
            dialogCancelView = view.findViewById(R.id.tv_dialog_cancel);
            shareFriendsView.setOnClickListener(this);
            shareMomentView.setOnClickListener(this);
            dialogCancelView.setOnClickListener(this);
            builder.setView(view);
            wechatDialog = builder.create();
        }
        wechatDialog.show();
        // The width is set after show(), at 70 percent of the display width, for example 1080 *
        // 0.7 = 756 pixels.
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = wechatDialog.getWindow().getAttributes();
        attributes.width = (int) (defaultDisplay.getWidth()*0.7);
        wechatDialog.getWindow().setAttributes(attributes);
    }

    // 创建底部分享弹窗
    public final void initShareDialog() {
        // A new sheet is built on each call and replaces any earlier one. Every button inside is
        // registered with this fragment so onViewClicked can handle it.
        shareDialog = new BottomSheetDialog(activity);
        View shareView = getLayoutInflater().inflate(R.layout.item_news_share, null);
        twitterButton = shareView.findViewById(R.id.iv_twitter);
        facebookButton = shareView.findViewById(R.id.iv_facebook);
        linkedinButton = shareView.findViewById(R.id.iv_linkin);
        whatsappButton = shareView.findViewById(R.id.iv_whatsapp);
        wechatButton = shareView.findViewById(R.id.iv_wechat);
        moreButton = shareView.findViewById(R.id.iv_more);
        cancelButton = shareView.findViewById(R.id.tv_cancel);
        twitterButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        linkedinButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        shareDialog.setContentView(shareView);
    }

    // 加载文章网页内容
    public final void loadWebPage(NewsModel news) {
        // Used for the external-page type. The shared client is attached so that tapped links
        // leave the WebView, and third-party cookies are allowed; an exception from the cookie
        // call is only logged.
        if (news == null) {
            return;
        }
        contentWebView.setWebViewClient(webViewClient);
        try {
            CookieManager.getInstance().setAcceptThirdPartyCookies(contentWebView, true);     // 开启第三方cookies
        } catch (Exception e) {
            e.printStackTrace();
        }
        contentWebView.setVisibility(View.VISIBLE);
        contentWebView.loadUrl(news.getOuterUrl());
    }

    // 加载文章正文内容
    public final void loadHtmlBody(NewsModel newsModel) {
        // An empty body means nothing is loaded and the WebView keeps its previous visibility.
        if (newsModel == null || TextUtils.isEmpty(newsModel.getBody())) {
            return;
        }
        // A style block is appended after the article HTML to set paragraph text, image width
        // limits and body margins.
        String content = newsModel.getBody() + "<style type=\"text/css\"> .telrazo_statement p{font-size:1.1em;color:#4c4c4c;line-height:20px;font-size:20px;font-family: Arial, Helvetica, sans-serif;}\n" +
                ".telrazo_statement p.statement_p1{margin-bottom:4%;}\n" +
                ".telrazo_statement p span{display:block;} "
                + "img{MAX-WIDTH: 100%!important;"
                + "HEIGHT: auto!important;"
                + "width:expression(this.width > 280 ? \"280px\" : this.width)!important;}  "
                + "body{text-align:left;background-color:#ffffff;margin:0;padding:0} "
                + "p {line-height:160%} "
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"/>"
                + "</style>";
        WebSettings settings = contentWebView.getSettings();
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        // Network images are blocked during the load. webViewClient lifts the block in
        // onPageFinished and then runs the two asset scripts.
        settings.setBlockNetworkImage(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持JS打开新窗口
        // The chrome client only defers to the default progress handling.
        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        contentWebView.setWebViewClient(webViewClient);
        try {
            CookieManager.getInstance().setAcceptThirdPartyCookies(contentWebView, true);     // 开启第三方cookies
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Mixed content is always allowed, and the default font size comes from the fontSize
        // field.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);                         //开启混合加载模式
        settings.setDefaultFontSize(fontSize);
        contentWebView.setVisibility(View.VISIBLE);
        // The HTML string is loaded directly as UTF-8 text rather than fetched from a URL.
        contentWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    // 显示其他文章详情
    public final void bindNewsDetails() {
        // Called twice per article: in setRootView with the argument model, and again from
        // onSuccess with the parsed model.
        if (news == null) {
            return;
        }
        // Channel titles come from matching each column id against the app's tab list, in column
        // order. For ids 3 and 7 with tabs titled A and B, the builder holds "A & B & ", which is
        // trimmed to "A & B".
        List<TabModel> tabs = AppController.getInstance().getNewsTabs();
        StringBuilder sb = new StringBuilder();
        List<Integer> columnIds = news.getColumns();
        if (columnIds.size() > 0) {
            for (int i = 0; i < columnIds.size(); i++) {
                for (int j = 0; j < tabs.size(); j++) {
                    if (columnIds.get(i).intValue() == tabs.get(j).getID()) {
                        sb.append(tabs.get(j).getTitle());
                        sb.append(columnSeparator);
                    }
                }
            }
            // Only the trailing separator is removed. When no id matches, the builder is empty and
            // the channel view is hidden.
            if (sb.length() > columnSeparator.length()) {
                sb.delete(sb.length() - columnSeparator.length(), sb.length());
            }
            if (TextUtils.isEmpty(sb)) {        // 不显示栏目
                channelView.setVisibility(View.INVISIBLE);
            } else {                            // 显示栏目
                channelView.setVisibility(View.VISIBLE);
                channelView.setText(sb);
            }
        } else {
            channelView.setVisibility(View.INVISIBLE);      // 不显示栏目
        }

        // 标题
        if (!TextUtils.isEmpty(news.getHeadline())) {
            titleView.setText(news.getHeadline());
            annotationView.setText(news.getHeadline());
        }

        // 显示作者信息
        authorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    authorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // news is read again here because the listener runs later than the method that
                    // added it.
                    if (news == null){
                        return;
                    }
                    List<NewsModel.ColumnistListBean> authors = news.getColumnistList();
                    if (authors != null && authors.size() > 0) {
                        //显示多个作者名字
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < authors.size(); i++) {
                            NewsModel.ColumnistListBean author = authors.get(i);
                            if (!TextUtils.isEmpty(author.getTitle())) {
                                sb.append(author.getTitle());
                                sb.append(columnSeparator);
                            }
                        }
                        if (sb.length() > columnSeparator.length()) {
                            sb.delete(sb.length() - columnSeparator.length(), sb.length());
                        }
                        //spannableString实现显示文字和用户需要点击的部分
                        SpannableString spanStr = new SpannableString(sb.toString() + "   ");
                        //添加个twitter icon，在作者链接处
                        Drawable d = getResources().getDrawable(R.mipmap.icon_tiny_twitter);
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                        // The image span and the click span share the same last character, so
                        // tapping the icon opens the profile page.
                        spanStr.setSpan(span, spanStr.length() - 1, spanStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        //设置点击icon事件
                        ClickableSpan clickIcon = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Uri uri = Uri.parse("https://twitter.com/examplepublisher");
                                Intent intent = new Intent("android.intent.action.VIEW", uri);
                                startActivity(intent);
                            }
                        };
                        //添加ClickableSpan
                        spanStr.setSpan(clickIcon, spanStr.length() - 1, spanStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        //添加movement method，不然点击无效
                        authorView.setMovementMethod(LinkMovementMethod.getInstance());
                        authorView.setText(spanStr);
                    } else {
                        authorView.setText("");     // 作者信息
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        // 显示发布时间
        timeView.setText(DateUtils.formatRelativeEn(news.getTime()));
    }

    // 文章网页加载事件监听
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (news == null) {
                return;
            }
            // Images held back during the load are released, and then the text style and image
            // scripts are injected. Any exception there is logged and leaves the page as loaded.
            if (news.getNewsType() == 10) {
                view.getSettings().setBlockNetworkImage(false);
                try {
                    applyTextStyle();       // 正文文字样式
                    applyImageScript();     // 正文图片样式
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (news.getNewsType() == 13) {
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.info("点击了webview中的链接");
            // Null or empty URLs fall through to the WebView's own handling.
            if (url == null || TextUtils.isEmpty(url)) {
                return false;
            }
            try {
                // Every link tapped in the body goes to an outside app through a browsable VIEW
                // intent, with component and selector cleared so that the system resolves it.
                // Returning true keeps the WebView on the current page, while an exception returns
                // false and lets the WebView load the link itself.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    };

    /**
     * Used for downloads started by the page; a URL that no app can open is only logged.
     */
    public final void openInBrowser(String url){
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // 读取文本文件内容
    public final String readAssetText(String fileName) {
        try {
            // Lines are joined with no separator, so the file's line breaks are dropped. Any error
            // yields "", which the callers treat as nothing to run.
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String content = "";
            while ((line = bufReader.readLine()) != null) {
                content += line;
            }
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 正文图片样式
    public final void applyImageScript() {
        try {
            // The asset text is handed to the WebView's loadUrl as is; an empty or unreadable
            // asset is skipped.
            String js = readAssetText("imageurl.js");
            if (!TextUtils.isEmpty(js)) {
                try {
                    contentWebView.loadUrl(js);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 正文文字样式
    public final void applyTextStyle() {
        try {
            // Works like applyImageScript but with the text style asset, and runs before it in
            // onPageFinished.
            String js = readAssetText("textstyle.js");
            if (!TextUtils.isEmpty(js)) {
                try {
                    contentWebView.loadUrl(js);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both players are released when the fragment is destroyed. The null checks cover a
        // fragment whose view was never set up.
        if (videoManager != null) {
            videoManager.destroyPlayer();
        }
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passed to the helper; this fragment makes no layout changes of its own on a
        // configuration change.
        if (videoManager != null) {
            videoManager.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both players are told to pause whenever the fragment pauses.
        if (videoManager != null) {
            videoManager.onHostPause();
        }
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    @Override
    public boolean handleBack() {
        // The helper decides whether the back press is consumed; without a helper it is not
        // consumed here.
        if (videoManager != null) {
            return videoManager.handleBackPressed();
        }
        return false;
    }

    // 请求文章详情和相关文章
    public final void requestNewsDetail() {
        // Both requests use the argument model, so they go out before any detail response exists.
        // Their results return to onSuccess and onFailure under the two tags checked there.
        articleApi.loadNewsDetail(this, news.getNewsName());
        articleApi.loadRelatedNews(this, news.getNewsID());
    }

}
