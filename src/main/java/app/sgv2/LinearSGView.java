/*
 * Builds a LinearLayout container for a server-described layout element. In the constructor it
 * builds a child builder for each child model through SGVFactory and adds the child views in
 * order, choosing each child's layout params there: wrap or match sizes, plus weight 1 for spread
 * children. Binding flows down the tree. bindFromMaps and bindDecoration pass the cell, style and
 * rendered-value maps to every child, find the background image cell, then load the background.
 * Click listeners and action buttons are pushed down to nested layouts and buttons in the same
 * way.
 */
package app.sgv2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.application.report.documents.templates.OnSGVIewClickListener;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.rest.models.sgv.params.Margin;
import com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel;
import com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel;
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel;
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel.Orientation;
import com.zennetec.sdk.rest.models.sgv.views.OpacitySGV;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;
import com.zennetec.sdk.rest.models.sgv.views.SGVType;

import app.support.BackgroundImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinearSGView extends SgvViewBuilder {
  /**
   * Child builders in model order, matching the child views added to the LinearLayout; getChildren
   * returns this list itself.
   */
  private List<SgvViewBuilder> children = new ArrayList<>();
  /**
   * Media cell for the background image, cleared and looked up again on each bind. It is null when
   * there is no image background or no matching media cell.
   */
  private MediaCell backgroundMedia;
  private ServerPropertiesPreferences properties;

  LinearSGView(Context context, LinearLayoutSGVModel model, LayoutParams marginParams, Orientation parentOrientation, String focusColor, String selectedColor, String tintColor, ServerPropertiesPreferences properties) {
    super(context, model, marginParams, parentOrientation, focusColor, selectedColor, tintColor);
    this.properties = properties;
    // Children are built inside the constructor, so the model and margin params must already be
    // usable once the super constructor returns.
    addChildViews();
  }

  private void addChildViews() {
    // Index of the last child without a size along this layout's orientation, or -1. In non-equal
    // distributions only that child can get the weight.
    int lastUnsizedChildIdx = findLastUnsizedIndex();
    int numChildren = countChildren();
    for (int index = 0; index < numChildren; index++) {
      SGVModel childModel = getModel().getChildren().get(index);
      // Null child models are skipped, so the children list can hold fewer builders than the model
      // has children.
      if (childModel == null) {
        continue;
      }
      LayoutParams childMarginParams = createChildParams(childModel);
      Orientation orientation = getModel().getOrientation();
      // Spreading applies only when this layout is not WRAP_CONTENT along its own axis, for
      // example a horizontal layout with width MATCH_PARENT.
      boolean shouldSpread = (getMarginParams().width != LayoutParams.WRAP_CONTENT && orientation == Orientation.HORIZONTAL) || (getMarginParams().height != LayoutParams.WRAP_CONTENT && orientation == Orientation.VERTICAL);
      if (shouldSpread) {
        // EQUAL distribution gives every child zero main-axis size and weight 1, so the children
        // share the space equally.
        if (getModel().getDistribution() == LinearLayoutSGVModel.Distribution.EQUAL) {
          makeWeighted(childMarginParams);
        } else {
          // Otherwise only the last unsized child is weighted, so it takes what its sized siblings
          // leave. For children sized, unsized, sized, index 1 gets weight 1.
          boolean shouldWeighted = isStretch() || (isVertical() && layoutParams.height != LayoutParams.WRAP_CONTENT || (isHorizontal() && layoutParams.width != LayoutParams.WRAP_CONTENT));
          if (shouldWeighted && (lastUnsizedChildIdx == index)) {
            makeWeighted(childMarginParams);
          }
        }
      }

      // The child receives this layout's orientation as its parent orientation, together with the
      // shared colors and properties.
      SgvViewBuilder childViewBuilder = SGVFactory.createSGView(getContext(), childModel, childMarginParams, getModel().getOrientation(), getFocusColor(), getSelectedColor(), tintColor, properties);
      children.add(childViewBuilder);
      this.getView().addView(childViewBuilder.getView());
    }
  }

  private int countChildren() {
    return getModel().hasChildren() ? getModel().getChildren().size() : 0;
  }

  private LayoutParams createChildParams(SGVModel childModel) {
    // A child layout that stretches itself gets the same cross-axis params it would get if this
    // layout stretched.
    boolean stretchLayout = childModel.getType() == SGVType.LINEAR_LAYOUT && ((LinearLayoutSGVModel) childModel).isStretchLayout();
    LayoutParams childMarginParams;
    if (isStretch() || stretchLayout) {
      if (isHorizontal()) {
        // Horizontal stretch: children fill the height and wrap their width.
        childMarginParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
      } else {
        // Vertical stretch: the computed value is passed as the width. Children fill the width
        // when this layout is MATCH_PARENT wide or weighted, and wrap otherwise; the height always
        // wraps.
        int childHeight = getMarginParams().width == LayoutParams.MATCH_PARENT || isWeightedParams() ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        childMarginParams = new LayoutParams(childHeight, LayoutParams.WRAP_CONTENT);
      }
    } else {
      childMarginParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
    return childMarginParams;
  }

  private int findLastUnsizedIndex() {
    if (countChildren() == 0) return -1;

    for (int index = countChildren() - 1; index >= 0; index--) {
      SGVModel childModel = getModel().getChildren().get(index);
      // The search runs from the end, so it returns the highest qualifying index and passes over
      // null models.
      if (childModel != null && !childModel.hasSize(getModel().getOrientation())) return index;
    }
    return -1;
  }

  private boolean isHorizontal() {
    return getModel().getOrientation() == Orientation.HORIZONTAL;
  }

  private boolean isWeightedParams() {
    boolean weighted = false;
    // Weighted here means width 0 with weight exactly 1.0, the form makeWeighted produces under a
    // horizontal parent. A height-0 weighting is not matched.
    if (getMarginParams() instanceof LayoutParams) {
      LayoutParams params = (LayoutParams) getMarginParams();
      if (params.width == 0 && params.weight == 1.0f) {
        weighted = true;
      }
    }
    return weighted;
  }

  private boolean isStretch() {
    return getModel().isStretchLayout();
  }

  private boolean isVertical() {
    return getModel().getOrientation() == Orientation.VERTICAL;
  }

  @SuppressLint("CheckResult")
  private void loadBackgroundImage() {
    if (backgroundMedia == null) {
      return;
    }
    // A MediaCell found by findBackgroundCell may carry no media.
    if (backgroundMedia.getMedia() == null) {
      return;
    }
    UrlModel imageUrl = backgroundMedia.getMedia().getUrl();
    // An empty full URL also skips loading.
    if (imageUrl == null || imageUrl.getFullUrl().isEmpty()) {
      return;
    }

    BackgroundImageLoader imageLoader2 = new BackgroundImageLoader(getContext());
    // -1 is passed when the background is not an OpacitySGV; otherwise its opacity goes to the
    // loader.
    int opacity = -1;
    if (getModel().getBackground() instanceof OpacitySGV) {
      opacity = ((OpacitySGV) getModel().getBackground()).getOpacity();
    }
    imageLoader2.loadImageInto(imageUrl, getView(), opacity);
  }

  private void applyAlignment() {
    // Switching on a null alignment throws NullPointerException.
    switch (getModel().getAlignment()) {
      case TOP:
        getView().setGravity(Gravity.TOP);
        break;
      case BOTTOM:
        getView().setGravity(Gravity.BOTTOM);
        break;
      case LEFT:
        getView().setGravity(Gravity.LEFT);
        break;
      case RIGHT:
        getView().setGravity(Gravity.RIGHT);
        break;
      // CENTER centers on the cross axis only: vertically for horizontal layouts and horizontally
      // for vertical ones.
      case CENTER:
        if (getModel().getOrientation() == Orientation.HORIZONTAL) {
          getView().setGravity(Gravity.CENTER_VERTICAL);
        } else {
          getView().setGravity(Gravity.CENTER_HORIZONTAL);
        }
        break;
      // STRETCH centers vertically in horizontal layouts and left-aligns in vertical ones. The
      // stretching itself comes from the child params.
      case STRETCH:
        if (getModel().getOrientation() == Orientation.HORIZONTAL) {
          getView().setGravity(Gravity.CENTER_VERTICAL);
        } else {
          getView().setGravity(Gravity.LEFT);
        }
        break;
    }
  }

  private void findBackgroundCell(Map<String, Cell> cells) {
    // Cleared first, so a rebind without a matching media cell drops the previous background.
    backgroundMedia = null;
    if (getModel().getBackground() != null) {
      SGVModel background = getModel().getBackground();
      if (background instanceof ImageSGVModel) {
        // The cell is matched by the background model's id, and any cell type other than MediaCell
        // leaves backgroundMedia null.
        Cell cell = cells.get(background.getId());
        if (cell instanceof MediaCell) {
          backgroundMedia = (MediaCell) cell;
        }
      }
    }
  }

  private void applyOrientation() {
    getView().setOrientation(getModel().getOrientation().getValue());
  }

  private void makeWeighted(LayoutParams linearLayoutChildParams) {
    if (isHorizontal()) {
      // Zeroing the main-axis size and setting weight 1 makes LinearLayout hand out the remaining
      // space by weight.
      linearLayoutChildParams.width = 0;
    } else {
      linearLayoutChildParams.height = 0;
    }
    linearLayoutChildParams.weight = 1.0f;
  }

  @Override
  protected void bindFromMaps(Map<String, Cell> cells, Map<String, OverrideStyle> overrideStyles, Map<String, String> aquariumMap) {
    // The layout binds itself first, then its children. findBackgroundCell runs before bindContent
    // so that loadBackgroundImage sees the fresh backgroundMedia.
    super.bindFromMaps(cells, overrideStyles, aquariumMap);
    for (SgvViewBuilder child : children) {
      child.bindFromMaps(cells, overrideStyles , aquariumMap);
    }
    findBackgroundCell(cells);
    bindContent();
  }

  @Override
  protected void applyPadding() {
    // The model's margin becomes this layout's inner padding, and a null margin keeps the existing
    // padding.
    Margin margin = getModel().getMargin();
    if (margin != null) {
      getView().setPadding(margin.getLeftPx(getContext()),
          margin.getTopPx(getContext()),
          margin.getRightPx(getContext()),
          margin.getBottomPx(getContext())
      );
    }
  }

  @Override
  void bindDecoration(SGVDecorationItem decoration, Map<String, String> renderedValues) {

    // Cells and styles are indexed by id, and a duplicate id keeps the later entry.
    Map<String, Cell> cellMap = new HashMap<>();
    Map<String, OverrideStyle> styleMap = new HashMap<>();

    List<ActionButtonModel> buttons = decoration.getButtons();
    if (decoration.getCells() != null) {
      for (Cell cell : decoration.getCells()) {
        cellMap.put(cell.getId(), cell);
      }
    }
    if (decoration.getOverrideStyles() != null) {
      for (OverrideStyle overrideStyle : decoration.getOverrideStyles()) {
        styleMap.put(overrideStyle.getId(), overrideStyle);
      }
    }

    findBackgroundCell(cellMap);
    // This layout binds its own cell by cellId and its override style by model id before any child
    // is bound.
    bind(cellMap.get(cellId), styleMap.get(getModelId()), renderedValues);
    for (SgvViewBuilder child : children) {
      // Each child gets its action buttons before its cell and style maps.
      child.bindActionButtons(cellMap, buttons);
      child.bindFromMaps(cellMap, styleMap, renderedValues);
    }
  }

  public List<SgvViewBuilder> getChildren() {
    return children;
  }

  @Override
  public LinearLayoutSGVModel getModel() {
    return (LinearLayoutSGVModel) super.getModel();
  }

  @Override
  public LinearLayout getView() {
    return (LinearLayout) super.getView();
  }

  @Override
  protected void bindContent() {
    super.bindContent();
    loadBackgroundImage();
  }

  @Override
  protected void applyStyles() {
    super.applyStyles();
    applyOrientation();
    applyAlignment();
  }

  void setClickListener(OnSGVIewClickListener clickListener) {
    // Nested layouts are handled recursively. Of the other children, only those whose model is a
    // ButtonSGVModel get the listener, cast to ButtonCellView.
    for (SgvViewBuilder child : children) {
      if (child instanceof LinearSGView) {
        ((LinearSGView) child).setClickListener(clickListener);
      } else if (child.getModel() instanceof ButtonSGVModel) {
        ((ButtonCellView) child).setOnItemClickListener(clickListener);
      }
    }
  }

  @Override
  protected View createView(Context context) {
    return new LinearLayout(context);
  }

  @Override
  protected void bindActionButtons(Map<String, Cell> cells, List<ActionButtonModel> buttons) {
    for (SgvViewBuilder child : children) {
      child.bindActionButtons(cells, buttons);
    }
  }
}
