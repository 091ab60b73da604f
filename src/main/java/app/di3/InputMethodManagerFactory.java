package app.di3;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import fg.Factory;
import fg.Preconditions;

/**
 * Abstract with only a static method, so component code calls provideInputMethodManager directly.
 */
public abstract class InputMethodManagerFactory implements Factory<InputMethodManager> {
  public static InputMethodManager provideInputMethodManager(AppModule instance, Context context) {
    // Wrapped in Preconditions.f so a null service fails fast.
    return Preconditions.f(instance.getInputMethodManager(context));
  }
}
