/*
 * Builds one Android View from an SGV model and keeps it styled as data arrives. The constructor
 * creates the view through the overridable createView, then initialize sets layout params, tag,
 * id, size, margins, padding, the model's background, a content description and a border. Later,
 * bind, bindFromMaps or bindDecoration attach a Cell and an OverrideStyle, apply the theme to the
 * cell, and restyle the background, visibility and border from them. Subclasses change behaviour
 * through the protected hooks, such as createView, applyPadding, bindContent and
 * resolveBorderColor.
 */
package app.sgv2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.graphics.ColorUtils;

import app.support.DisplayValueUtils;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.sgv.OverrideProperties;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;
import com.zennetec.sdk.rest.models.sgv.SGVColorsUtils;
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.TextCell;
import com.zennetec.sdk.rest.models.sgv.params.Margin;
import com.zennetec.sdk.rest.models.sgv.views.BackgroundColorSGVModel;
import com.zennetec.sdk.rest.models.sgv.views.CellSGV;
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;
import com.zennetec.sdk.rest.models.sgv.views.SGVType;
import com.zennetec.sdk.rest.models.sgv.views.TextSGVModel;

import java.util.List;
import java.util.Map;

public class SgvViewBuilder {
    private SGVModel model;
    private View view;

    protected LinearLayout.LayoutParams layoutParams;
    protected LinearLayoutSGVModel.Orientation orientation;
    private String focusColor;
    private String selectedColor;
    protected String tintColor;
    protected boolean alphaEnabled = true;
    protected String cellId;
    protected Cell cell;
    protected OverrideStyle overrideStyle;

    /**
     * Passes null focus, selected and tint colors, so createColorStateList returns null and the
     * fallback background comes from the model alone.
     */
    SgvViewBuilder(Context context, SGVModel model, LinearLayout.LayoutParams layoutParams,
                   LinearLayoutSGVModel.Orientation orientation) {
        this(context, model, layoutParams, orientation, null, null, null);
    }

    public SgvViewBuilder(Context context, SGVModel model, LinearLayout.LayoutParams layoutParams,
                          LinearLayoutSGVModel.Orientation orientation, String focusColor,
                          String selectedColor, String tintColor) {
        this.model = model;
        this.layoutParams = layoutParams;
        this.orientation = orientation;
        // createView runs inside the constructor, so a subclass override runs before that
        // subclass's own fields are initialized. The color fields are assigned before initialize
        // because applyFallbackBackground reads selectedColor.
        this.view = createView(context);
        this.focusColor = focusColor;
        this.selectedColor = selectedColor;
        this.tintColor = tintColor;
        initialize();
    }

    /**
     * Only creates the view: model and layout params stay null and initialize is not run, so later
     * calls to the model-guarded methods (size, margins, fallback background, border) return
     * without effect.
     */
    SgvViewBuilder(Context context) {
        this.view = createView(context);
    }

    protected View createView(Context context) {
        return new View(context);
    }

    /**
     * applyLayoutParams must come first, because applySizeFromModel and applyMargins cast the
     * view's layout params to MarginLayoutParams. applyCellTag sets cellId, which bindFromMaps and
     * bindDecoration later use as a lookup key.
     */
    protected void initialize() {
        applyLayoutParams();
        applyCellTag();
        assignViewId();
        applySizeFromModel();
        applyMargins();
        applyPadding();
        applyFallbackBackground();
        assignContentDescription();

        applyBorder();

    }

    /**
     * cell and overrideStyle are stored before applyCellTheme and applyStyles, since both read
     * these fields. A null cell or override makes the styling fall back to the model.
     */
    protected void bind(Cell cell, OverrideStyle overrideStyle, Map<String, String> theme) {
        this.cell = cell;
        this.overrideStyle = overrideStyle;

        applyCellTheme(theme);

        applyStyles();
    }

    /**
     * Missing keys yield null, so the view keeps the model's background and hidden flag. Content
     * is loaded only after styling.
     */
    protected void bindFromMaps(Map<String, Cell> cells, Map<String, OverrideStyle> overrideStyles, Map<String, String> theme) {
        Cell c = cells.get(this.cellId);
        OverrideStyle o = overrideStyles.get(getModelId());
        bind(c, o, theme);
        bindContent();
    }

    /**
     * Loads the content of the bound cell, such as an image; nothing for a plain view.
     */
    protected void bindContent() {
    }

    /**
     * A plain view binds no action buttons; subclasses may override.
     */
    protected void bindActionButtons(Map<String, Cell> cells, List<ActionButtonModel> actionButtons){

    }

    protected void applyLayoutParams() {
        // The caller's params are copied rather than used directly, so the later width, height and
        // margin writes do not change the caller's object.
        LinearLayout.LayoutParams params = layoutParams == null
                ? new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
                : new LinearLayout.LayoutParams(layoutParams);

        view.setLayoutParams(params);
    }

    private void applyCellTag() {
        // For models that are not CellSGV, cellId stays null and the tag is not set.
        if (model instanceof CellSGV) {
            this.cellId = ((CellSGV) model).getCellId();
            view.setTag(cellId);

            // Because && binds tighter than ||, this reads as TEXT, or BUTTON with an empty
            // cellId. Those models get their text as the tag, replacing the cell id tag, while the
            // cellId field keeps its value. The cast assumes both types are TextSGVModel.
            if (model.getType() == SGVType.TEXT ||
                    model.getType() == SGVType.BUTTON &&
                            TextUtils.isEmpty(cellId)) {
                view.setTag(((TextSGVModel) model).getText());
            }
        }
    }

    private void assignViewId() {
        view.setId(View.generateViewId());
    }

    public void setAlphaEnabled(boolean alphaEnabled) {
        this.alphaEnabled = alphaEnabled;
    }

    private void applySizeFromModel() {
        if (model == null) return;

        // A negative width leaves the current width, such as WRAP_CONTENT, in place. In a
        // horizontal layout with a weight above 0, the weight decides the width. For example,
        // width 48 in a vertical layout becomes dpToPx(48) whatever the weight.
        if (model.getWidth() >= 0) {
            if (orientation != LinearLayoutSGVModel.Orientation.HORIZONTAL || getWeight() == 0f) {
                getMarginParams().width = DisplayValueUtils.dpToPx(getContext(), model.getWidth());
            }
        }

        if (model.getHeight() >= 0) {
            // Mirrors the width rule: in a vertical layout with a weight, the weight decides the
            // height.
            if (orientation != LinearLayoutSGVModel.Orientation.VERTICAL || getWeight() == 0f) {
                getMarginParams().height = DisplayValueUtils.dpToPx(getContext(), model.getHeight());
            }
        }
    }

    protected void applyMargins() {
        if (model == null) return;

        Margin margin = model.getMargin();
        if (margin != null) {
            getMarginParams().setMargins(
                    margin.getLeftPx(getContext()),
                    margin.getTopPx(getContext()),
                    margin.getRightPx(getContext()),
                    margin.getBottomPx(getContext())
            );
        }
    }

    /**
     * Padding from the model; a plain view has none.
     */
    protected void applyPadding() {
    }

    private void assignContentDescription() {
        // Consumes a second generated id, separate from the view id, so each description is the
        // type name, an underscore and a new number. The view is excluded from accessibility even
        // though it carries the description.
        String description = String.format("%s_%d", getModel().getType(), View.generateViewId());
        getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        getView().setContentDescription(description);
    }

    /**
     * The border is reapplied after binding because resolveBorderColor can be overridden to depend
     * on the bound cell.
     */
    protected void applyStyles() {
        applyBackground();
        applyVisibility();
        applyBorder();
    }

    /**
     * Priority: override background color, then the cell style's color, then the model's own
     * background.
     */
    private void applyBackground() {
        OverrideProperties overrideProperties = overrideStyle != null
                ? overrideStyle.getOverrideProperties()
                : null;

        if (overrideProperties != null && overrideProperties.getBackgroundColor() != null) {
            // The override color falls back to transparent when it cannot be parsed, and it keeps
            // the model's corner radius.
            applySolidBackground(parseColor(overrideProperties.getBackgroundColor(), Color.TRANSPARENT), model.getCornerRadius());
            return;
        }

        if (cell != null)
            applyCellBackground(cell);
        else
            applyFallbackBackground();

    }

    protected void applyVisibility() {
        view.setVisibility(isVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * A GradientDrawable given a ColorStateList switches color with the view's selected state.
     */
    private void applyStateBackground(ColorStateList colorStateList, int borderRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DisplayValueUtils.dpToPx(getContext(), borderRadius));
        drawable.setColor(colorStateList);
        view.setBackground(drawable);
    }

    /**
     * Selected views get the selected color and others the model's background color; each
     * unparseable color becomes transparent. A null return makes applyFallbackBackground skip the
     * state background.
     */
    public ColorStateList createColorStateList() {
        String selectedColor = getSelectedColor();

        if (TextUtils.isEmpty(selectedColor)) return null;
        return new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{-android.R.attr.state_selected}
        }, new int[]{
                DisplayValueUtils.parseColor(selectedColor, Color.TRANSPARENT),
                DisplayValueUtils.parseColor(normalizeColor(model.getBackgroundColor()), Color.TRANSPARENT)
        });
    }

    protected boolean isVisible() {
        OverrideProperties overrideProperties = overrideStyle != null
                ? overrideStyle.getOverrideProperties()
                : null;

        // A null model counts as visible.
        boolean visible = model == null || !model.isHidden();

        // If overrideProperties explicitly defines isHidden, use it
        if (overrideProperties != null && overrideProperties.shouldIsHiddenBeApplied()) {
            return !overrideProperties.isHidden();
        }

        // Otherwise use the cell's hidden flag, or the model's when there is no cell
        if (cell == null)
            return visible;

        return !cell.isHidden();
    }

    private void applyCellBackground(Cell cell) {
        // With no style or an empty color, the model's background is used.
        if (cell.getStyle() == null
                || TextUtils.isEmpty(cell.getStyle().getBackgroundColor())) {
            applyFallbackBackground();
            return;
        }
        try {
            applySolidBackground(
                    parseColor(cell.getStyle().getBackgroundColor(), Color.WHITE),
                    getModel().getCornerRadius()
            );
        } catch (IllegalArgumentException e) {
            // If parsing throws IllegalArgumentException, the model's background is used instead.
            applyFallbackBackground();
        }
    }

    /**
     * Hook for subclasses to choose the border color from bound state; the base class uses the
     * model's color.
     */
    protected String resolveBorderColor() {
        return getModel().getBorderColor();
    }

    protected void applyBorder() {
        if (getModel() == null) return;
        // No border is drawn when the color is null or empty.
        if (!TextUtils.isEmpty(resolveBorderColor())) {

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.TRANSPARENT);
            drawable.setCornerRadius(DisplayValueUtils.dpToPx(getContext(), getModel().getCornerRadius()));
            // The corner radius is converted from dp, but the border width goes to setStroke
            // unconverted, as pixels. Color.parseColor throws IllegalArgumentException on a color
            // it cannot read.
            drawable.setStroke(getModel().getBorderWidth(), Color.parseColor(normalizeColor(resolveBorderColor())));
            // Set as the foreground, so later background changes do not remove the border.
            getView().setForeground(drawable);
        }
    }

    public void setViewOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /**
     * Takes the first cell whose id equals cellId and the first override whose id equals the model
     * id. TextUtils.equals treats two nulls as equal, so a null cellId matches a cell with a null
     * id. A null item leaves the previous binding untouched.
     */
    void bindDecoration(SGVDecorationItem sgvDecorationItem, Map<String, String> theme) {
        if (sgvDecorationItem != null){

            Cell decorationCell = null;
            if (sgvDecorationItem.getCells() != null) {

                for (Cell cell : sgvDecorationItem.getCells()) {
                    if (TextUtils.equals(cellId, cell.getId())) {
                        decorationCell = cell;
                        break;
                    }
                }
            }

            OverrideStyle viewOverrideStyle = null;
            if (model != null && sgvDecorationItem.getOverrideStyles() != null) {
                for (OverrideStyle overrideStyle : sgvDecorationItem.getOverrideStyles()) {
                    if (TextUtils.equals(model.getId(), overrideStyle.getId())) {
                        viewOverrideStyle = overrideStyle;
                        break;
                    }
                }
            }

            bind(decorationCell, viewOverrideStyle, theme);
        }
    }

    protected void applyCellTheme(Map<String, String> theme) {
        // The theme is applied only to a TextCell that has its own theme.
        if (cell instanceof TextCell) {
            if (((TextCell) cell).getTheme() != null) {
                ((TextCell) cell).applyTheme(theme);
            }
        }

    }

    /***** GETTERS / SETTERS *****/
    public View getView() {
        return view;
    }

    public ViewGroup.MarginLayoutParams getMarginParams() {
        // The cast holds after applyLayoutParams, which always installs LinearLayout.LayoutParams.
        return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }

    public SGVModel getModel() {
        return model;
    }

    public float getWeight() {
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            return ((LinearLayout.LayoutParams) view.getLayoutParams()).weight;
        }
        // Non-linear params count as weight 0, so applySizeFromModel sets both dimensions.
        return 0f;
    }

    String getFocusColor() {
        return focusColor;
    }

    String getSelectedColor() {
        return normalizeColor(selectedColor);
    }

    protected String getModelId() {
        if (model.getId() == null) {
            // A null id maps to the empty string, which bindFromMaps uses as the override key.
            return "";
        }
        return model.getId();
    }

    /**
     * With alpha disabled, every color other than white or transparent becomes the disabled
     * background color, and the result gets alpha getDefaultAlpha. For example, "ff0000" becomes
     * "#ff0000" and is replaced by the disabled color at alpha 100; white stays white at alpha
     * 100. With alpha enabled, the parsed color is returned unchanged.
     */
    public int parseColor(String color, int defaultColor) {
        int parsedColor = DisplayValueUtils.parseColor(normalizeColor(color), defaultColor);
        if (!isAlphaEnabled() && (parsedColor != Color.WHITE && parsedColor != Color.TRANSPARENT)) {
            parsedColor = DisplayValueUtils.parseColor(SGVColorsUtils.DISABLED_BACKGROUND_COLOR, Color.TRANSPARENT);
        }
        if (!isAlphaEnabled()) {
            return ColorUtils.setAlphaComponent(parsedColor, getDefaultAlpha());
        }
        return parsedColor;
    }

    public int getDefaultAlpha() {
        // Alpha on the 0–255 scale, so 100 is about 39% opacity.
        return 100;
    }

    public void applyFallbackBackground() {
        if (model == null) return;

        // Priority: selected-state colors, then the model's background color, then a linear
        // layout's color background; with none of these, the background is cleared.
        if (createColorStateList() != null)
            applyStateBackground(createColorStateList(), model.getCornerRadius());
        else if (model.getBackgroundColor() != null)
            applySolidBackground(parseColor(model.getBackgroundColor(), Color.WHITE), model.getCornerRadius());
        else if (model instanceof LinearLayoutSGVModel && ((LinearLayoutSGVModel) model).getBackground() instanceof BackgroundColorSGVModel)
            applySolidBackground(parseColor(((BackgroundColorSGVModel) ((LinearLayoutSGVModel) model).getBackground()).getColor(), Color.WHITE), model.getCornerRadius());

        else
            view.setBackground(null);
    }

    public void applySolidBackground(int backgroundColor, int borderRadius) {
        // -1 means no opacity is set. When the model is a linear layout with a color background,
        // its opacity is applied to every solid background, including override and cell colors.
        int opacityBackground = -1;
        if (model instanceof LinearLayoutSGVModel && ((LinearLayoutSGVModel) model).getBackground() instanceof BackgroundColorSGVModel) {
            opacityBackground = ((BackgroundColorSGVModel) ((LinearLayoutSGVModel) model).getBackground()).getOpacity();
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DisplayValueUtils.dpToPx(getContext(), borderRadius));
        drawable.setColor(backgroundColor);
        if (opacityBackground != -1) {
            drawable.setAlpha(opacityBackground);
        }
        view.setBackground(drawable);
    }

    /*** @param color color could be a color without # ie. fff*/
    public String normalizeColor(String color) {
        // Null or empty input is returned unchanged, and "ff0000" becomes "#ff0000".
        if (TextUtils.isEmpty(color) || color.startsWith("#")) return color;
        return "#" + color;
    }

    protected Context getContext() {
        return view.getContext();
    }

    protected boolean isUnresolvedCell() {
        // True when the model names a cell but the last bind found none.
        return model instanceof CellSGV && !TextUtils.isEmpty(((CellSGV) model).getCellId()) && cell == null;
    }

    protected Boolean isAlphaEnabled() {
        return alphaEnabled;
    }

    public Cell getCell() {
        return cell;
    }
}
