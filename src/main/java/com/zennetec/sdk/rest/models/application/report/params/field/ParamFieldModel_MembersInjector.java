/*
 * Sets the Gson field of a ParamFieldModel from a Dagger provider: injectMembers asks the provider
 * for a Gson on each call and stores it through injectGson, which writes the field directly.
 */
package com.zennetec.sdk.rest.models.application.report.params.field;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParamFieldModel_MembersInjector implements MembersInjector<ParamFieldModel> {
  private final Provider<Gson> gsonProvider;

  public ParamFieldModel_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ParamFieldModel> create(Provider<Gson> gsonProvider) {
    return new ParamFieldModel_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(ParamFieldModel instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(ParamFieldModel instance, Gson gson) {
    instance.gson = gson;
  }
}
