package app.errors;

import com.zennetec.sdk.auth.environments.EnvironmentModel;

/**
 * Listener that is implemented as callback.
 */
public interface EnvironmentListener {
  void closeScreen();

  /**
   * The environments list passes loading as true when a row is selected.
   */
  void onEnvironmentSelected(EnvironmentModel e, boolean loading);

  void onEnvironmentRemoved(EnvironmentModel e);
}
