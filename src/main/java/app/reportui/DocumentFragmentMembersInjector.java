/*
 * During Dagger members injection, sets DocumentFragment's emptyStateFactory field, which
 * showEmptyState uses to build the empty-state view.
 */
package app.reportui;

import app.activity.EmptyStateViewFactory;

import dagger.MembersInjector;

public abstract class DocumentFragmentMembersInjector implements MembersInjector<DocumentFragment> {
  public static void injectEmptyStateFactory(DocumentFragment instance,
      EmptyStateViewFactory emptyStateFactory) {
    instance.emptyStateFactory = emptyStateFactory;
  }
}
