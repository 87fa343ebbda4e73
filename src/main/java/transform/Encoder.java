/*
 * Writes typed data to an output stream and reports success; getId identifies the encoder.
 */
package transform;

import java.io.OutputStream;

// 编码器
public interface Encoder<T> {
  boolean encode(T data, OutputStream os);
  String getId();
}
