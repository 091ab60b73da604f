package com.zennetec.sdk.rest.models.dynamic_menu;

import com.google.gson.annotations.SerializedName;

/**
 * Types of supported tabs available for users of the SDK.
 */
public enum TabType {
  /**
   * Type for alp tabs
   */
  @SerializedName("ALP")
  ALP(AlpTabModel.class),
  /**
   * Type for screen tabs
   */
  @SerializedName("Screen")
  SCREEN(ScreenTabModel.class), 
  /**
   * These static tabs all share StaticTabModel as their parcel class; only the enum constant tells
   * them apart.
   */
  @SerializedName("Notifications")
  NOTIFICATIONS(StaticTabModel.class),
  @SerializedName("Settings")
  SETTINGS(StaticTabModel.class),
  @SerializedName("Applications")
  APPLICATIONS(StaticTabModel.class),
  @SerializedName("Favorites")
  FAVORITES(StaticTabModel.class),
  @SerializedName("SGVMock")
  SGV_MOCK_LIST(StaticTabModel.class),
  /**
   * Type for unknown tabs
   */
  UNKNOWN;

  private Class<?> classOf;

  public Class<?> getClassOf() {
    return classOf;
  }

  TabType() {
  }

  TabType(Class<?> classOf) {
    this.classOf = classOf;
  }
}
