package com.solmetro.gd.file;

import com.solmetro.gd.ndkproxy.file.FileOutputStreamImpl;
import com.solmetro.gd.utils.GDSDKState;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Serves as the Good Dynamics specific implementation of OutputStream. Reflects
 * the Android implementation (java.io.FileOutputStream) with some differences.
 * The Good Dynamics specific exceptions that may be thrown by this class are
 * specified in the individual class methods.
 */
public class FileOutputStream extends OutputStream {
  /**
   * Set only by the constructors, whose wipe checks throw before assigning; a null here makes
   * every write, flush and close report a wiped container.
   */
  private FileOutputStreamImpl _impl = null;

  /**
   * Constructs a new GD FileOutputStream for writing data.
   *
   * @param path The absolute path to the file.
   * @exception FileNotFoundException If the path cannot be found. This
   * exception may also be thrown if the container has been wiped.
   */
  public FileOutputStream(String path) throws FileNotFoundException {
    // Checked before any native stream is created, so a wiped container never gets a file opened;
    // callers see it as a missing file.
    if (GDSDKState.getInstance().isWiped()) {
      throw new FileNotFoundException("container has been wiped");
    }
    // Passing false truncates an existing file rather than appending, matching the java.io
    // constructor taking only a path.
    _impl = new FileOutputStreamImpl(path, false);
  }

  /**
   * Constructs a new GD FileOutputStream for writing data.
   *
   * @param file The file this stream writes to.
   * @exception FileNotFoundException If the path cannot be found. This
   * exception may also be thrown if the container has been wiped.
   */
  public FileOutputStream(File file) throws FileNotFoundException {
    // A null file throws NullPointerException here, before the wipe check in the delegated
    // constructor runs.
    this(file.getPath());
  }

  /**
   * Constructs a new GD FileOutputStream for writing data.
   *
   * @param path The absolute path to the file.
   * @param append If <code>true</code> the stream will start writing at the
   *   end of the file.
   * @exception FileNotFoundException If the path cannot be found. This
   * exception may also be thrown if the container has been wiped.
   */
  public FileOutputStream(String path, boolean append) throws FileNotFoundException {
    if (GDSDKState.getInstance().isWiped()) {
      throw new FileNotFoundException("container has been wiped");
    }
    _impl = new FileOutputStreamImpl(path, append);
  }

  /**
   * Constructs a new GD FileOutputStream for writing data.
   *
   * @param file The file this stream writes to.
   * @param append If <code>true</code> the stream will start writing at the
   *   end of the file.
   * @exception FileNotFoundException If the path cannot be found. This
   * exception may also be thrown if the container has been wiped.
   */
  public FileOutputStream(File file, boolean append) throws FileNotFoundException {
    this(file.getPath(), append);
  }

  /**
   * Closes this stream.
   *
   * @exception IOException If an error occurs while attempting to close this
   * stream. This exception may also be thrown if the container has been wiped.
   */
  @Override
  public void close() throws IOException {
    // The wipe state is checked on every call, so a stream opened before a wipe fails on its next
    // use, close included. Closing then throws instead of releasing the native stream.
    if (_impl != null && !GDSDKState.getInstance().isWiped()) {
      _impl.close();
    } else {
      throw new IOException("container has been wiped");
    }
  }

  /**
   * Ensures that all pending data is finally written to the output stream.
   *
   * @exception IOException If an I/O error occurs. This exception may also be
   * thrown if the container has been wiped.
   */
  @Override
  public void flush() throws IOException {
    // Any data buffered by the native stream stays unwritten if the container is wiped before this
    // call.
    if (_impl != null && !GDSDKState.getInstance().isWiped()) {
      _impl.flush();
    } else {
      throw new IOException("container has been wiped");
    }
  }

  /**
   * Writes the entire contents of the byte array to the receiver. Equivalent
   * to <code>write(buf, 0, buf.length)</code>.
   *
   * @param buf The buffer to write
   * @exception IOException If an I/O error occurs. This exception may also be
   * thrown if the container has been wiped.
   */
  @Override
  public void write(byte[] buf) throws IOException {
    // Bounds and null checks on buf are left to the native write; only the wipe condition is
    // enforced here.
    if (_impl != null && !GDSDKState.getInstance().isWiped()) {
      _impl.write(buf);
    } else {
      throw new IOException("container has been wiped");
    }
  }

  /**
   * Writes <code>count</code> bytes from the byte array <code>buffer</code> starting at position <code>offset</code> to the
   * receiver.
   *
   * @param buffer The buffer to write.
   * @param offset The index of the first byte to write.
   * @param count The number of byte to write.
   * @exception IOException If an I/O error occurs. This exception may also be
   * thrown if the container has been wiped.
   */
  @Override
  public void write(byte[] buffer, int offset, int count) throws IOException {
    // offset and count pass through unchecked; the native implementation decides what happens when
    // they fall outside the buffer.
    if (_impl != null && !GDSDKState.getInstance().isWiped()) {
      _impl.write(buffer, offset, count);
    } else {
      throw new IOException("container has been wiped");
    }
  }

  /**
   * Writes the specified <code>oneByte</code> to the target file.
   *
   * @param oneByte The byte to be written.
   * @exception IOException If an I/O error occurs. This exception may also be
   * thrown if the container has been wiped.
   */
  @Override
  public void write(int oneByte) throws IOException {
    // As with OutputStream, only the low eight bits of oneByte are expected to reach the file.
    if (_impl != null && !GDSDKState.getInstance().isWiped()) {
      _impl.write(oneByte);
    } else {
      throw new IOException("container has been wiped");
    }
  }
}
