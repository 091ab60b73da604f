/*
 * Inline video leaf built like the other SGV leaves with null selected and tint colors; it keeps
 * the carousel's listener for later reads.
 */
package app.sgv2;

import android.content.Context;
import android.widget.LinearLayout;

import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

/**
 * Inline video leaf of the SGV tree; the carousel hands it the listener of its pages as callback.
 */
public class VideoSGView extends SgvViewBuilder {
  /**
   * Null until setCallback runs; only the setter and getter touch it.
   */
  private CarouselItemListener callback;

  public VideoSGView(Context context, SGVModel model, LinearLayout.LayoutParams params, LinearLayoutSGVModel.Orientation orientation, String focusColor) {
    super(context, model, params, orientation, focusColor, null, null);
  }

  public void setCallback(CarouselItemListener callback) {
    this.callback = callback;
  }

  public CarouselItemListener getCallback() {
    return callback;
  }
}
