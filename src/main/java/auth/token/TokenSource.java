/*
 * Source of a string token, offered as a direct read, as a Play Services Task, or through
 * registered listener callbacks.
 */
package auth.token;

import com.google.android.gms.tasks.Task;

public interface TokenSource {
    String getToken();

    Task<String> getTokenTask();

    void addTokenListener(TokenListener listener);

    interface TokenListener {
        void onToken(String token);
    }
}
