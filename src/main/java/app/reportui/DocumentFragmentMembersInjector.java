package app.reportui;

import app.activity.EmptyStateViewFactory;

import dg.b_2;

/**
 * Sets the empty-state factory that showEmptyState relies on. It must run before the view is
 * created.
 */
public final class DocumentFragmentMembersInjector implements b_2<DocumentFragment> {
  public static void injectEmptyStateFactory(DocumentFragment instance,
      EmptyStateViewFactory emptyStateFactory) {
    instance.emptyStateFactory = emptyStateFactory;
  }
}
