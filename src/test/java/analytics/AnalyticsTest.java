package analytics;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import testsupport.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
  static List<Map<String, String>> awaitBeacons(StubServer server, int count) throws InterruptedException {
    for (int i = 0; i < 100 && server.beacons("/yc.gif").size() < count; i++) {
      Thread.sleep(50);
    }
    return server.beacons("/yc.gif");
  }

  @Test
  public void trackedEventReachesTheServerWithItsParameters() throws Exception {
    StubServer server = StubBackend.start();
    int before = server.beacons("/yc.gif").size();
    Analytics.getInstance(RuntimeEnvironment.getApplication());
    HashMap<String, String> data = new HashMap<>();
    data.put("searchkey", "gold & oil");
    Analytics.trackEventWithParams("search", "search", data);
    Map<String, String> beacon = awaitBeacons(server, before + 1).get(before);
    assertEquals("search", beacon.get("eca"));
    assertEquals("gold & oil", beacon.get("ud_searchkey"));
    assertEquals("android", beacon.get("mos"));
    assertEquals("3", beacon.get("t"));
  }
}
