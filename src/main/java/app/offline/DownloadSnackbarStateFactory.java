/*
 * Dagger factory for DownloadSnackbarState. The factory itself is shared through Holder, but get
 * and newInstance each build a new state object.
 */
package app.offline;

import dagger.internal.Factory;

public final class DownloadSnackbarStateFactory implements Factory<DownloadSnackbarState> {
  @Override
  public DownloadSnackbarState get() {
    return newInstance();
  }

  public static DownloadSnackbarStateFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static DownloadSnackbarState newInstance() {
    return new DownloadSnackbarState();
  }

  /**
   * Holder's field is created once, when Holder is first loaded on the first getInstance call.
   */
  private static final class Holder {
    private static final DownloadSnackbarStateFactory INSTANCE = new DownloadSnackbarStateFactory();
  }
}
