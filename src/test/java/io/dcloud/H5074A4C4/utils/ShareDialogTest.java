/*
 * Opens ShareDialog's bottom sheet on a bare AppCompatActivity, clicks each share target and reads
 * the intents Robolectric records instead of starting them. The four web targets must send
 * ACTION_VIEW to fixed share URLs with the title and link percent-encoded. The WeChat target must
 * show the not-installed toast and leave wechatDialog null, and the more target must wrap an
 * intent carrying the bare link in a chooser.
 */
package io.dcloud.H5074A4C4.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import io.dcloud.H5074A4C4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
  @Test
  public void eachTargetStartsItsShareIntent() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    ShareDialog dialog = new ShareDialog(activity);
    dialog.show(ShareDialog.MODE_ALTERNATE, "https://www.news-portal.example/live_detail/a1", "Live & more", "summary");
    dialog.getBottomSheet().show();
    // The page URL encoded with ':' as %3A and '/' as %2F; the title "Live & more" becomes
    // Live%20%26%20more, so a space is %20, not +.
    String link = "https%3A%2F%2Fwww.news-portal.example%2Flive_detail%2Fa1";
    int[] targets = {R.id.iv_twitter, R.id.iv_facebook, R.id.iv_linkin, R.id.iv_whatsapp};
    String[] urls = {
        "https://twitter.com/intent/tweet?text=Live%20%26%20more&url=" + link,
        "https://www.facebook.com/sharer/sharer.php?u=" + link + "&quote=Live%20%26%20more",
        "https://www.linkedin.com/shareArticle?mini=true&url=" + link + "&title=Live%20%26%20more",
        "https://api.whatsapp.com/send?text=Live%20%26%20more%20" + link};
    for (int i = 0; i < targets.length; i++) {
      dialog.getBottomSheet().findViewById(targets[i]).performClick();
      // getNextStartedActivity takes the oldest recorded intent off the queue, so each click must
      // start exactly one activity for urls[i] to line up with targets[i].
      Intent intent = shadowOf(activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, intent.getAction());
      assertEquals(urls[i], intent.getDataString());
    }

    dialog.getBottomSheet().findViewById(R.id.iv_wechat).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(activity.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());
    assertNull(dialog.wechatDialog);

    dialog.getBottomSheet().findViewById(R.id.iv_more).performClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser carries the share intent as EXTRA_INTENT; its text is only the link, without the
    // title.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("https://www.news-portal.example/live_detail/a1", send.getStringExtra(Intent.EXTRA_TEXT));
  }
}
