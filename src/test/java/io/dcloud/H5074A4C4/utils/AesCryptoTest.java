/*
 * Round-trips an address through AesCrypto.encryptAes and decryptAes and checks that the same text
 * comes back; nothing is asserted about the form of the encrypted string.
 */
package io.dcloud.H5074A4C4.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCryptoTest {
  @Test
  public void decryptGivesBackWhatEncryptWrote() throws Exception {
    String encrypted = AesCrypto.encryptAes("user@example.com");
    assertEquals("user@example.com", AesCrypto.decryptAes(encrypted));
  }
}
