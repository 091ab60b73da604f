/*
 * Base class for a named SharedPreferences store. The constructor asks the PreferenceProvider for
 * preferences under the subclass's getPrefsName. Each protected put or remove helper opens its own
 * editor, makes one change and applies it asynchronously.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Set;

import secure.storage.PreferenceProvider;

public abstract class PrefsStore {
    protected SharedPreferences prefs;

    public PrefsStore(PreferenceProvider provider) {
        // getPrefsName runs from this constructor before any subclass fields are initialised, so
        // implementations must not depend on instance state.
        this.prefs = provider.getPreferences(this.getPrefsName());
    }

    public void clearAll() {
        // apply clears the values in memory at once and writes to storage in the background.
        this.prefs.edit().clear().apply();
    }

    protected File getPrefsFile(Context context, String name) {
        // Only builds the path data-dir/shared_prefs/name.xml, so "user" gives
        // shared_prefs/user.xml; it does not check that the file exists.
        return new File(ContextCompat.getDataDir(context), String.format("shared_prefs/%s.xml", name));
    }

    protected abstract String getPrefsName();

    protected void putBoolean(String key, boolean value) {
        // Each helper commits one change by itself, so several calls mean several separate apply
        // batches.
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    protected void putInt(String key, int value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    protected void putLong(String key, long value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    protected void putString(String key, String value){
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    protected void putStringSet(String key, Set<String> value){
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    protected void removeKey(String key) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.remove(key);
        editor.apply();
    }
}
