/*
 * Offers a static method returning the CompositeDisposable from
 * SdkProviderHelpers.provideEventBuffer, failing with NullPointerException on null.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class TaskBuilderFactory implements Factory<CompositeDisposable> {
  public static CompositeDisposable provideTaskBuilder() {
    return Preconditions.checkNotNull(SdkProviderHelpers.provideEventBuffer());
  }
}
