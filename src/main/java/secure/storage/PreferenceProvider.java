/*
 * Returns Android SharedPreferences for a given name.
 */
package secure.storage;

import android.content.SharedPreferences;

public interface PreferenceProvider {
  SharedPreferences getPreferences(String name);
}
