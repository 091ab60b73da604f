/*
 * Maps each kind of navigation input to a DestinationScreen subclass: a tab, a redirection, a
 * document with its parameters, a favorite, a static screen type or a universal-link document.
 * Most methods are one-line constructor calls. fromTab and fromUniversalLink choose the subclass
 * by switching on a type enum. fromUniversalLink delegates to fragment factory methods and can
 * return null.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

import android.os.Bundle;

import app.document.FormScreenFragment;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.url_template.UrlTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import app.drawer.ListTemplateFragment;

import java.util.List;

import logging.Logger;

import app.detail.UrlTemplateFragment;

public class DestinationScreenFactory {

  /**
   * Walks model content, then template, then template type, stopping at the first null; a missing
   * value at any step is logged and yields null, so callers must check the result.
   */
  public static DestinationScreen fromUniversalLink(FullDocumentNetworkModel model, String screenId) {
    FullDocumentNetworkModel.Content content = model.getContent();
    TemplateModel template = content != null ? content.getTemplate() : null;
    TemplateType templateType = template != null ? template.getType() : null;
    if(templateType == null) {
      Logger.error("Error opening universal link screen. Type not available");
      return null;
    }

    switch (templateType) {
      case LIST:
        return ListTemplateFragment.createDestination(model.getId(), screenId);
      case URL:
        // A URL type whose template is not a UrlTemplateModel returns null without logging, unlike
        // the missing-type case above.
        if(template instanceof UrlTemplateModel){
          return UrlTemplateFragment.createWithTemplate((UrlTemplateModel) template);
        }
        return null;
      case FORM:
        // The form destination gets only the template; both other arguments are null.
        return FormScreenFragment.createStaticFormDestination(template, null, null);
      default:
        Logger.error("Unsupported universal link template type: %s", templateType);
        return null;
    }
  }

  static DestinationScreen fromTab(TabModel tabModel) {
    // The casts below depend on getType matching the subclass: an ALP type on anything other than
    // an AlpTabModel throws ClassCastException, and a null type makes the switch throw
    // NullPointerException.
    switch (tabModel.getType()) {
      case ALP:
        AlpTabModel alpTabModel = (AlpTabModel) tabModel;
        return new AlpDestinationScreen(alpTabModel.getAlp().getId());

      case SCREEN:
        ScreenTabModel screenTabModel = (ScreenTabModel) tabModel;
        return new RedirectionDestination(screenTabModel, null);


      case APPLICATIONS:
        // Static tabs pass null args, so StaticDestinationScreen takes its screen id from
        // ScreenIdGenerator rather than from a DOCUMENT_ID entry.
        return new StaticDestinationScreen(StaticDestinationScreen.StaticScreenType.APPLICATIONS, null);

      case NOTIFICATIONS:
        return new StaticDestinationScreen(StaticDestinationScreen.StaticScreenType.NOTIFICATIONS, null);

      case SETTINGS:
        return new StaticDestinationScreen(StaticDestinationScreen.StaticScreenType.SETTINGS, null);

      case SGV_MOCK_LIST:
        return new StaticDestinationScreen(StaticDestinationScreen.StaticScreenType.SGV_MOCK_LIST, null);

      case FAVORITES:
        return new StaticDestinationScreen(StaticDestinationScreen.StaticScreenType.FAVORITES, null);

      default:
        // Any other tab type yields a placeholder with id "-1" and type UNSUPPORTED instead of
        // null; callers detect it through getDestinationScreenType.
        return new DestinationScreen("-1", DestinationScreenType.UNSUPPORTED);
    }
  }


  public static DestinationScreen fromRedirection(Redirection redirection, List<ParamValue<?>> filledParamValues, String previousDocumentId) {
    return new RedirectionDestination(redirection, filledParamValues, previousDocumentId);
  }


  static DocumentDestinationScreen fromFavorite(DocumentMetadata metadata, FavoriteModel favoriteModel) {
    return new DocumentDestinationScreen(metadata, favoriteModel);
  }

  static DocumentDestinationScreen fromDocument(DocumentMetadata metadata, List<ParamValue<?>> filledParamValues, String previousDocumentId) {
    return new DocumentDestinationScreen(metadata, filledParamValues, previousDocumentId);
  }

  static DocumentDestinationScreen fromDocumentItem(DocumentMetadata metadata, List<ParamValue<?>> paramValues, String previousId, String itemId, String requestContext) {
    return new DocumentDestinationScreen(metadata, paramValues, previousId, itemId, requestContext);
  }

  static DocumentDestinationScreen fromDocumentWithValue(DocumentMetadata documentMetadata, List<ParamValue<?>> paramValues, String previousDocumentId, String favoriteId, String request, ServerParamValue<?> value) {
    // The constructor takes value before request, the reverse of this method's parameter order.
    return new DocumentDestinationScreen(documentMetadata, paramValues, previousDocumentId, favoriteId, value, request);
  }

  static StaticDestinationScreen fromStatic(StaticDestinationScreen.StaticScreenType staticScreenType, Bundle bundle) {
    return new StaticDestinationScreen(staticScreenType, bundle);
  }

}
