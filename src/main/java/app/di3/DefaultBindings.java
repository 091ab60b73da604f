/*
 * Holds a static helper that returns a fresh, empty CompositeDisposable on every call.
 */
package app.di3;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class DefaultBindings {

  static CompositeDisposable createDefault() {
    return new CompositeDisposable();
  }
}
