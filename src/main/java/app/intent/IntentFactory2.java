package app.intent;

import android.content.Intent;

/**
 * Builds an Intent for the given URL.
 */
public interface IntentFactory2 {
  Intent createIntent(String url);
}
