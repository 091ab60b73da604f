/*
 * Holds one root builder and shows its view as the only child of this frame. Decoration binding
 * and click listeners are forwarded to the root. setBorder replaces the root view's background
 * with a rounded drawable filled from the root's color state list, optionally with a stroke.
 * setRootSGView must run before the other methods, since they dereference the root.
 */
package app.sgv2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.zennetec.sdk.rest.models.application.report.documents.templates.OnSGVIewClickListener;
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem;

import app.support.DisplayValueUtils;

import java.util.Map;

/**
 * A {@link android.widget.FrameLayout} that hosts the view of a root {@link SgvViewBuilder}.
 */
public class SGVContainerView extends FrameLayout {
  private SgvViewBuilder rootSGView;

  public SGVContainerView(Context context) {
    super(context);
  }


  /**
   * Prefixes # when it is missing so that Color.parseColor accepts bare hex such as ff0000. Null
   * or empty strings are returned unchanged.
   */
  private String toColorHex(String colorString) {
    if (!TextUtils.isEmpty(colorString) && !colorString.startsWith("#")) {
      colorString = "#" + colorString;
    }
    return colorString;
  }

  public void applyDecoration(SGVDecorationItem decoration, Map<String, String> renderedValues) {
    rootSGView.bindDecoration(decoration, renderedValues);
  }

  public SgvViewBuilder getRootSGView() {
    return rootSGView;
  }

  public void setBorder(String borderColor) {

    GradientDrawable drawable = new GradientDrawable();

    // The radius is converted from dp to px here and applied as px below.
    float cornerRadius = (rootSGView.getModel() != null) ? DisplayValueUtils.dpToPx(getContext(), rootSGView.getModel().getCornerRadius()) : 0;
    drawable.setCornerRadius(cornerRadius);
    drawable.setColor(rootSGView.createColorStateList());

    if (!TextUtils.isEmpty(borderColor)) {
      // The stroke width is a fixed 4 pixels, and no stroke is set for an empty color.
      drawable.setStroke(4, Color.parseColor(toColorHex(borderColor)));
    }
    rootSGView.getView().setBackground(drawable);
  }

  public void setOnSGVIewClickListener(OnSGVIewClickListener listener) {
    // Only a LinearSGView root receives the listener, so other root types ignore it.
    if (rootSGView instanceof LinearSGView) {
      ((LinearSGView) rootSGView).setClickListener(listener);
    }
  }

  public void setRootSGView(SgvViewBuilder rootSGView) {
    this.rootSGView = rootSGView;
    // Old views are removed even when the new root or its view is null, which leaves the container
    // empty.
    removeAllViews();
    if (this.rootSGView != null && this.rootSGView.getView() != null) {
      addView(this.rootSGView.getView());
    }
  }
}
