package transform;

import resource.Resource;

/**
 * Encoder specialised to Resource values; it adds no methods.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {

}
