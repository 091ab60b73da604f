/*
 * Exposes the three package-private BaseActionModel fields through public static methods, one
 * getter and one setter per field. Each method reads or assigns the field directly, with no null
 * checks or defaults; the type getter returns the raw field, not the REDIRECTION fallback that
 * getType applies.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.zennetec.sdk.rest.models.actions.OfflineScript;

import java.util.List;

public class BaseActionModel$$PackageHelper
{
  public static boolean accessBaseActionModel$FG$isAvailableOffline(BaseActionModel model)
  {
    return model.isAvailableOffline;
  }

  public static List<OfflineScript> accessBaseActionModel$FG$offlineScripts(BaseActionModel model)
  {
    return model.offlineScripts;
  }

  public static ActionType accessBaseActionModel$FG$type(BaseActionModel model)
  {
    return model.type;
  }

  public static void accessBaseActionModel$FS$isAvailableOffline(BaseActionModel model, boolean isAvailableOffline)
  {
    model.isAvailableOffline = isAvailableOffline;
  }

  public static void accessBaseActionModel$FS$offlineScripts(BaseActionModel model, List offlineScripts)
  {
    model.offlineScripts = offlineScripts;
  }

  public static void accessBaseActionModel$FS$type(BaseActionModel model, ActionType type)
  {
    model.type = type;
  }
}
