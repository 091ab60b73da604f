/*
 * Builds and binds an image view for a server-described image element. The overridden hooks extend
 * the base builder: bindContent loads the image from the bound cell, applyStyles adds scaling and
 * corner radius after the base styles, and applyBorder draws a stroke as a foreground drawable.
 * The cell field decides the source. It is either an image cell's URL or a media cell whose media
 * is an image, and anything else clears the view.
 */
package app.sgv2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.sgv.cells.CellType;
import com.zennetec.sdk.rest.models.sgv.cells.ImageCell;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel;
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel;
import com.zennetec.sdk.ui.views.GlideImageDelegate.ImageTransformation;
import com.zennetec.sdk.ui.views.NowImageView;

import app.support.DisplayValueUtils;

public class ImageSGView extends SgvViewBuilder {
  ImageSGView(Context context, ImageSGVModel model, LinearLayout.LayoutParams params, LinearLayoutSGVModel.Orientation orientation, String focusColor) {
    super(context, model, params, orientation, null, null, focusColor);
  }

  /**
   * Only a positive radius is applied, so zero or a negative value leaves the view's current
   * radius. The model value is passed through DisplayValueUtils.dpToPx before use.
   */
  private void applyCornerRadius() {
    if (getModel().getCornerRadius() > 0) {
      getView().setCornerRadius(DisplayValueUtils.dpToPx(getContext(), getModel().getCornerRadius()));
    }
  }

  /**
   * Each loading branch returns early. Reaching the end therefore means there is no cell, a cell
   * of another type, a media cell without media, or non-image media.
   */
  private void loadImage() {
    if (cell != null) {
      if (cell.getType() == CellType.IMAGE) {
        ImageCell imageCell = (ImageCell) cell;
        getView().loadModel(imageCell.getImageUrl());
        return;
      }
      if (cell.getType() == CellType.MEDIA) {
        MediaCell mediaCell = (MediaCell) cell;
        if (mediaCell.getMedia() != null) {
          MediaModel media = mediaCell.getMedia();
          if (media.getType() == MediaModel.Type.IMAGE) {
            // Media images get an explicit target size from the model's width and height, while
            // plain image cells do not.
            getView().setOverrideSize(getModel().getWidth(), getModel().getHeight());
            getView().loadModel(media.getUrl());
            return;
          }
        }
      }
    }
    // Nothing loadable: clear any previous image
    getView().setImageDrawable(null);
  }

  private void applyScaling() {
    // A null scaling leaves the view's scale type and transformation as they were.
    if (getModel().getScaling() != null) {
      switch (getModel().getScaling()) {
        case FILL: {
          getView().setScaleType(ImageView.ScaleType.CENTER_CROP);
          getView().setTransformation(ImageTransformation.CENTER_CROP);
          // FACE_CROP replaces the CENTER_CROP transformation set just above, while the scale type
          // stays CENTER_CROP.
          if (getModel().isFocusOnFaces()) {
            getView().setTransformation(ImageTransformation.FACE_CROP);
          }
          break;
        }
        case FIT: {
          getView().setScaleType(ImageView.ScaleType.FIT_CENTER);
          getView().setTransformation(ImageTransformation.FIT_CENTER);
          break;
        }
      }
    }
  }

  @Override
  protected void applyBorder() {


    // Returns before touching the view when no model is bound.
    if (super.getModel() == null) {
      return;
    }
    // A stroke is drawn only when the border color resolves to a non-empty string; otherwise no
    // foreground is set.
    if (!TextUtils.isEmpty(resolveBorderColor())) {
      GradientDrawable gradientDrawable = new GradientDrawable();
      // An existing background is reused and changed in place, so it keeps its fill. Only a
      // freshly created drawable gets a transparent fill.
      if (getView().getBackground() != null) {
        gradientDrawable = (GradientDrawable) getView().getBackground();
      } else {
        gradientDrawable.setColor(Color.TRANSPARENT);
      }
      gradientDrawable.setCornerRadius(DisplayValueUtils.dpToPx(getContext(), getModel().getCornerRadius()));



        // The width is passed as the model gives it, while the radius goes through dpToPx. The
        // color is normalized before parsing, and Color.parseColor throws IllegalArgumentException
        // on a string it cannot read.
        gradientDrawable.setStroke(getModel().getBorderWidth(), Color.parseColor(normalizeColor(resolveBorderColor())));

      // As the foreground, the stroke is drawn over the image rather than under it.
      getView().setForeground(gradientDrawable);
    }
  }

  @Override
  public ImageSGVModel getModel() {
    return (ImageSGVModel) super.getModel();
  }

  @Override
  public NowImageView getView() {
    return (NowImageView) super.getView();
  }

  @Override
  protected void bindContent() {
    super.bindContent();
    loadImage();
  }

  @Override
  protected void applyStyles() {
    super.applyStyles();
    applyScaling();
    applyCornerRadius();
  }

  @Override
  protected View createView(Context context) {
    return new NowImageView(context);
  }

  @Override
  protected boolean isVisible() {
    // The view is also hidden while its cell is unresolved, on top of whatever the base class
    // decides.
    return super.isVisible() && !isUnresolvedCell();
  }
}
