/*
 * Callback with two hooks, one for a primary and one for a secondary action.
 */
package app.document;

public interface ActionCallback {
    void onPrimaryAction();

    void onSecondaryAction();
}
