/*
 * Pairs an application model with whether the user marked it favorite. Both values are set once in
 * the constructor and are only read afterwards.
 */
package ui.applist;

import com.zennetec.sdk.rest.models.application.ApplicationModel;

/**
 * This class is used to display application list items.
 */
public class ApplicationItem {
  private ApplicationModel application;
  private boolean favorite;

  public ApplicationItem(ApplicationModel model, boolean inFavorite) {
    application = model;
    favorite = inFavorite;
  }

  public ApplicationModel getApplication() {
    return application;
  }

  public boolean isFavorite() {
    return favorite;
  }
}
