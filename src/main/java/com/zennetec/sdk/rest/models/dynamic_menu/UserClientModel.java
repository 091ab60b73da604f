/*
 * Carries the client configuration payload that Gson maps from the annotated keys: actions and
 * documents metadata, the user, system properties, tab bar, themes and scripts library. It has
 * getters but no setters. Its fields are package-private and are filled by Gson or directly by
 * UserClientModel$$Parcelable in the same package. equals and hashCode cover all seven fields.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.properties.ServerProperties;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.rest.models.theme.ThemeModel;

import java.util.List;
import java.util.Objects;

public class UserClientModel {

  @SerializedName("Actions")
  List<ActionMetadataModel> actionsMetadata;
  @SerializedName("DocumentsMetadata")
  List<DocumentMetadata> documentsMetadata;
  @SerializedName("User")
  UserModel user;
  @SerializedName("SystemProperties")
  ServerProperties systemProperties;
  @SerializedName("TabBar")
  TabBarModel tabBarModel;
  @SerializedName("Themes")
  List<ThemeModel> themeModelList;
  @SerializedName("ScriptsLibrary")
  ScriptsLibrary scriptsLibrary;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    UserClientModel that = (UserClientModel) o;
    return Objects.equals(actionsMetadata, that.actionsMetadata) &&
        Objects.equals(documentsMetadata, that.documentsMetadata) &&
        Objects.equals(user, that.user) &&
        Objects.equals(systemProperties, that.systemProperties) &&
        Objects.equals(tabBarModel, that.tabBarModel) &&
        Objects.equals(themeModelList, that.themeModelList) &&
        Objects.equals(scriptsLibrary, that.scriptsLibrary);
  }

  /**
   * Getters return the stored lists and objects themselves, so a caller's changes show up in this
   * model and affect equals and hashCode.
   */
  public List<ActionMetadataModel> getActionsMetadata() {
    return actionsMetadata;
  }

  public List<DocumentMetadata> getDocumentsMetadata() {
    return documentsMetadata;
  }

  public ScriptsLibrary getScriptsLibrary() {
    return scriptsLibrary;
  }

  public ServerProperties getSystemProperties() {
    return systemProperties;
  }

  public TabBarModel getTabBarModel() {
    return tabBarModel;
  }

  public List<ThemeModel> getThemeModelList() {
    return themeModelList;
  }

  public UserModel getUser() {
    return user;
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals compares, keeping the hashes of equal models equal.
    return Objects.hash(actionsMetadata, documentsMetadata, user, systemProperties, tabBarModel,
        themeModelList, scriptsLibrary);
  }
}
