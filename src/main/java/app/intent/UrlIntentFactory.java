/*
 * Lets callers get an Intent for a URL without knowing how it is built.
 */
package app.intent;

import android.content.Intent;

/**
 * Builds an Intent for the given URL.
 */
public interface UrlIntentFactory {
  Intent createIntent(String url);
}
