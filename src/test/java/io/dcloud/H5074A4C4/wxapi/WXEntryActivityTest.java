/*
 * Starts WXEntryActivity with Robolectric and hands it a default-built SendMessageToWX.Resp. It
 * checks that the activity stays open until onResp and is finishing right after it.
 */
package io.dcloud.H5074A4C4.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
  @Test
  public void finishesOnTheResponse() {
    WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
    assertFalse(activity.isFinishing());
    activity.onResp(new SendMessageToWX.Resp());
    assertTrue(activity.isFinishing());
  }
}
