/*
 * Narrows Encoder to Resource values, so a resource is written to a stream.
 */
package transform;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {

}
