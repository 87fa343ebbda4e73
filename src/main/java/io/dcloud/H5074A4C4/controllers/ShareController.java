/*
 * Builds and sends link shares. For four networks it only produces a web share-page URL with the
 * title and link percent-encoded. For WeChat it wraps title, summary and URL in a webpage message
 * and hands it to the app-wide WeChat API held by AppController. shareWithScene fetches an
 * optional thumbnail on a background thread before sending, and shareWithStocksIcon uses a bundled
 * icon; both end in send, which maps the caller's scene number to a WeChat scene.
 */
package io.dcloud.H5074A4C4.controllers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.dcloud.H5074A4C4.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shares a link: the web share pages of Twitter, Facebook, LinkedIn and WhatsApp, and WeChat
 * friends (scene 2) or moments (scene 3) through the WeChat open SDK.
 */
public class ShareController {
    public static final int SCENE_FRIENDS = 2;
    public static final int SCENE_MOMENTS = 3;
    /**
     * Edge length in pixels of the square thumbnail. Images are scaled to 150×150 whatever their
     * aspect ratio.
     */
    public static final int THUMB_SIZE = 150;

    public enum SHARE_TYPE {
        TWITTER, FACEBOOK, LINKEDIN, WHATSAPP
    }

    /** The web share page of the given network for a link and its title, both URL-encoded. */
    public static String buildShareUrl(String title, String link, SHARE_TYPE type) {
        // encode turns null into an empty string, so a missing title or link gives empty
        // parameters instead of the text "null".
        String text = encode(title);
        String url = encode(link);
        switch (type) {
            case TWITTER:
                return "https://twitter.com/intent/tweet?text=" + text + "&url=" + url;
            case FACEBOOK:
                return "https://www.facebook.com/sharer/sharer.php?u=" + url + "&quote=" + text;
            case LINKEDIN:
                return "https://www.linkedin.com/shareArticle?mini=true&url=" + url + "&title=" + text;
            default:
                // Covers WHATSAPP and any type without its own case. With an empty title only the
                // link is sent; otherwise title and link are joined by an encoded space. For
                // example, title "A B" and link "x" give text=A%20B%20x.
                return "https://api.whatsapp.com/send?text=" + (text.isEmpty() ? url : text + "%20" + url);
        }
    }

    /** True when WeChat is on the device; otherwise tells the user so. */
    public static boolean checkWeChatInstalled(Context context) {
        // Depends on AppController.onCreate having already created the API object.
        if (AppController.getInstance().getWxApi().isWXAppInstalled()) {
            return true;
        }
        Toast.makeText(context, R.string.wechat_not_installed, Toast.LENGTH_SHORT).show();
        return false;
    }

    /** Sends the page to WeChat, with the image at {@code extra} as its thumbnail when there is one. */
    public static void shareWithScene(final int scene, Activity activity, ShareContent content) {
        final WXMediaMessage message = buildMessage(content);
        final String imageUrl = content.getExtra();
        // Without an image URL, the message goes out at once with no thumbnail, on the calling
        // thread.
        if (TextUtils.isEmpty(imageUrl)) {
            send(scene, message);
            return;
        }
        // The download is blocking network I/O, so it runs on a new thread, and the message is
        // sent from that thread after the download ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the response and its body once decoding is done.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(imageUrl).build()).execute()) {
                    // decodeStream returns null for data that is not an image, which leaves the
                    // message without a thumbnail.
                    Bitmap image = BitmapFactory.decodeStream(response.body().byteStream());
                    if (image != null) {
                        message.setThumbImage(Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not the thumbnail was set, because download and decode failures
                // are only printed. An image problem never stops the share.
                send(scene, message);
            }
        }).start();
    }

    /** Sends the page to WeChat with the app's own icon as its thumbnail. */
    public static void shareWithStocksIcon(int scene, Activity activity, ShareParams params) {
        WXMediaMessage message = buildMessage(params);
        // The bundled logo replaces any image URL in the params, and no network call is made.
        Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_main_toolbar_logo);
        message.setThumbImage(Bitmap.createScaledBitmap(icon, THUMB_SIZE, THUMB_SIZE, true));
        send(scene, message);
    }

    private static WXMediaMessage buildMessage(ShareContent content) {
        // The webpage object carries the link, and the title and summary become the message's text
        // fields.
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(content.getUrl()));
        message.title = content.getTitle();
        message.description = content.getSummary();
        return message;
    }

    private static void send(int scene, WXMediaMessage message) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is "webpage" plus the current time in milliseconds, so requests made in
        // different milliseconds carry different tags.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Scene 3 maps to WXSceneTimeline (moments). Scene 2, or any other value, maps to
        // WXSceneSession (a chat).
        req.scene = scene == SCENE_MOMENTS ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        AppController.getInstance().getWxApi().sendReq(req);
    }

    private static String encode(String value) {
        // Uri.encode percent-encodes characters such as '&', '=' and spaces, so they cannot break
        // the query string.
        return value == null ? "" : Uri.encode(value);
    }

    /** What a share carries: the page's title, summary and URL, and an image URL as extra. */
    public static class ShareContent {
        private String title;
        private String summary;
        private String url;
        /**
         * Read only by shareWithScene, as the thumbnail image URL. Null or empty skips the
         * download.
         */
        private String extra;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    /** The share dialog's name for the same content. */
    public static class ShareParams extends ShareContent {
    }
}
