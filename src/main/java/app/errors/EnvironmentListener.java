package app.errors;

import com.zennetec.sdk.auth.environments.EnvironmentModel;

/**
 * Listener that is implemented as callback.
 */
public interface EnvironmentListener {
  void onAddEnvironment();

  /**
   * The environments list passes loading as true when a row is selected.
   */
  void editEnvironment(EnvironmentModel e, boolean loading);

  void deleteEnvironment(EnvironmentModel e);
}
