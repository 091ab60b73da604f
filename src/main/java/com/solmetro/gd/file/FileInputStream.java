package com.solmetro.gd.file;

import com.solmetro.gd.ndkproxy.file.FileInputStreamImpl;
import com.solmetro.gd.utils.GDSDKState;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * The {@link FileInputStream} class is intended for obtaining input bytes from
 * a file in a file system.
 */
public class FileInputStream extends InputStream {
    private FileInputStreamImpl _impl = null;

    /**
     * This constructor creates a new FileInputStream for the file specified by
     * path
     */
    public FileInputStream(String path) throws FileNotFoundException {
        // The wipe check comes before the native stream is created, so a wiped container never
        // opens a file.
        if (GDSDKState.getInstance().isWiped()) {
            throw new FileNotFoundException("container has been wiped");
        }
        _impl = new FileInputStreamImpl(path);
    }

    /**
     * This constructor creates a new FileInputStream for the file specified by
     * file
     */
    public FileInputStream(java.io.File file) throws FileNotFoundException {
        // Only the path is used, so this behaves exactly like the string constructor.
        this(file.getPath());
    }

    /**
     * Returns the number of bytes that can be read from this file input stream
     * without blocking.
     */
    @Override
    public int available() throws IOException {
        // Every operation checks the wipe state again, because the container can be wiped after
        // the stream was opened.
        if (_impl == null || GDSDKState.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        return _impl.available();
    }

    /**
     * This method closes this file input stream and releases any system
     * resources associated with the stream.
     */
    @Override
    public void close() throws IOException {
        // Closing after a wipe throws instead of releasing the native stream.
        if (_impl == null || GDSDKState.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        _impl.close();
    }

    /**
     * Sets a mark at the current position in this file input stream.
     */
    @Override
    public void mark(int readlimit) {

        // mark has no checked exception, so after a wipe it returns quietly without effect.
        if (_impl == null || GDSDKState.getInstance().isWiped()) {
            return;
        }
        _impl.mark(readlimit);
        return;
    }

    /**
     * Tests if this file input stream supports the mark and reset methods
     */
    @Override
    public boolean markSupported() {

        if (_impl == null || GDSDKState.getInstance().isWiped()) {
            // This reports true after a wipe even though reset will then throw.
            return true;
        }
        return _impl.markSupported();
    }

    /**
     * This method reads a single byte from the input stream.
     */
    @Override
    public int read() throws IOException {
        if (_impl == null || GDSDKState.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        return _impl.read();
    }

    /**
     * Repositions this file input stream to the position at the time the mark
     * method was last called on this file input stream.
     */
    @Override
    public void reset() throws IOException {
        if (_impl == null || GDSDKState.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        _impl.reset();
    }

    /**
     * Skips over and discards n bytes of data from this input stream.
     */
    @Override
    public long skip(long n) throws IOException {
        if (_impl == null || GDSDKState.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        return _impl.skip(n);
    }

    /**
     * Reads some number of bytes from the input stream and stores them into the
     * buffer array b
     */
    @Override
    public int read(byte[] b) throws IOException {
        if (_impl == null || GDSDKState.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        return _impl.read(b);
    }

    /**
     * Reads up to len bytes of data from the input stream into an array of
     * bytes.
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (_impl == null || GDSDKState.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        // Offset and length are passed on unchecked; bounds are left to the native stream.
        return _impl.read(b, off, len);
    }

}
