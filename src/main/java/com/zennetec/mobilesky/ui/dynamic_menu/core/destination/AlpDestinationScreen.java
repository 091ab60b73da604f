/*
 * Destination for an alp tab, built by the factory; the alp id is also used as the inherited
 * screen id.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

public class AlpDestinationScreen extends DestinationScreen {
  // Id of the alp
  private final String alpId;

  AlpDestinationScreen(String alpId) {
    super(alpId, DestinationScreenType.ALP);
    this.alpId = alpId;
  }

  public String getAlpId() {
    return alpId;
  }
}
