/*
 * Supplies ImageInputController instances through the dependency injection Factory interface.
 * create always returns the one shared factory, which a nested holder class builds on first use,
 * while get and newInstance build a new controller on every call.
 */
package com.zennetec.mobilesky.ui.params;

import dagger.internal.Factory;

public final class ImageInputController_Factory implements Factory<ImageInputController> {
  @Override
  public ImageInputController get() {
    return newInstance();
  }

  public static ImageInputController_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static ImageInputController newInstance() {
    return new ImageInputController();
  }

  private static final class SingletonHolder {
    private static final ImageInputController_Factory INSTANCE = new ImageInputController_Factory();
  }
}
