/*
 * Dagger member injector that takes a Gson from the provider for each Redirection passed in and
 * stores it in that instance's package-private gson field, touching no other field.
 */
package com.zennetec.sdk.rest.models.general;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Redirection_MembersInjector implements MembersInjector<Redirection> {
  private final Provider<Gson> gsonProvider;

  public Redirection_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<Redirection> create(Provider<Gson> gsonProvider) {
    return new Redirection_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(Redirection instance) {
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Direct assignment works because this class shares Redirection's package.
   */
  public static void injectGson(Redirection instance, Gson gson) {
    instance.gson = gson;
  }
}
