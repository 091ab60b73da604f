package app.main;

import android.content.Context;
import android.view.View;

/**
 * Lets each screen supply its own progress indicator.
 */
public interface ProgressViewProvider {
  /** Provides a progress view for a specific {@link Context}. */
  View provideProgressView(Context context);
}
