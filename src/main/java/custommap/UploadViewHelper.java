package custommap;

import app.activity.EmptyStateViewFactory;

import dagger.MembersInjector;

public abstract class UploadViewHelper implements MembersInjector<CustomMapErrorFragment> {
  /**
   * Sets emptyStateViewFactory directly, so that field must stay non-private.
   */
  public static void injectDatabase(CustomMapErrorFragment instance,
      EmptyStateViewFactory emptyStateViewFactory) {
    instance.emptyStateViewFactory = emptyStateViewFactory;
  }
}
