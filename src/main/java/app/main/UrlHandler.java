/*
 * Reports whether a URI can be handled, given a Context to check against.
 */
package app.main;

import android.content.Context;
import android.net.Uri;

public interface UrlHandler {
  boolean canHandle(Uri uri, Context context);
}
