package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.utilities.MarkdownUtils;

import dagger.MembersInjector;

import sh.a_2;

/**
 * Sets the single markdownUtils field of an existing OptionSelectView; the provider is queried on
 * every injectMembers call.
 */
public final class OptionSelectView_MembersInjector implements MembersInjector<OptionSelectView> {
  private final a_2<MarkdownUtils> markdownUtilsProvider;

  public OptionSelectView_MembersInjector(a_2<MarkdownUtils> markdownUtilsProvider) {
    this.markdownUtilsProvider = markdownUtilsProvider;
  }

  public static MembersInjector<OptionSelectView> create(
      a_2<MarkdownUtils> markdownUtilsProvider) {
    return new OptionSelectView_MembersInjector(markdownUtilsProvider);
  }

  @Override
  public void injectMembers(OptionSelectView instance) {
    injectMarkdownUtils(instance, markdownUtilsProvider.get());
  }

  /**
   * Writes the field directly, so markdownUtils must stay visible to this package.
   */
  public static void injectMarkdownUtils(OptionSelectView instance, MarkdownUtils markdownUtils) {
    instance.markdownUtils = markdownUtils;
  }
}
