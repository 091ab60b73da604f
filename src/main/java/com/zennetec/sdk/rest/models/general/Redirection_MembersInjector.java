package com.zennetec.sdk.rest.models.general;

import com.google.gson.Gson;

import dg.b_2;

import sh.a_2;

/**
 * Sets the Gson field on a Redirection from the given provider when injection runs.
 */
public final class Redirection_MembersInjector implements b_2<Redirection> {
  private final a_2<Gson> gsonProvider;

  public Redirection_MembersInjector(a_2<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static b_2<Redirection> create(a_2<Gson> gsonProvider) {
    return new Redirection_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(Redirection instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(Redirection instance, Gson gson) {
    instance.gson = gson;
  }
}
