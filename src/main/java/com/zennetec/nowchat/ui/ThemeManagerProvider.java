package com.zennetec.nowchat.ui;

import com.zennetec.nowchat.network.ThemingManager;

/**
 * Gives UI code access to a ThemingManager without knowing which object holds it.
 */
public interface ThemeManagerProvider {

  /**
   * Returns the ThemingManager to use.
   */
  ThemingManager getThemeManager();
}
