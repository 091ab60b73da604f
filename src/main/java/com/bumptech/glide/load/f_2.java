package com.bumptech.glide.load;

import java.io.IOException;

/**
 * Decodes a resource of type Z from a source of type T.
 *
 * @param <T> The type of the source.
 * @param <Z> The type of the resource.
 */
public interface f_2<T, Z> {

    public boolean b(T source, h.e_2 options) throws IOException;

    /**
     * IOException is declared so that a failure reading the source reaches the caller.
     */
    public j.c_2<Z> a(T source, int width, int height, h.e_2 options)
            throws IOException;
}
