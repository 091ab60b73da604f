/*
 * Dependency-injection factory that builds an OfflineActionRunner from three providers, either
 * through the instance get() or through the static newInstance for callers that already hold the
 * dependencies.
 */
package com.zennetec.sdk.offline;

import com.google.gson.Gson;

import dagger.internal.Factory;

import app.script.JsEnvironmentManager;

import javax.inject.Provider;

import upload.ScriptExecutor;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class OfflineActionRunnerFactory implements Factory<OfflineActionRunner> {
  private final Provider<JsEnvironmentManager> restClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ScriptExecutor> scriptExecutorProvider;

  public OfflineActionRunnerFactory(Provider<JsEnvironmentManager> restClientProvider,
                                    Provider<Gson> gsonProvider,
                                    Provider<ScriptExecutor> scriptExecutorProvider) {
    this.restClientProvider = restClientProvider;
    this.gsonProvider = gsonProvider;
    this.scriptExecutorProvider = scriptExecutorProvider;
  }

  // Reads every provider on each call, so each call returns a new runner holding whatever
  // instances the providers hand out at that moment.
  @Override
  public OfflineActionRunner get() {
    return newInstance(restClientProvider.get(), gsonProvider.get(), scriptExecutorProvider.get());
  }

  // Only stores the providers; nothing is read from them until get() is called.
  public static OfflineActionRunnerFactory create(Provider<JsEnvironmentManager> restClientProvider,
                                                  Provider<Gson> gsonProvider,
                                                  Provider<ScriptExecutor> scriptExecutorProvider) {
    return new OfflineActionRunnerFactory(restClientProvider, gsonProvider, scriptExecutorProvider);
  }

  public static OfflineActionRunner newInstance(JsEnvironmentManager restClient, Gson gson,
                                                ScriptExecutor scriptExecutor) {
    // Sits in the same package as the runner, whose constructor is package-private, so code
    // outside the package builds runners through here.
    return new OfflineActionRunner(restClient, gson, scriptExecutor);
  }
}
