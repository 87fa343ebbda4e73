/*
 * Writes an email with PreferenceUtil.putString and checks two things: the raw value under the
 * "email" key differs from the plain text, and getEmail returns the original. The value is
 * therefore transformed on write and reversed on read.
 */
package io.dcloud.H5074A4C4.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilTest {
  @Test
  public void signedInEmailIsStoredEncryptedAndReadBack() {
    PreferenceUtil.putString(RuntimeEnvironment.getApplication(), PreferenceUtil.PreferenceKeys.EMAIL, "reader@example.com");
    assertNotEquals("reader@example.com", PreferenceUtil.preferences.getString("email", null));
    assertEquals("reader@example.com", PreferenceUtil.getEmail());
  }
}
