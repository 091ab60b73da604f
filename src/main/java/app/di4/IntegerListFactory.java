/*
 * Supplies a List<Integer> from SdkModule.provideRetryDelays, which takes no other input, so the
 * module alone decides the values. Each get() calls that method again.
 */
package app.di4;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntegerListFactory implements Factory<List<Integer>> {
  private final SdkModule component;

  public IntegerListFactory(SdkModule component) {
    this.component = component;
  }

  @Override
  public List<Integer> get() {
    // A null list makes checkNotNullFromProvides throw a NullPointerException; an empty list is
    // returned as is.
    return provideIntegerList(component);
  }

  public static IntegerListFactory create(SdkModule component) {
    return new IntegerListFactory(component);
  }

  public static List<Integer> provideIntegerList(SdkModule component) {
    // The list from provideRetryDelays goes through Preconditions.checkNotNullFromProvides; this code keeps no copy of
    // it.
    return Preconditions.checkNotNullFromProvides(component.provideRetryDelays());
  }
}
