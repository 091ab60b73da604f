/*
 * Callback that passes an entered screen title back together with the id of the screen it belongs
 * to.
 */
package module;

import androidx.annotation.NonNull;

/**
 * Receives the title a user entered for the screen identified by the source id.
 */
public interface ModuleListener {
    void onTitleEntered(@NonNull String screenTitle, @NonNull String sourceId);
}
