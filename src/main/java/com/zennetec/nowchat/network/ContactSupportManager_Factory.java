/*
 * Produces ContactSupportManager for Dagger from providers for the session information DAO, AMB
 * client, theming manager, Android Resources and Context. Each get() resolves all five right away
 * and passes them through newInstance to the constructor, so every call yields a new manager built
 * from the instances the providers return at that moment. Nothing here is wrapped in Lazy, so the
 * AMB client is requested as soon as this factory runs.
 */
package com.zennetec.nowchat.network;

import android.content.Context;
import android.content.res.Resources;

import com.zennetec.nowchat.amb.AMBClient;
import com.zennetec.nowchat.repo.SessionInformationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactSupportManager_Factory implements Factory<ContactSupportManager> {
  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  private final Provider<AMBClient> ambClientProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Context> contextProvider;

  public ContactSupportManager_Factory(
      Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<AMBClient> ambClientProvider, Provider<ThemingManager> themingManagerProvider,
      Provider<Resources> resourcesProvider, Provider<Context> contextProvider) {
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    this.ambClientProvider = ambClientProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactSupportManager get() {
    // Providers are called in constructor-parameter order; an exception thrown by any of them
    // propagates out of this call and no ContactSupportManager is built.
    return newInstance(sessionInformationDaoProvider.get(), ambClientProvider.get(), themingManagerProvider.get(), resourcesProvider.get(), contextProvider.get());
  }

  public static ContactSupportManager_Factory create(
      Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<AMBClient> ambClientProvider, Provider<ThemingManager> themingManagerProvider,
      Provider<Resources> resourcesProvider, Provider<Context> contextProvider) {
    return new ContactSupportManager_Factory(sessionInformationDaoProvider, ambClientProvider, themingManagerProvider, resourcesProvider, contextProvider);
  }

  public static ContactSupportManager newInstance(SessionInformationDao sessionInformationDao,
      AMBClient ambClient, ThemingManager themingManager, Resources resources, Context context) {
    return new ContactSupportManager(sessionInformationDao, ambClient, themingManager, resources, context);
  }
}
