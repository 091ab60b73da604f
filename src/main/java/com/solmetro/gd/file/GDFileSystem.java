package com.solmetro.gd.file;

import com.solmetro.gd.ndkproxy.file.GDFileSystemImpl;
import com.solmetro.gd.utils.GDSDKState;

import java.io.FileNotFoundException;

/**
 * The set of methods here serve as Good Dynamics specific extensions of the
 * android.content.Context file methods, which are used for general file system
 * functionality on the Android platform.
 */
public class GDFileSystem {
  /**
   * Default mode.
   */
  public static final int MODE_PRIVATE = 0;

  /**
   * Open for appending.
   */
  public static final int MODE_APPEND = 32768;

  /**
   * Only static methods are offered, so instances are never created.
   */
  private GDFileSystem() {
  }

  /**
   * Get the specified application folder, creating it if necessary. For
   * example, passing in "log" will either create an "Library/Application
   * Support/log/" folder if running on iOS, or an "app_log/" folder if running
   * on Android. If the folder already exists, it simply returns the absolute
   * path that can then be used to list the contents.
   *
   * @param path The application folder to look for/create.
   * @return The absolute, encrypted, path to the specified folder.
   */
  public static String getAbsoluteEncryptedPath(String path) {
    // No wipe check is made here, unlike the open methods, so a path is returned even for a wiped
    // container.
    return GDFileSystemImpl.getAbsoluteEncryptedPath(path);
  }

  /**
   * Open a private file associated with this Context's application package for
   * reading.
   *
   * @param path The file name of file to open
   * @return The resulting FileInputStream.
   * @exception FileNotFoundException if the specified file cannot be found.
   * This exception may also be thrown if the container has been wiped.
   */
  public static FileInputStream openFileInput(String path) throws FileNotFoundException {
    // Failing with FileNotFoundException keeps the signature of Context.openFileInput, so callers
    // need no extra exception type for a wipe.
    if (GDSDKState.getInstance().isWiped()) {
      throw new FileNotFoundException("container has been wiped");
    }
    return GDFileSystemImpl.openFileInput(path);
  }

  /**
   * Open a private file associated with this Context's application package for
   * writing. Creates the file if it doesn't already exist.
   *
   * @param path The file path to open
   * @param mode The access mode required. See
   * {@link #MODE_APPEND}
   * or {@link #MODE_PRIVATE}
   * @return The resulting FileOutputStream.
   * @exception FileNotFoundException If the specified file cannot be found.
   * This exception may also be thrown if the container has been wiped.
   */
  public static FileOutputStream openFileOutput(String path, int mode)  throws FileNotFoundException {
    // mode is passed through unchecked; MODE_APPEND (32768) and MODE_PRIVATE (0) are the values
    // this class defines.
    if (GDSDKState.getInstance().isWiped()) {
      throw new FileNotFoundException("container has been wiped");
    }
    return GDFileSystemImpl.openFileOutput(path, mode);
  }

  /**
   * Export log file to the Files folder. Does nothing if the container has
   * been wiped.
   */
  @Deprecated
  public static void exportLogFileToFilesFolder() {
    // A wiped container is skipped silently rather than reported, unlike the open methods.
    if (GDSDKState.getInstance().isWiped()) {
      return;
    }
    GDFileSystemImpl.exportLogFileToFilesFolder();
  }

  /**
   * Upload the log. Does nothing if the container has been wiped.
   */
  @Deprecated
  public static void uploadLogs() {
    // Returns without error when wiped, so callers cannot tell whether an upload was started.
    if (GDSDKState.getInstance().isWiped()) {
      return;
    }
    GDFileSystemImpl.uploadLogs();
  }
}
