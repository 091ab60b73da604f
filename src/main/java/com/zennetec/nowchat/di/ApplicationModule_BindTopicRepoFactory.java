package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.TopicRepo;
import com.zennetec.nowchat.repo.TopicRepoImpl;

import fg.e_2;
import fg.j_2;

import sh.a_2;

public final class ApplicationModule_BindTopicRepoFactory implements e_2<TopicRepo> {
  private final a_2<TopicRepoImpl> topicRepoProvider;

  public ApplicationModule_BindTopicRepoFactory(a_2<TopicRepoImpl> topicRepoProvider) {
    this.topicRepoProvider = topicRepoProvider;
  }

  @Override
  public TopicRepo get() {
    // Each get asks the provider again, so sharing depends on the provider's scoping.
    return bindTopicRepo(topicRepoProvider.get());
  }

  public static ApplicationModule_BindTopicRepoFactory create(
      a_2<TopicRepoImpl> topicRepoProvider) {
    return new ApplicationModule_BindTopicRepoFactory(topicRepoProvider);
  }

  /**
   * Delegates to ApplicationModule and passes the result through j_2.f.
   */
  public static TopicRepo bindTopicRepo(TopicRepoImpl topicRepoImpl) {
    return j_2.f(ApplicationModule.INSTANCE.bindTopicRepo(topicRepoImpl));
  }
}
