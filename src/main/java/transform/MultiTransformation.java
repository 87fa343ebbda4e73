/*
 * Chains transformations so that each receives the previous one's output, recycling intermediate
 * resources, and combines their ids into one cache id. At least one transformation is required,
 * and they run in collection order.
 */
package transform;

import com.bumptech.glide.load.engine.Resource;

import java.util.Arrays;
import java.util.Collection;

public class MultiTransformation<T> implements Transformation<T> {
  // 全部的转换列表
  public final Collection<? extends Transformation<T>> transformations;
  // 缓存的 Id，由全部转换的 Id 依次拼接而成
  public String cachedId;

  @SafeVarargs
  public MultiTransformation(Transformation<T>... transformations) {

    // 至少有一个转换..不然抛出异常
    if (transformations.length < 1) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }

    // 赋值给 transformation
    this.transformations = Arrays.asList(transformations);
  }

  // 使用转换集合构造
  public MultiTransformation(Collection<? extends Transformation<T>> transformations) {
    if (transformations.size() < 1) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }

    this.transformations = transformations;
  }

  // 依次执行全部转换，参数分别是初始资源、资源的宽和高
  @Override public Resource<T> transform(Resource<T> resource, int width, int height) {
    // 上一次的处理结果，初始为原始资源
    Resource<T> previous = resource;
    for (Transformation<T> transformation : transformations) {
      // 使用转换器进行转换
      Resource<T> transformed = transformation.transform(previous, width, height);
      // 上一个处理结果既不是原始资源，也不是这次的处理结果时，释放它
      if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
        previous.recycle();
      }
      // 复制给previous 供下次使用
      previous = transformed;
    }
    // 返回最终处理结构
    return previous;
  }

  @Override public String getId() {
    // Built lazily on the first call from the ids in iteration order and then cached, so the id
    // stays fixed even if a passed collection changes later.
    if (cachedId == null) {
      StringBuilder idBuilder = new StringBuilder();
      for (Transformation<T> transformation : transformations) {
        idBuilder.append(transformation.getId());
      }
      cachedId = idBuilder.toString();
    }

    return cachedId;
  }
}
