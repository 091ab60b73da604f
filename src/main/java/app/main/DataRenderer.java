/*
 * Two network-state callbacks, each given a Timer; disconnect also receives the current activity.
 */
package app.main;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;

public interface DataRenderer {
  void onNetworkDisconnected(final Timer timer, final AppCompatActivity activity);

  void onNetworkConnected(final Timer timer);
}
