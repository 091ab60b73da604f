/*
 * Stores an application context and a JSON file reader passed in at construction, and exposes
 * neither of them.
 */
package scheduling;

import android.content.Context;

import app.support.JsonFileReader;

/**
 * Built by AppModule.createSecureStore from a context and a reader of JSON asset files. No caller
 * in the tree reads anything back from it, so it only keeps what it is built with.
 */
public class Scheduler {
    private final Context context;
    private final JsonFileReader jsonFileReader;

    /**
     * Throws if context is null, since getApplicationContext is called on it.
     */
    public Scheduler(Context context, JsonFileReader jsonFileReader) {
        // Keeps the application context so a passed Activity is not held.
        this.context = context.getApplicationContext();
        this.jsonFileReader = jsonFileReader;
    }
}
