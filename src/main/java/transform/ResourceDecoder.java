/*
 * Turns source data into a Resource for a given width and height.
 */
package transform;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T,Z> {
  // 解码器负责对原始的数据进行转换
  Resource<Z> decode(T source, int width, int height) throws IOException;
  String getId();
}
