/*
 * Supplies TopicRepo by pulling a TopicRepoImpl from topicRepoProvider on every get and passing it
 * through ApplicationModule.bindTopicRepo. Nothing is cached in this class, so whether callers
 * share one repository depends on the provider it was created with.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.TopicRepo;
import com.zennetec.nowchat.repo.TopicRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_BindTopicRepoFactory implements Factory<TopicRepo> {
  private final Provider<TopicRepoImpl> topicRepoProvider;

  public ApplicationModule_BindTopicRepoFactory(Provider<TopicRepoImpl> topicRepoProvider) {
    this.topicRepoProvider = topicRepoProvider;
  }

  @Override
  public TopicRepo get() {
    return bindTopicRepo(topicRepoProvider.get());
  }

  public static ApplicationModule_BindTopicRepoFactory create(
      Provider<TopicRepoImpl> topicRepoProvider) {
    return new ApplicationModule_BindTopicRepoFactory(topicRepoProvider);
  }

  /**
   * Delegates to ApplicationModule and passes the result through Preconditions.checkNotNullFromProvides.
   */
  public static TopicRepo bindTopicRepo(TopicRepoImpl topicRepoImpl) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.bindTopicRepo(topicRepoImpl));
  }
}
