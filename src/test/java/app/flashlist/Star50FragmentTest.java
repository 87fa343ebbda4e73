/*
 * Hosts Star50Fragment in a bare BaseActivity and checks its web view and its sharing against the
 * stub backend. After each load the shadow web view's history is filled by hand with
 * pushEntryToHistory, so back has a page to step back to. Sharing then sends the current page. The
 * test checks both the started share intent and the analytics beacon that follows.
 */
package app.flashlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import analytics.AnalyticsTest;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.ui.activities.BaseActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;
import testsupport.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class Star50FragmentTest {
  /**
   * getTitleBar returns null, so the host brings no title bar of its own.
   */
  public static class Host extends BaseActivity {
    @Override
    public View getTitleBar() {
      return null;
    }
  }

  @Test
  public void backStepsThroughThePageHistoryAndShareSendsThePage() throws Exception {
    StubServer server = StubBackend.start();
    // Counts the beacons already received, so the wait below can ask for exactly two more.
    int beacons = server.beacons("/yc.gif").size();
    Host host = Robolectric.buildActivity(Host.class).setup().get();
    Star50Fragment star = Star50Fragment.newInstance();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, star).commitNow();
    ShadowWebView web = shadowOf(star.webView);
    assertEquals("https://www.newsportal.example/star50/000688", web.getLastLoadedUrl());
    web.pushEntryToHistory(web.getLastLoadedUrl());
    // Runs the page-loaded callbacks for the first page, as a finished load would.
    web.performSuccessfulPageLoadClientCallbacks();
    star.webView.loadUrl("https://www.newsportal.example/star50/688981");
    web.pushEntryToHistory(web.getLastLoadedUrl());
    shadowOf(Looper.getMainLooper()).idle();

    // With two history entries, back calls goBack once and the host is left open.
    host.onBackPressed();
    assertEquals(1, web.getGoBackInvocations());
    assertFalse(host.isFinishing());

    star.shareButton.performClick();
    Thread.sleep(600);
    star.shareDialog.findViewById(R.id.iv_twitter).performClick();
    Intent intent = shadowOf(host).getNextStartedActivity();
    // The page URL goes fully percent-encoded, so its colon and slashes appear as %3A and %2F, and
    // the URL must be the second page's.
    assertEquals("https://twitter.com/intent/tweet?text=" + Uri.encode(star.shareTitle) + "&url="
        + "https%3A%2F%2Fwww.newsportal.example%2Fstar50%2F688981", intent.getDataString());
    List<Map<String, String>> sent = AnalyticsTest.awaitBeacons(server, beacons + 2); // the launch, the share
    // The launch and share beacons may arrive in either order, so the share beacon is whichever of
    // the last two has eac set to star50.
    Map<String, String> share = sent.get(sent.size() - 1).get("eac").equals("star50") ? sent.get(sent.size() - 1) : sent.get(sent.size() - 2);
    assertEquals("star50", share.get("eac"));
    assertEquals("twitter", share.get("ud_shareto"));
  }
}
