/*
 * Maps a Resource to a new one for a target width and height, identified by getId.
 */
package transform;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> {
  //  transform 的方法 第一个参数是资源文件，第二个是资源文件的宽，第三个是资源文件的高度
  //对资源文件进行转换
  Resource<T> transform(Resource<T> resource, int outWidth, int outHeight);
  String getId();
}
