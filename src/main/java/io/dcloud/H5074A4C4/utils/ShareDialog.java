/*
 * Offers a bottom-sheet menu that shares one URL to Twitter, Facebook, LinkedIn, WhatsApp, WeChat
 * or the system share chooser. show() stores the mode, URL, title and subtitle in fields and wires
 * every button to this object's onClick, which reads those fields. The WeChat button opens a
 * second, reused dialog that offers friends or moments. Shares are reported to EventReporter only
 * when the mode is MODE_TRACKED.
 */
package io.dcloud.H5074A4C4.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.controllers.ShareController;

public class ShareDialog implements View.OnClickListener{

    /**
     * track share event
     */
    public static final int MODE_TRACKED = 1;
    /**
     * Any mode other than MODE_TRACKED, including this one and the default 0, turns tracking off.
     */
    public static final int MODE_ALTERNATE = 2;

    public Activity activity;
    public BottomSheetDialog bottomSheet;
    /**
     * mode choice
     */
    public int shareType = 0;
    /**
     * These start as empty strings until show() replaces them; the more, friends and moments
     * actions do nothing while the URL is empty.
     */
    public String shareUrl = "";
    public String shareTitle = "";
    public String shareSubtitle = "";

    public BottomSheetDialog getBottomSheet() {
        return bottomSheet;
    }
    public void show(int mode, String shareUrl,String shareTitle,String shareSubtitle) {
        shareType = mode;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareSubtitle = shareSubtitle;
        // Each call builds a new sheet and replaces the old reference. The sheet is only filled
        // here, not displayed; getBottomSheet() exposes it so it can be shown.
        bottomSheet = new BottomSheetDialog(activity);
        //获取dialog的弹窗view
        View dialogview = activity.getLayoutInflater().inflate(R.layout.item_news_share, null);
        TextView ivTwitter = (TextView) dialogview.findViewById(R.id.iv_twitter);
        TextView ivFacebook = (TextView) dialogview.findViewById(R.id.iv_facebook);
        TextView ivLinkin = (TextView) dialogview.findViewById(R.id.iv_linkin);
        TextView ivWhatsapp = (TextView) dialogview.findViewById(R.id.iv_whatsapp);
        TextView ivWechat = (TextView) dialogview.findViewById(R.id.iv_wechat);
        TextView ivMore = (TextView) dialogview.findViewById(R.id.iv_more);
        TextView tvCancel = (TextView) dialogview.findViewById(R.id.tv_cancel);
        ivTwitter.setOnClickListener(this);
        ivFacebook.setOnClickListener(this);
        ivLinkin.setOnClickListener(this);
        ivWhatsapp.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        //绑定Dialog视图布局
        bottomSheet.setContentView(dialogview);
    }

    public AlertDialog wechatDialog;

    public final void showWechatDialog(){
        // The dialog is built on first use and reused afterwards. Its buttons also route to
        // onClick through the tv_shareto_* and tv_dialog_cancel IDs.
        if(wechatDialog==null){
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_wechat_dialog, null);
            TextView tvFriends = (TextView) view.findViewById(R.id.tv_shareto_friends);
            TextView tvMoment = (TextView) view.findViewById(R.id.tv_shareto_moment);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
            tvFriends.setOnClickListener(this);
            tvMoment.setOnClickListener(this);
            tvCancel.setOnClickListener(this);
            mBuilder.setView(view);
            wechatDialog = mBuilder.create();
        }
        wechatDialog.show();
        Display display = activity.getWindowManager().getDefaultDisplay();
        // The width is set after show(), giving 80% of the display width, for example 1080 becomes
        // 864 pixels.
        WindowManager.LayoutParams p = wechatDialog.getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 0.8);
        wechatDialog.getWindow().setAttributes(p);

    }

    public final void trackShare(String url,String shareTo) {
        // The share URL is reported as the star-share label, together with the chosen channel.
        if (shareType == MODE_TRACKED) EventReporter.trackStarShare(url,shareTo);
    }

    /**
     * Branches on view ID. The four web channels record the share first, then open the URL built
     * by ShareController in a viewer activity, and leave the sheet open.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_twitter: {
                trackShare(shareUrl,EventReporter.SHARE_TWITTER);
                Uri url = Uri.parse(ShareController.buildShareUrl(shareTitle,shareUrl, ShareController.SHARE_TYPE.TWITTER));
                Intent web = new Intent(Intent.ACTION_VIEW, url);
                activity.startActivity(web);
            }
            break;
            case R.id.iv_facebook: {
                trackShare(shareUrl,EventReporter.SHARE_FACEBOOK);
                Uri url = Uri.parse(ShareController.buildShareUrl(shareTitle,shareUrl, ShareController.SHARE_TYPE.FACEBOOK));
                Intent web = new Intent(Intent.ACTION_VIEW, url);
                activity.startActivity(web);
            }
            break;
            case R.id.iv_linkin: {
                trackShare(shareUrl,EventReporter.SHARE_LINKEDIN);
                Uri url = Uri.parse(ShareController.buildShareUrl(shareTitle,shareUrl, ShareController.SHARE_TYPE.LINKEDIN));
                Intent web = new Intent(Intent.ACTION_VIEW, url);
                activity.startActivity(web);
            }
            break;
            case R.id.iv_whatsapp: {
                trackShare(shareUrl,EventReporter.SHARE_WHATSAPP);
                Uri url = Uri.parse(ShareController.buildShareUrl(shareTitle,shareUrl, ShareController.SHARE_TYPE.WHATSAPP));
                Intent web = new Intent(Intent.ACTION_VIEW, url);
                activity.startActivity(web);
            }break;
            case  R.id.iv_wechat:{
                boolean r = ShareController.checkWeChatInstalled(activity);
                // If WeChat is missing, this returns before anything else happens, so the sheet
                // stays open. Otherwise the sheet is closed after the WeChat dialog appears.
                if(!r) return;
                showWechatDialog();
                if(bottomSheet!=null) bottomSheet.dismiss();

            }
            break;
            case R.id.iv_more: {
                if (TextUtils.isEmpty(shareUrl)) break;
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // The generic chooser receives only the URL as plain text; the title and subtitle
                // are not included.
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                activity.startActivity(Intent.createChooser(sendIntent, "Share"));
            }break;
            case R.id.tv_cancel:{
                if(bottomSheet!=null) bottomSheet.dismiss();
            }break;
            case R.id.tv_dialog_cancel:{
                if(wechatDialog!=null) wechatDialog.dismiss();
            }break;
            case R.id.tv_shareto_moment:{
                boolean r = ShareController.checkWeChatInstalled(activity);
                // An early return here skips both tracking and sharing. Tracking uses the literal
                // "wechat" rather than SHARE_WEIXIN, and the WeChat dialog stays open after
                // sharing.
                if(!r) return;
                if(TextUtils.isEmpty(shareUrl)) return;
                ShareController.ShareParams weChatParams = new ShareController.ShareParams();
                weChatParams.setTitle(shareTitle);
                weChatParams.setSummary(shareSubtitle);
                weChatParams.setUrl(shareUrl);
                trackShare(shareUrl,"wechat");
                ShareController.shareWithScene(ShareController.SCENE_MOMENTS, activity, weChatParams);
            }break;
            case R.id.tv_shareto_friends:{
                boolean r = ShareController.checkWeChatInstalled(activity);
                if(!r) return;
                if(TextUtils.isEmpty(shareUrl)) return;
                ShareController.ShareParams weChatParams = new ShareController.ShareParams();
                weChatParams.setTitle(shareTitle);
                weChatParams.setSummary(shareSubtitle);
                weChatParams.setUrl(shareUrl);
                trackShare(shareUrl,"wechat");
                // Shares to friends through shareWithStocksIcon, while moments above uses
                // shareWithScene.
                ShareController.shareWithStocksIcon(ShareController.SCENE_FRIENDS, activity, weChatParams);
            }break;
        }
    }

    /**
     * Only the activity is set here; it must be non-null before show() or showWechatDialog() runs.
     */
    public ShareDialog(Activity activity) {
        this.activity = activity;
    }
}
