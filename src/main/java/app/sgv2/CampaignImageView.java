/*
 * Carousel image leaf, built by SgvViewBuilder with no selected or tint color, plus a static
 * helper that derives the carousel's height from a list's width and padding.
 */
package app.sgv2;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel;
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

/**
 * Image leaf of a carousel page; pages are laid out in a 16:9 frame.
 */
public class CampaignImageView extends SgvViewBuilder {

  public CampaignImageView(Context context, SGVModel model, LinearLayout.LayoutParams params, LinearLayoutSGVModel.Orientation orientation, String focusColor) {
    super(context, model, params, orientation, focusColor, null, null);
  }

  /**
   * Height of the carousel: one page is the list's inner width split over the columns, at 16:9.
   */
  public static int measureHeight(RecyclerView recyclerView, AlpCarouselSectionModel section, int columnCount) {
    int width = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
    // Math.max treats a zero or negative column count as one column instead of dividing by zero.
    int pageWidth = width / Math.max(columnCount, 1);
    // Example: an inner width of 1080 over 3 columns gives 360, and 360 * 9 / 16 is 202 after
    // integer division, plus the vertical padding.
    return pageWidth * 9 / 16 + recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
  }
}
