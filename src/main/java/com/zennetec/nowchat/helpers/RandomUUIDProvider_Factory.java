/*
 * Factory for RandomUUIDProvider with no dependencies: create() returns one shared factory object,
 * and get() returns a new RandomUUIDProvider each time.
 */
package com.zennetec.nowchat.helpers;

import dagger.internal.Factory;

public final class RandomUUIDProvider_Factory implements Factory<RandomUUIDProvider> {
  @Override
  public RandomUUIDProvider get() {
    return newInstance();
  }

  public static RandomUUIDProvider_Factory create() {
    // Returns the shared instance held in InstanceHolder rather than allocating a factory per
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static RandomUUIDProvider newInstance() {
    return new RandomUUIDProvider();
  }

  private static final class InstanceHolder {
    private static final RandomUUIDProvider_Factory INSTANCE = new RandomUUIDProvider_Factory();
  }
}
