/*
 * Wraps a non-null byte array as a Glide resource whose size is the array length; get() hands out
 * that same array.
 */
package app.bytes;

import com.bumptech.glide.load.engine.Resource;

public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("Bytes must not be null");
        }

        this.bytes = bytes;
    }

    /**
     * The array is not pooled, so recycling has nothing to release.
     */
    @Override
    public void recycle() {
        // Do nothing.
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }
}
