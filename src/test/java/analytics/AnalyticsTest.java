/*
 * Checks that analytics beacons reach the StubServer with their parameters, and that a launch
 * beacon is sent only after a long enough stay in the background. Beacons are read back from the
 * server's record of the beacon path. Each test counts from what was already recorded, so earlier
 * traffic does not matter.
 */
package analytics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import io.dcloud.H5074A4C4.utils.EventReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.StubServer;
import testsupport.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
  /**
   * Polls up to 100 times at 50 ms, about 5 s, then waits 200 ms more so any extra beacon is
   * counted too. It returns the list even if the count was never reached.
   */
  public static List<Map<String, String>> awaitBeacons(StubServer server, int count) throws InterruptedException {
    for (int i = 0; i < 100 && server.beacons("/yc.gif").size() < count; i++) {
      Thread.sleep(50);
    }
    Thread.sleep(200);
    return server.beacons("/yc.gif");
  }

  static int launches(List<Map<String, String>> beacons) {
    int n = 0;
    for (Map<String, String> beacon : beacons) {
      // Launch beacons carry "launch" in the eac parameter.
      if ("launch".equals(beacon.get("eac"))) {
        n++;
      }
    }
    return n;
  }

  @Test
  public void trackedEventReachesTheServerWithItsParameters() throws Exception {
    StubServer server = StubBackend.start();
    int before = server.beacons("/yc.gif").size();
    EventReporter.trackSearch("gold & oil");
    // Index before is the first beacon sent after the count was taken; the "&" in the key must
    // arrive intact in the parameter.
    Map<String, String> beacon = awaitBeacons(server, before + 1).get(before);
    assertEquals("search", beacon.get("eca"));
    assertEquals("gold & oil", beacon.get("ud_searchkey"));
    assertEquals("android", beacon.get("mos"));
    assertEquals("3", beacon.get("t"));

    String appName = Analytics.getAppName();
    Analytics.setAppName("Daily News & More");
    try {
      Analytics.trackEvent("markets & stocks", "open page");
      beacon = awaitBeacons(server, before + 2).get(before + 1);
      assertEquals("Daily News & More", beacon.get("mna"));
      assertEquals("markets & stocks", beacon.get("eca"));
      assertEquals("open page", beacon.get("eac"));
    } finally {
      // Restored in finally, so later tests see the original name even when an assert fails.
      Analytics.setAppName(appName);
    }
  }

  @Test
  // Instrumented, Analytics reads the clock that ShadowSystemClock drives.
  @Config(instrumentedPackages = "analytics")
  public void launchIsSentAfterThirtySecondsInTheBackgroundOnly() throws Exception {
    StubServer server = StubBackend.start();
    ActivityController<Activity> app = Robolectric.buildActivity(Activity.class).setup();
    int before = launches(server.beacons("/yc.gif"));
    app.pause().stop();
    ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
    // The 20 s stay must not send a launch; the 31 s stay that follows must send exactly one.
    app.restart().resume().pause().stop();
    ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
    app.restart().resume();
    List<Map<String, String>> beacons = awaitBeacons(server, server.beacons("/yc.gif").size() + 1);
    assertEquals(before + 1, launches(beacons));
  }
}
