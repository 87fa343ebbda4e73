/*
 * Feeds a key's bytes into a MessageDigest using UTF-8, and requires value-based equality.
 */
package transform;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public interface Key {
  String charsetName = "UTF-8";

  void updateDigest(MessageDigest messageDigest) throws UnsupportedEncodingException;

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
