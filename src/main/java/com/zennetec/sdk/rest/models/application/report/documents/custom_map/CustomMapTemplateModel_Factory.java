/*
 * A Dagger Factory for CustomMapTemplateModel. get builds a new model on every call, while create
 * always returns one shared factory, held in InstanceHolder and built only when that class is
 * first used.
 */
package com.zennetec.sdk.rest.models.application.report.documents.custom_map;

import dagger.internal.Factory;

public final class CustomMapTemplateModel_Factory implements Factory<CustomMapTemplateModel> {
  @Override
  public CustomMapTemplateModel get() {
    return newInstance();
  }

  public static CustomMapTemplateModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomMapTemplateModel newInstance() {
    return new CustomMapTemplateModel();
  }

  private static final class InstanceHolder {
    private static final CustomMapTemplateModel_Factory INSTANCE = new CustomMapTemplateModel_Factory();
  }
}
