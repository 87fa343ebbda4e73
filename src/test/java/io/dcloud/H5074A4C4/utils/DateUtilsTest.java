package io.dcloud.H5074A4C4.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
  @Test
  public void relativeTimesOfArticlesAndSearchResults() {
    String justNow = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    assertEquals("now", DateUtils.formatRelativeEn(justNow));
    assertEquals("Jan 5, 2020", DateUtils.formatRelativeEn("2020-01-05T08:30:00"));
    assertEquals("now", DateUtils.formatRelativeEn("not a date"));
    assertEquals("2020-01-05 08:30", DateUtils.formatRelativeShort("2020-01-05T08:30:00Z"));
    assertEquals("1h", DateUtils.formatRelativeShort("not a date"));
  }
}
