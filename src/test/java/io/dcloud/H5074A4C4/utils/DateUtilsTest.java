/*
 * Checks DateUtils' two relative-time formatters on a current time, an old date and unparseable
 * text. It also checks that formatRelativeShort reads a trailing Z as UTC and shows the time in
 * the default zone.
 */
package io.dcloud.H5074A4C4.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
  @Test
  public void relativeTimesOfArticlesAndSearchResults() throws Exception {
    // No zone suffix and the default zone, so the string denotes the current moment, and a time
    // this close gives "now".
    String justNow = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    assertEquals("now", DateUtils.formatRelativeEn(justNow));
    assertEquals("Jan 5, 2020", DateUtils.formatRelativeEn("2020-01-05T08:30:00"));
    // Unparseable text gives "now" from formatRelativeEn but an empty string from
    // formatRelativeShort.
    assertEquals("now", DateUtils.formatRelativeEn("not a date"));
    // Locale.UK keeps the digits ASCII whatever the default locale is; a time taken just now is
    // expected to show as 1m, not 0m.
    assertEquals("1m", DateUtils.formatRelativeShort(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK).format(new Date())));
    assertEquals("", DateUtils.formatRelativeShort("not a date"));

    // A 'Z' time is UTC: in Shanghai (UTC+8) it shows eight hours later. A fresh thread makes the
    // per-thread formats in that zone.
    TimeZone zone = TimeZone.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    try {
      String[] shown = new String[1];
      Thread thread = new Thread(() -> shown[0] = DateUtils.formatRelativeShort("2020-01-05T08:30:00Z"));
      thread.start();
      thread.join();
      // The date is years old, so the short form gives the date and time in full; 08:30 UTC plus
      // eight hours is 16:30 on the same day.
      assertEquals("2020-01-05 16:30", shown[0]);
    } finally {
      // Restored in finally so that later tests in the same JVM do not run in Shanghai time if the
      // assertion fails.
      TimeZone.setDefault(zone);
    }
  }
}
