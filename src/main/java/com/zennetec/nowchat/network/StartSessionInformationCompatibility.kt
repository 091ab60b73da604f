package com.zennetec.nowchat.network

/*
 * This file contains extension properties for StartSessionInformation.
 */

/**
 * This property selects contactSettings from the BrandingSettingsContainer if present or
 * from the SessionSettings.
 */
val StartSessionInformation.contactSettings: ContactSettings?
  get() = if (brandingSettings != null) {
    // A BrandingSettingsContainer that is present wins even when its contactSettings is null;
    // SessionSettings is then not consulted.
    this.brandingSettings.contactSettings
  } else {
    this.settings.contactSettings
  }

/**
 * This property selects virtualAgentProfile from the BrandingSettingsContainer if present
 * or from the SessionSettings.
 */
val StartSessionInformation.virtualAgentProfile: VirtualAgentProfile?
  get() = if (brandingSettings != null) {
    // Same precedence as contactSettings: a present container's null profile is returned as null.
    this.brandingSettings.virtualAgentProfile
  } else {
    this.settings.virtualAgentProfile
  }
