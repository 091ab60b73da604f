/*
 * Carousel video leaf that builds like the other SGV leaves with null selected and tint colors,
 * and holds the carousel's item listener for whoever reads it back.
 */
package app.sgv2;

import android.content.Context;
import android.widget.LinearLayout;

import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

/**
 * Video leaf of a carousel page; the carousel hands it the listener of its pages.
 */
public class CampaignVideoView extends SgvViewBuilder {
  /**
   * Null until setItemListener is called; this class only stores and returns it.
   */
  private CarouselItemListener itemListener;

  public CampaignVideoView(Context context, SGVModel model, LinearLayout.LayoutParams params, LinearLayoutSGVModel.Orientation orientation, String focusColor) {
    super(context, model, params, orientation, focusColor, null, null);
  }

  public void setItemListener(CarouselItemListener itemListener) {
    this.itemListener = itemListener;
  }

  public CarouselItemListener getItemListener() {
    return itemListener;
  }
}
