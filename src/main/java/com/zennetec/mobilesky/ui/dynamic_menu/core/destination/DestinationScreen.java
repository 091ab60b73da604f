/*
 * Base destination that carries a screen id and a DestinationScreenType, plus static create
 * overloads that each pass their arguments straight to DestinationScreenFactory. Callers pick an
 * overload by argument types and get back the matching subclass. Tabs and redirections are typed
 * as the base class, while static screen types and documents return StaticDestinationScreen or
 * DocumentDestinationScreen.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

import android.os.Bundle;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.List;

public class DestinationScreen {

  /**
   * Public and non-final because the Parcelable wrappers assign it directly after building an
   * instance, replacing the id set by the constructor.
   */
  public String screenId;

  private final DestinationScreenType destinationScreenType;

  /**
   * Package-private, so only classes in this package can construct or subclass-construct a
   * destination.
   */
  DestinationScreen(String screenId, DestinationScreenType destinationScreenType) {
    this.screenId = screenId;
    this.destinationScreenType = destinationScreenType;
  }

  public DestinationScreenType getDestinationScreenType() {
    return destinationScreenType;
  }

  public static DestinationScreen create(TabModel tabModel) {
    return DestinationScreenFactory.fromTab(tabModel);
  }

  public static DestinationScreen create(Redirection redirection) {
    // Passes null for both the filled parameter values and the previous document id.
    return create(redirection, null, null);
  }

  public static DestinationScreen create(Redirection redirection, List<ParamValue<?>> filledParamValues, String previousDocumentId) {
    return DestinationScreenFactory.fromRedirection(redirection, filledParamValues, previousDocumentId);
  }

  public static StaticDestinationScreen create(StaticDestinationScreen.StaticScreenType staticScreenType, Bundle args) {
    return DestinationScreenFactory.fromStatic(staticScreenType, args);
  }

  public static DocumentDestinationScreen create(DocumentMetadata metadata, List<ParamValue<?>> paramValues, String previousId) {
    return DestinationScreenFactory.fromDocument(metadata,paramValues, previousId);
  }

  public static DocumentDestinationScreen create(DocumentMetadata metadata, List<ParamValue<?>> paramValues, String previousId, String itemId, String requestContext) {
    return DestinationScreenFactory.fromDocumentItem(metadata,paramValues, previousId, itemId, requestContext);
  }

  /**
   * This parameter order puts request before value; the factory swaps them when it calls the
   * constructor.
   */
  public static DocumentDestinationScreen create(DocumentMetadata documentMetadata, List<ParamValue<?>> paramValues, String previousDocumentId, String favoriteId, String request, ServerParamValue<?> value) {
    return DestinationScreenFactory.fromDocumentWithValue(documentMetadata, paramValues, previousDocumentId, favoriteId, request, value);
  }

  public static DocumentDestinationScreen create(DocumentMetadata metadata, FavoriteModel model) {
    return DestinationScreenFactory.fromFavorite(metadata, model);
  }
}
