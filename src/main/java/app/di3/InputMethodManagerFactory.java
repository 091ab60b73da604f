/*
 * Exposes only a static provider that hands a Context to AppModule.getInputMethodManager; the
 * class is abstract and declares no get(), so callers invoke provideInputMethodManager directly.
 */
package app.di3;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class InputMethodManagerFactory implements Factory<InputMethodManager> {
  public static InputMethodManager provideInputMethodManager(AppModule instance, Context context) {
    // Wrapped in Preconditions.checkNotNullFromProvides so a null service fails fast.
    return Preconditions.checkNotNullFromProvides(instance.getInputMethodManager(context));
  }
}
