/*
 * Builds and restyles a text cell as a TextView from a TextSGVModel, an optional bound cell and an
 * optional override style. initialize() sets the fixed parts once: font, model text, default
 * color, line limit and gravity. applyStyles() then runs in a set order, each step layering cell
 * or override values on the view: locale, color, typography, text, icons and finally visibility.
 * Icons are drawn as ImageSpans at the front of the text rather than as compound drawables.
 * Visibility combines the inherited check with empty-text, collapsed-layout and decorator rules.
 */
package app.sgv2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;

import app.ui2.StatefulDrawable;
import app.main.ItemViewModel;
import app.support.DisplayValueUtils;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.sgv.SGVColorsUtils;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.NumberCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell;
import com.zennetec.sdk.rest.models.sgv.params.Font;
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel;
import com.zennetec.sdk.rest.models.sgv.views.TextSGVModel;
import com.zennetec.sdk.utils.IconFont;

public class TextCellView extends SgvViewBuilder {

    /**
     * Server settings used only by applyLocale to set number formatting locale codes; may be null,
     * in which case locale setup is skipped.
     */
    private ServerPropertiesPreferences properties;

    /**
     * Passes layout and color arguments to the base builder and keeps the properties for later
     * locale setup.
     */
    TextCellView(Context context, TextSGVModel model, LinearLayout.LayoutParams layoutParams, LinearLayoutSGVModel.Orientation orientation, String cellId, String focusColor, String selectedColor, ServerPropertiesPreferences properties) {
        super(context, model, layoutParams, orientation, cellId, focusColor, selectedColor);
        this.properties = properties;
    }

    /**
     * True only when all five hold: no displayed text, no cell text, no usable decorator icon
     * (missing or without a value), no background, and a model width and height both at most zero.
     * Any one of them keeps the view shown.
     */
    private boolean isTextHidden() {
        String text = getView().getText().toString();
        IconModel decoratorIcon = overrideStyle != null &&
                overrideStyle.getOverrideProperties() != null &&
                overrideStyle.getOverrideProperties().getTextDecorator() != null ?
                overrideStyle.getOverrideProperties().getTextDecorator().removeBackground() : null;
        boolean isOverrideStyleIncomplete = decoratorIcon == null || decoratorIcon.getValue() == null;
        boolean isModelSized = getModel().getWidth() > 0 || getModel().getHeight() > 0;
        return TextUtils.isEmpty(text) && isCellTextEmpty() && isOverrideStyleIncomplete && getView().getBackground() == null && !isModelSized;
    }

    /**
     * Narrows the inherited rule: a cell the base class treats as unresolved still shows when the
     * override style supplies a decorator icon.
     */
    @Override
    protected boolean isUnresolvedCell() {
        return super.isUnresolvedCell() && isDecoratorIconMissing();
    }

    /**
     * Each condition can hide the view on its own; collapse and text-hidden checks read the text
     * already set by updateText.
     */
    @Override
    protected boolean isVisible() {
        return !isCollapsed() && super.isVisible() && !isUnresolvedCell() && !isTextHidden();
    }

    /**
     * The order matters. Locale codes are set on a NumberCell before updateText reads its text.
     * The text must be in place before applyCellIcon and applyDecorator prepend icons to it.
     * Visibility comes last because it reads the final text and background.
     */
    @Override
    protected void applyStyles() {
        super.applyStyles();

        applyLocale();
        applyFontColor();
        applyTypography();
        updateText();
        applyCellIcon();
        applyDecorator();
        applyVisibility();

    }

    /**
     * Runs once; text is set before applyDefaultTextColor, and the focus-color branch falls back
     * to the view's current text color.
     */
    @Override
    protected void initialize() {
        super.initialize();

        // Text View specific styling
        getView().setIncludeFontPadding(false);
        getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        applyFont();
        applyCellText();
        applyDefaultTextColor();
        applyMaxLines();
        applyGravity();

    }

    /**
     * The getView override casts to this TextView type, so the created view must stay one.
     */
    @Override
    protected View createView(Context context) {
        return new TextView(context);
    }

    /**
     * A TextValueCell supplies its own context-dependent text; any other cell, or none, falls back
     * to the model's static text.
     */
    protected void updateText() {
        setDisplayText(
                (cell != null && cell instanceof TextValueCell) ?
                        ((TextValueCell) cell).getText(getContext()) :
                        getModel().getText()
        );
    }

    /**
     * Null becomes an empty string so later isEmpty and toString calls never meet null. The
     * content description gets the plain text before the model icon is prepended, so the icon's
     * placeholder spaces never reach accessibility.
     */
    private void setDisplayText(CharSequence text) {
        if (text == null) {
            text = "";
        }
        getView().setText(text);
        applyContentDescription(text.toString());
        applyIcon(getModel().getIcon());
    }

    /**
     * Size is the font size in dp (any non-zero value, else 14) converted to pixels; for example a
     * missing font on a 2.0 density screen gives 28 px, so bounds 0,0,28,28. When alpha is
     * disabled, the icon's own color is replaced by the default icon color.
     */
    protected StatefulDrawable createIconDrawable(IconModel icon) {
        Font font = getModel().getFont();
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (font != null && font.getSize() != 0) ? font.getSize() : 14.0F, getContext().getResources().getDisplayMetrics());
        int iconColor = getIconColor(icon);
        iconColor = (!isAlphaEnabled()) ? getDefaultIconColor() : iconColor;

        StatefulDrawable drawable = new StatefulDrawable(DisplayValueUtils.hexToString(icon.getValue()), iconColor, size);


        // A named icon font wins; otherwise the built-in SGVIEW icon font is used.
        if (!TextUtils.isEmpty(icon.getFontName())) {
            drawable.setTypeface(IconFont.getTypefaceByName(getContext(), icon.getFontName()), true);
        } else {
            drawable.setTypeface(IconFont.SGVIEW.getTypeface(getContext()), true);
        }

        // ImageSpan sizes itself from these bounds, so without them the icon would have no size.
        drawable.setBounds(0, 0, (int) size, (int) size);

        return drawable;
    }

    /**
     * Returns without change when the icon or its value is null.
     */
    protected void applyIcon(IconModel icon) {
        if (icon == null) {
            return;
        }
        if (icon.getValue() == null) {
            return;
        }

        StatefulDrawable drawable = createIconDrawable(icon);
        ImageSpan img = new ImageSpan(drawable);
        Spannable spannableWithImg;

        // Two spaces are prepended: the span below covers the first as the icon slot and the
        // second separates icon from text. With no text, a single space holds the icon.
        // Concatenation turns the current text into a plain String, so spans set by an earlier
        // call are dropped.
        if (getView().getText() != null && !TextUtils.isEmpty(getView().getText())) {
            spannableWithImg = new SpannableString(
                    "  " + getView().getText()
            );
        } else {
            spannableWithImg = new SpannableString(" ");
        }
        // The span covers index 0 to 1, the placeholder character only.
        spannableWithImg.setSpan(img, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        getView().setText(spannableWithImg);
    }

    /**
     * Collapsed means empty text in a vertical layout whose height wraps content, or in a
     * horizontal layout whose width matches the parent; other orientation and size pairs never
     * collapse.
     */
    private boolean isCollapsed() {
        return TextUtils.isEmpty(getView().getText().toString()) && (
                (orientation == LinearLayoutSGVModel.Orientation.VERTICAL && getMarginParams().height == LinearLayout.LayoutParams.WRAP_CONTENT) ||
                        (orientation == LinearLayoutSGVModel.Orientation.HORIZONTAL && getMarginParams().width == LinearLayout.LayoutParams.MATCH_PARENT)
        );
    }

    /**
     * A model typography takes precedence over every font setting here; font style, size and name
     * are used only without one.
     */
    protected void applyFont() {

        Font font = getModel().getFont();

        if (getModel().getTypography() != null) {
            applyTypographyStyle(getModel().getTypography().toString());
        } else if (font != null) {
            // Each style picks a sans-serif family and weight; SEMIBOLD uses the medium family at
            // normal weight.
            switch (font.getStyle()) {
                case REGULAR: {
                    getView().setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                    break;
                }
                case BOLD: {
                    getView().setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                    break;
                }
                case ITALIC: {
                    getView().setTypeface(Typeface.create("sans-serif", Typeface.ITALIC));
                    break;
                }
                case SEMIBOLD: {
                    getView().setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                    break;
                }
            }

            // A size of zero or less leaves the text size untouched.
            if (font.getSize() > 0) {
                // For example size 18 and min 12 autosize between 12 and 18 dp in 1 dp steps; size
                // 12 with min 12 fails the test and gets a fixed 12 dp.
                if (font.getMinSize() > 0 && font.getSize() > font.getMinSize()) { // auto size the text between min and max size
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                            getView(),
                            (int) font.getMinSize(),
                            (int) font.getSize(),
                            1,
                            TypedValue.COMPLEX_UNIT_DIP
                    );

                    // Autosizing needs bounded dimensions, so wrap-content width and height are
                    // turned into match-parent; fixed sizes are left alone.
                    if (getMarginParams().width == LinearLayout.LayoutParams.WRAP_CONTENT) {
                        getMarginParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    }
                    if (getMarginParams().height == LinearLayout.LayoutParams.WRAP_CONTENT) {
                        getMarginParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
                    }


                } else {
                    // Turns off any autosize set earlier so the fixed size below holds.
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(
                            getView(),
                            TextView.AUTO_SIZE_TEXT_TYPE_NONE
                    );

                    getView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, font.getSize());
                }
            }

            // Set after the style switch so a named font replaces the typeface chosen there.
            if (!TextUtils.isEmpty(font.getName())) {
                getView().setTypeface(IconFont.getTypefaceByName(getContext(), font.getName()));
            }
        }
    }
    /**
     * A positive limit truncates with a trailing ellipsis; zero or negative removes both limit and
     * ellipsis.
     */
    protected void applyMaxLines() {
        int maxLines = getModel().getMaxLines();
        if (maxLines > 0) {
            getView().setMaxLines(maxLines);
            getView().setEllipsize(TextUtils.TruncateAt.END);
        } else {
            getView().setMaxLines(Integer.MAX_VALUE);
            getView().setEllipsize(null);
        }
    }

    protected void applyGravity() {
        // Alignments other than these five leave gravity unchanged.
        switch (getModel().getTextAlignment()) {
            case CENTER: {
                getView().setGravity(Gravity.CENTER);
                break;
            }
            case LEFT: {
                getView().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            }
            case RIGHT: {
                getView().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            }
            case BOTTOM: {
                getView().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                break;
            }
            case TOP: {
                getView().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                break;
            }
        }
    }

    /**
     * Parses a fixed hex color, with gray as the fallback if parsing fails.
     */
    public int getDefaultIconColor() {
        return DisplayValueUtils.parseColor("#d1d6d8", Color.GRAY);
    }

    /**
     * Falls back to black when the icon's font color is missing or unparsable.
     */
    public int getIconColor(IconModel icon) {
        return DisplayValueUtils.parseColor(icon.getFontColor(), Color.BLACK);
    }

    public void applyTextColor(int color) {
        getView().setTextColor(color);
    }

    /**
     * True when there is neither a cell id nor a cell, or when a TextValueCell yields empty text;
     * any other cell type counts as not empty.
     */
    private boolean isCellTextEmpty() {
        return (TextUtils.isEmpty(getModel().getCellId()) && cell == null) ||
                (cell instanceof TextValueCell &&
                        TextUtils.isEmpty(((TextValueCell) cell).getText(getContext())));
    }

    /**
     * Unlike isTextHidden, an icon with a null value still counts as present here.
     */
    private boolean isDecoratorIconMissing() {
        IconModel decoratorIcon = overrideStyle != null &&
                overrideStyle.getOverrideProperties() != null && overrideStyle.getOverrideProperties().getTextDecorator() != null ?
                overrideStyle.getOverrideProperties().getTextDecorator().removeBackground() : null;
        return decoratorIcon == null;
    }

    protected void applyContentDescription(String text) {
        getView().setContentDescription(text);
    }

    private void applyCellText() {
        setDisplayText(getModel().getText());
    }

    /**
     * A focus color switches to a selected-state color list; otherwise one color is used, taken
     * from the model, or the disabled text color when alpha is disabled, then the default text
     * color, and finally gray.
     */
    private void applyDefaultTextColor() {
        if (createTextColors() != null) {
            getView().setTextColor(createTextColors());
        } else {
            String textColor = getModel().getTextColor();
            applyTextColor(DisplayValueUtils.parseColor(
                    isAlphaEnabled() ? textColor : SGVColorsUtils.DISABLED_TEXT_COLOR,
                    DisplayValueUtils.parseColor(SGVColorsUtils.TEXTVIEW_DEFAULT_TEXT_COLOR, Color.GRAY)
                    )
            );
        }
    }

    /**
     * A negated state attribute matches when that state is absent, so the two entries cover
     * selected and not-selected views. The selected color falls back to transparent and the
     * unselected one to the current text color.
     */
    private ColorStateList createTextColors() {
        if (getFocusColor() != null) {
            int[][] states = new int[][]{
                    new int[]{1 * android.R.attr.state_selected}, // selected
                    new int[]{-1 * android.R.attr.state_selected}, // not selected
            };

            int[] colors = new int[]{
                    DisplayValueUtils.parseColor(getFocusColor(), Color.TRANSPARENT),
                    DisplayValueUtils.parseColor(getModel().getTextColor(), getView().getCurrentTextColor())
            };
            return new ColorStateList(states, colors);
        } else {
            return null;
        }
    }

    /**
     * Only a TextCell carries an icon; an icon without a value is ignored.
     */
    private void applyCellIcon() {
        IconModel icon = (cell != null && cell instanceof TextCell) ? ((TextCell) cell).getIcon() : null;
        if (icon != null && icon.getValue() != null) {
            applyIcon(icon);
        }
    }

    /**
     * An override decorator is added in front of any icon already in the text.
     */
    private void applyDecorator() {
        if (overrideStyle != null &&
                overrideStyle.getOverrideProperties() != null &&
                overrideStyle.getOverrideProperties().getTextDecorator() != null) {
            IconModel iconModel = overrideStyle.getOverrideProperties().getTextDecorator().removeBackground();
            if (iconModel == null) {
                return;
            }
            if (iconModel.getValue() == null) {
                return;
            }

            applyIcon(iconModel);
        } else {
            // Without decorator or model icon, compound drawables are cleared.
            if (getModel().getIcon() == null) {
                getView().setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * Matching is case-insensitive. Each name sets a typeface, a base size and a uniform autosize
     * range in 1 px steps, all in pixels from dimension resources. The autosize range set
     * afterwards decides the drawn size; unknown names change nothing.
     */
    private void applyTypographyStyle(String fontType) {
        switch (fontType.toUpperCase()) {
            case "TITLE1": {
                getView().setTypeface(Typeface.create("roboto", Typeface.BOLD));
                getView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(ItemViewModel.title1TextSize));
                 TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                         getView(),
                        (int) getContext().getResources().getDimension(ItemViewModel.caption1MaxTextSize),
                        (int) getContext().getResources().getDimension(ItemViewModel.largeTitleTextSize),
                         1,
                     TypedValue.COMPLEX_UNIT_PX
                 );
                break;
            }
            case "TITLE2":  {
                getView().setTypeface(Typeface.create("roboto", Typeface.BOLD));
                getView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(ItemViewModel.title2TextSize));
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        getView(),
                        (int) getContext().getResources().getDimension(ItemViewModel.title2MinTextSize),
                        (int) getContext().getResources().getDimension(ItemViewModel.title2MaxTextSize),
                        1,
                        TypedValue.COMPLEX_UNIT_PX
                );
                break;
            }
            case "TITLE3": {
                getView().setTypeface(Typeface.create("roboto_regular", Typeface.NORMAL));
                getView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(ItemViewModel.title2TextSize));
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        getView(),
                        (int) getContext().getResources().getDimension(ItemViewModel.title2MinTextSize),
                        (int) getContext().getResources().getDimension(ItemViewModel.title2MaxTextSize),
                        1,
                        TypedValue.COMPLEX_UNIT_PX
                );
                break;
            }
            case "SUBHEAD1": {
                getView().setTypeface(Typeface.create("roboto_medium", Typeface.NORMAL));
                getView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(ItemViewModel.subheadTextSize));
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        getView(),
                        (int) getContext().getResources().getDimension(ItemViewModel.caption1TextSize),
                        (int) getContext().getResources().getDimension(ItemViewModel.title1TextSize),
                        1,
                        TypedValue.COMPLEX_UNIT_PX
                );
                break;
            }
            case "SUBHEAD2": {
                getView().setTypeface(Typeface.create("roboto_regular", Typeface.NORMAL));
                getView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(ItemViewModel.subheadTextSize));
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        getView(),
                        (int) getContext().getResources().getDimension(ItemViewModel.caption1TextSize),
                        (int) getContext().getResources().getDimension(ItemViewModel.title1TextSize),
                        1,
                        TypedValue.COMPLEX_UNIT_PX
                );
                break;
            }
            case "HEADLINE": {
                getView().setTypeface(Typeface.create("roboto_medium", Typeface.NORMAL));
                getView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(ItemViewModel.bodyTextSize));
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        getView(),
                        (int) getContext().getResources().getDimension(ItemViewModel.subheadTextSize),
                        (int) getContext().getResources().getDimension(ItemViewModel.bodyMaxTextSize),
                        1,
                        TypedValue.COMPLEX_UNIT_PX
                );
                break;
            }
            case "BODY": {
                getView().setTypeface(Typeface.create("roboto_regular", Typeface.NORMAL));
                getView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(ItemViewModel.bodyTextSize));
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        getView(),
                        (int) getContext().getResources().getDimension(ItemViewModel.subheadTextSize),
                        (int) getContext().getResources().getDimension(ItemViewModel.bodyMaxTextSize),
                        1,
                        TypedValue.COMPLEX_UNIT_PX
                );
                break;
            }
            case "CAPTION1": {
                getView().setTypeface(Typeface.create("roboto_regular", Typeface.NORMAL));
                getView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(ItemViewModel.caption1TextSize));
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        getView(),
                        (int) getContext().getResources().getDimension(ItemViewModel.caption2TextSize),
                        (int) getContext().getResources().getDimension(ItemViewModel.caption1MaxTextSize),
                        1,
                        TypedValue.COMPLEX_UNIT_PX
                );
                break;
            }
            case "CAPTION2": {
                getView().setTypeface(Typeface.create("roboto_medium", Typeface.NORMAL));
                getView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(ItemViewModel.caption2TextSize));
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        getView(),
                        (int) getContext().getResources().getDimension(ItemViewModel.caption2MinTextSize),
                        (int) getContext().getResources().getDimension(ItemViewModel.title2TextSize),
                        1,
                        TypedValue.COMPLEX_UNIT_PX
                );
                break;
            }
            case "HIGHLIGHTNED_VALUE": {
                getView().setTypeface(Typeface.create("roboto_medium", Typeface.NORMAL));
                getView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(ItemViewModel.highlightedValueTextSize));
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        getView(),
                        (int) getContext().getResources().getDimension(ItemViewModel.highlightedValueMinTextSize),
                        (int) getContext().getResources().getDimension(ItemViewModel.highlightedValueMaxTextSize),
                        1,
                        TypedValue.COMPLEX_UNIT_PX
                );
                break;
            }
            case "LARGE_TITLE": {
                getView().setTypeface(Typeface.create("roboto_medium", Typeface.NORMAL));
                getView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(ItemViewModel.largeTitleTextSize));
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        getView(),
                        (int) getContext().getResources().getDimension(ItemViewModel.largeTitleMinTextSize),
                        (int) getContext().getResources().getDimension(ItemViewModel.largeTitleMaxTextSize),
                        1,
                        TypedValue.COMPLEX_UNIT_PX
                );
                break;
            }
            case "INDICATOR": {
                getView().setTypeface(Typeface.create("roboto_regular", Typeface.NORMAL));
                getView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(ItemViewModel.caption2TextSize));
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        getView(),
                        (int) getContext().getResources().getDimension(ItemViewModel.caption2MinTextSize),
                        (int) getContext().getResources().getDimension(ItemViewModel.title2TextSize),
                        1,
                        TypedValue.COMPLEX_UNIT_PX
                );
                break;
            }
        }
    }

    /**
     * An override typography wins and stops here; otherwise a cell typography applies. With
     * neither, the font from initialize stays.
     */
    private void applyTypography() {
        if (overrideStyle != null &&
                overrideStyle.getOverrideProperties() != null &&
                overrideStyle.getOverrideProperties().getTypography() != null) {
            applyTypographyStyle(overrideStyle.getOverrideProperties().getTypography());
            return;
        }

        if (cell != null) {
            if (cell.getTypography() != null) {
                applyTypographyStyle(cell.getTypography().toString());
            }
        }
    }

    /**
     * A missing style or empty font color falls back to the default text color.
     */
    private void applyCellFontColor(@NonNull Cell cell) {
        if (cell.getStyle() == null || TextUtils.isEmpty(cell.getStyle().getFontColor())) {
            applyDefaultTextColor();
            return;
        }
        try {
            String color = cell.getStyle().getFontColor();
            // When alpha is disabled, the disabled text color replaces the cell color; an
            // unparsable color falls back to black.
            applyTextColor(DisplayValueUtils.parseColor(
                    isAlphaEnabled() ? color : SGVColorsUtils.DISABLED_TEXT_COLOR,
                    Color.BLACK)
            );
        } catch (IllegalArgumentException iae) {
            // Reached only if parsing throws rather than returning the fallback.
            applyDefaultTextColor();
        }
    }

    /**
     * Precedence: override font color, then the cell's color, then the model default.
     */
    private void applyFontColor() {
        if (overrideStyle == null ||
                overrideStyle.getOverrideProperties() == null ||
                overrideStyle.getOverrideProperties().getFontColor() == null) {
            if (cell != null) {
                applyCellFontColor(cell);
                return;
            } else {
                applyDefaultTextColor();
                return;
            }
        }
        // An unparsable override color leaves the current text color in place.
        applyTextColor(DisplayValueUtils.parseColor(
                overrideStyle.getOverrideProperties().getFontColor(),
                getView().getCurrentTextColor()
                )
        );
    }

    /**
     * Only a NumberCell with properties available gets the formatting language and country codes;
     * other cells are left as they are.
     */
    private void applyLocale() {
        if (cell instanceof NumberCell && properties != null) {
            ((NumberCell) cell).setLocaleLanguageCode(properties.getFormattingLocaleLanguageCode());
            ((NumberCell) cell).setLocaleCountryCode(properties.getFormattingLocaleCountryCode());
        }
    }

    /**
     * The cast holds because the constructor only accepts a TextSGVModel.
     */
    @Override
    public TextSGVModel getModel() {
        return (TextSGVModel) super.getModel();
    }

    @Override
    public TextView getView() {
        return (TextView) super.getView();
    }
}
