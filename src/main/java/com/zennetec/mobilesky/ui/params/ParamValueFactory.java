/*
 * Supplies MultiEntryParamViewModel instances through one shared factory, and each get builds a
 * new model.
 */
package com.zennetec.mobilesky.ui.params;

import dagger.internal.Factory;

public final class ParamValueFactory implements Factory<MultiEntryParamViewModel> {
  @Override
  public MultiEntryParamViewModel get() {
    return createValue();
  }

  public static ParamValueFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static MultiEntryParamViewModel createValue() {
    return new MultiEntryParamViewModel();
  }

  private static final class SingletonHolder {
    private static final ParamValueFactory INSTANCE = new ParamValueFactory();
  }
}
