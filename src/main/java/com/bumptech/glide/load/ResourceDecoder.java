/*
 * handles reports whether this decoder accepts a given source and options, and decode turns that
 * source into a Resource for the given width and height. Both may throw IOException.
 */
package com.bumptech.glide.load;

import java.io.IOException;

/**
 * Decodes a resource of type Z from a source of type T.
 *
 * @param <T> The type of the source.
 * @param <Z> The type of the resource.
 */
public interface ResourceDecoder<T, Z> {

    public boolean handles(T source, Options options) throws IOException;

    /**
     * IOException is declared so that a failure reading the source reaches the caller.
     */
    public com.bumptech.glide.load.engine.Resource<Z> decode(T source, int width, int height, Options options)
            throws IOException;
}
