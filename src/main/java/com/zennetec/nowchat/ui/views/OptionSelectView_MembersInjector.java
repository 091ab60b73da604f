/*
 * Sets the markdownUtils field of an existing OptionSelectView, reading the single Provider once
 * on each injectMembers call.
 */
package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.utilities.MarkdownUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OptionSelectView_MembersInjector implements MembersInjector<OptionSelectView> {
  private final Provider<MarkdownUtils> markdownUtilsProvider;

  public OptionSelectView_MembersInjector(Provider<MarkdownUtils> markdownUtilsProvider) {
    this.markdownUtilsProvider = markdownUtilsProvider;
  }

  public static MembersInjector<OptionSelectView> create(
      Provider<MarkdownUtils> markdownUtilsProvider) {
    return new OptionSelectView_MembersInjector(markdownUtilsProvider);
  }

  @Override
  public void injectMembers(OptionSelectView instance) {
    injectMarkdownUtils(instance, markdownUtilsProvider.get());
  }

  /**
   * The setter can be used without an injector instance, and because it writes the field directly,
   * markdownUtils in OptionSelectView cannot be private.
   */
  public static void injectMarkdownUtils(OptionSelectView instance, MarkdownUtils markdownUtils) {
    instance.markdownUtils = markdownUtils;
  }
}
