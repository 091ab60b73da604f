/*
 * Static data binding adapters that turn attributes set in layout XML into view changes: colors
 * from a ColorScheme, avatar and image loading, visibility with or without animation, enabled
 * flags, widths and margins. Data binding calls each annotated method when its attribute's bound
 * value changes. Several methods share the "theme" attribute and are told apart by the view type
 * they accept. The private helpers createColorStateList, createRippleBackground and tintDrawable
 * build the state-dependent colors and tints that applyButtonStyle and the ImageView and keyboard
 * theming use. The only per-view state is in setFadeVisible, which records in the view's tag that
 * it has already run.
 */
package binding2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.BindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dalrorix.sdk.models.MPIMap;
import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView;
import com.zennetec.mobilesky.utils.OfflineImageLoader;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.ui.views.NowImageView;
import com.zennetec.sdk.ui.views.GlideImageDelegate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.theme.ColorScheme;

import app.support.DimensionUtils;

import ui.initials.InitialsDrawable;

public class ViewBindingAdapters {
    /**
     * The icon is tinted white in every state and the button body takes the scheme's primary
     * color.
     */
    @BindingAdapter("theme")
    public static void applyFabTheme(FloatingActionButton view, ColorScheme scheme){
        view.setSupportImageTintList(ColorStateList.valueOf(Color.WHITE));
        view.setSupportBackgroundTintList(ColorStateList.valueOf(scheme.getPrimaryColor()));
    }

    @BindingAdapter("participant")
    public static void bindParticipant(NowImageView imageView, ParticipantModel participant) {
        // A null participant returns early and leaves whatever image the view already shows.
        if (participant == null) {
            return;
        }

        // The circular initials drawable serves as the loading placeholder when there is a URL,
        // and as the final image when there is none.
        InitialsDrawable initialsDrawable = new InitialsDrawable(participant.getInitials());
        imageView.setTransformation(GlideImageDelegate.ImageTransformation.CIRCLE_CROP);

        // Both a null and an empty URL take the else branch, so the view shows only the initials.
        if (participant.getImageUrl() != null && !participant.getImageUrl().isEmpty()) {
            imageView.setPlaceholder(initialsDrawable);
            imageView.loadModel(participant.getImageUrl());
        } else {
            imageView.loadDrawable(initialsDrawable);
        }
    }


    /**
     * The bound color only fills the background; the ripple itself is always ripple_grey.
     */
    @BindingAdapter("ripple")
    public static void setRippleColor(View view, int color){
        ColorStateList rippleColor = ColorStateList.valueOf(view.getResources().getColor(R.color.ripple_grey));
        Drawable colorDrawable = new ColorDrawable(color);
        // An opaque white mask confines the ripple to the view's rectangular bounds.
        Drawable mask = new ColorDrawable(Color.WHITE);
        RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, colorDrawable, mask);
        view.setBackground(rippleDrawable);
    }
    /**
     * Each branch runs only on a real change, so binding the same value again does not replay the
     * slide.
     */
    @BindingAdapter("slideAnimateIsVisible")
    public static void setSlideVisible(View target, boolean isVisible) {
        if (isVisible && target.getVisibility() != View.VISIBLE) {
            target.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(target.getContext(), R.anim.enter_from_bottom);
            target.startAnimation(animation);
        }
        if (!isVisible && target.getVisibility() != View.GONE) {
            // The exit animation starts before the view is set to GONE, within the same call.
            Animation animation = AnimationUtils.loadAnimation(target.getContext(), R.anim.exit_to_bottom);
            target.startAnimation(animation);
            target.setVisibility(View.GONE);
        }
    }

    /**
     * ColorStateList takes the first entry whose states all match, so the disabled entry must come
     * first: a disabled, checked switch gets the disabled color rather than the primary one.
     */
    @BindingAdapter("theme")
    public static void applySwitchTheme(SwitchCompat view, ColorScheme scheme){
        Resources r = view.getResources();
        int primary = scheme.getPrimaryColor();
        int thumbDisabled = r.getColor(R.color.thumb_disabled);
        int thumbEnabledAndUnchecked = r.getColor(R.color.thumb_unchecked);

        // The alpha is 50 out of 255, so the track is roughly 20 percent opaque primary while the
        // thumb is fully opaque primary.
        int trackChecked = ColorUtils.setAlphaComponent(scheme.getPrimaryColor(), 50);
        int trackDisabled = r.getColor(R.color.track_disabled);
        int trackEnabledAndUnchecked = r.getColor(R.color.track_unchecked);
        // The empty state array matches everything, so it acts as the fallback for enabled,
        // unchecked switches.
        DrawableCompat.setTintList(view.getThumbDrawable(),
                new ColorStateList(
                        new int[][] {
                                new int[] { -android.R.attr.state_enabled, }, // disabled
                                new int[] { android.R.attr.state_checked }, // enabled and checked
                                new int[] {},  // enabled and unchecked
                        },
                        new int[] {
                                thumbDisabled,
                                primary,
                                thumbEnabledAndUnchecked,
                        }
                )
        );
        // The track uses the same state order as the thumb, with the faded primary color for the
        // checked state.
        DrawableCompat.setTintList(view.getTrackDrawable(),
                new ColorStateList(
                        new int[][] {
                                new int[] {-android.R.attr.state_enabled,}, // disabled
                                new int[] {android.R.attr.state_checked}, // enabled and checked
                                new int[] {}  // enabled and unchecked
                        },

                        new int[] {
                                trackDisabled,
                                trackChecked,
                                trackEnabledAndUnchecked
                        }
                )
        );
    }

    /**
     * Unselected tab text uses tab_default; selected text and the indicator both take the primary
     * color.
     */
    @BindingAdapter("theme")
    public static void applyTabTheme(TabLayout layout, ColorScheme scheme){
        layout.setTabTextColors(layout.getResources().getColor(R.color.tab_default), scheme.getPrimaryColor());
        layout.setSelectedTabIndicatorColor(scheme.getPrimaryColor());
    }

    @BindingAdapter("user")
    public static void bindUserAvatar(NowImageView view, UserModel user) {
        // A null user returns early, so the view keeps its previous image.
        if (user == null) {
            return;
        }

        final InitialsDrawable dr = new InitialsDrawable(user.getInitials());
        view.setTransformation(GlideImageDelegate.ImageTransformation.CIRCLE_CROP);

        // TextUtils.isEmpty treats both null and "" as having no avatar; the view then shows the
        // circular initials directly.
        if (TextUtils.isEmpty(user.getAvatar())) {
            view.loadDrawable(dr);
        } else {
            // The initials stay visible as a placeholder while the avatar URL loads.
            view.setPlaceholder(dr);
            view.loadUrl(user.getAvatar());
        }
    }

    /**
     * Binds to this app's TextView, not android.widget.TextView; a null user leaves the existing
     * text unchanged.
     */
    @BindingAdapter("user")
    public static void bindUserName(TextView view, UserModel user) {
        if (user == null) {
            return;
        }

        view.setText(user.getDisplayName());
    }

    @BindingAdapter("setViewThemeWithRoundedCorners")
    public static void applyRoundedBackgroundTheme(View view,ColorScheme scheme) {
        // Setting the resource first inflates a new background, which the next lines recolor.
        view.setBackgroundResource(R.drawable.custom_map_next_step_background);
        // The cast requires the custom_map_next_step_background resource to inflate to a
        // GradientDrawable; any other drawable type throws ClassCastException.
        Drawable roundedBackground = view.getBackground();
        ((GradientDrawable) roundedBackground).setColor(scheme.getBackgroundColor());
    }

    /**
     * SRC_IN keeps the drawable's alpha and replaces every visible pixel's color, so icon shapes
     * and transparent areas are kept.
     */
    private static void tintDrawable(int color, Drawable drawable) {
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Returns a rounded rectangle wrapped in a ripple: the first argument is the enabled fill, the
     * third the disabled fill, the second the enabled stroke, disabledTextColor the disabled
     * stroke, and the fourth the ripple color.
     */
    private static Drawable createRippleBackground(
            int emptyActivePrimaryColor,
            int emptyInactivePrimaryColor,
            int nonEmptyActivePrimaryColor,
            int nonEmptyInactivePrimaryColor,
            int disabledTextColor,
            float cornerRadius,
            float strokeWidth
    ) {
        GradientDrawable drawable = new GradientDrawable();

        // White or 0 (fully transparent) is used as a single fill for every state. For example, a
        // white button stays white even when disabled, because the disabled fill is never applied.
        if (emptyActivePrimaryColor == Color.WHITE || emptyActivePrimaryColor == 0) {
            int primaryColor = emptyActivePrimaryColor;
            drawable.setColor(primaryColor);
        } else {
            // Any other color becomes an enabled/disabled pair through createColorStateList.
            ColorStateList backgroundColorStates = createColorStateList(emptyActivePrimaryColor, nonEmptyActivePrimaryColor);
            drawable.setColor(backgroundColorStates);
        }
        drawable.setCornerRadius(cornerRadius);
        drawable.setShape(GradientDrawable.RECTANGLE);



        // A zero stroke color means no border at all; strokeWidth is truncated to whole pixels, so
        // 1.5 becomes 1.
        if (emptyInactivePrimaryColor != 0) {
            ColorStateList borderColorStates = createColorStateList(emptyInactivePrimaryColor, disabledTextColor);
            drawable.setStroke((int) strokeWidth, borderColorStates);
        }

        // Создание ColorStateList для ripple эффекта
        ColorStateList rippleColor = ColorStateList.valueOf(nonEmptyInactivePrimaryColor);
        // With no mask, the ripple is clipped to the content layer, so it follows the rounded
        // corners.
        return new RippleDrawable(rippleColor, drawable, null);
    }


    /**
     * Every view is either enabled or disabled, so these two entries cover all states; the first
     * argument applies while enabled.
     */
    private static ColorStateList createColorStateList(int activeState, int inactiveState) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // активное состояние
                new int[]{-android.R.attr.state_enabled}  // неактивное состояние
        };
        int[] colors = new int[]{
                activeState,
                inactiveState
        };
        return new ColorStateList(states, colors);
    }
    // Этот метод принимает ссылку на layout с содержимым для передачи фокуса на поле valueEditText
    public static void requestValueEditFocus(View view) {
        // Looks up a sibling of the given view through its parent. The parent must be a View that
        // contains R.id.valueEditText, otherwise the cast fails or requestFocus hits a null.
        View valueEditText = ((View) view.getParent()).findViewById(R.id.valueEditText);
        valueEditText.requestFocus();
    }

    /**
     * Data binding calls this only when all three attributes are set on the Button.
     */
    @BindingAdapter({"backgroundColor", "textColor", "borderColor"})
    public static void applyButtonStyle(
            Button button,
            int backgroundColor,
            int textColor,
            int borderColor
    ) {
        Context context = button.getContext();

        // The disabled colors and the shape sizes come from resources; only the enabled colors
        // come from the bindings.
        int disabledBorderColor = ContextCompat.getColor(context, R.color.ripple_grey);
        int disabledBackgroundColor = ContextCompat.getColor(context, R.color.disabled_bg_color);
        int disabledTextColor = ContextCompat.getColor(context, R.color.disabled_txt_color);
        float cornerRadius = context.getResources().getDimension(R.dimen.footer_button_corner_radius);
        float strokeWidth = context.getResources().getDimension(R.dimen.footer_button_stroke_width);

        // Text uses textColor while enabled and disabled_txt_color while disabled.
        button.setTextColor(createColorStateList(textColor, disabledTextColor));
        // Mapping into createRippleBackground: backgroundColor is the enabled fill,
        // disabled_bg_color the disabled fill, borderColor the enabled stroke, disabled_txt_color
        // the disabled stroke, and ripple_grey the ripple. A borderColor of 0 drops the border
        // entirely.
        button.setBackground(createRippleBackground(
                backgroundColor, borderColor,
                disabledBackgroundColor,disabledBorderColor,
                disabledTextColor, cornerRadius, strokeWidth
        ));
    }

    /**
     * Tints the existing background rather than replacing it, so the button keeps its own shape.
     */
    @BindingAdapter("theme")
    public static void applyButtonTheme(Button view, ColorScheme scheme){
        int activePrimaryColor = scheme.getPrimaryColor();
        int inactivePrimaryColor = view.getResources().getColor(R.color.neutral_2);

        // The first matching entry wins, so a disabled view takes neutral_2 and an enabled one
        // takes the scheme's primary color.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_enabled},  // enabled
                new int[]{android.R.attr.state_pressed},  // pressed
                new int[]{android.R.attr.state_selected}, // selected
                new int[]{} // default state (unselected)
        };

        int[] colors = new int[]{
                inactivePrimaryColor, // disabled color
                activePrimaryColor,   // enabled color
                activePrimaryColor,   // pressed color
                activePrimaryColor,   // selected color
                inactivePrimaryColor  // unselected color
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        view.setBackgroundTintList(colorStateList);
    }

    /**
     * The bound int is resolved as a color resource id through ContextCompat.getColor, so a raw
     * ARGB value would throw Resources.NotFoundException.
     */
    @BindingAdapter("cardForegroundColor")
    public static void setCardForegroundColor(MaterialCardView view, int color) {
        view.setForeground(new ColorDrawable(ContextCompat.getColor(view.getContext(), color)));
    }

    /**
     * A null date clears the text rather than keeping the previous value.
     */
    @BindingAdapter("clockTime")
    public static void setClockTime(TextView textView, Date date) {
        if (date == null) {
            textView.setText("");
            return;
        }
        // The date part follows the default locale's medium style; the time is always 24-hour, so
        // 2:05:09 PM appears as 14:05:09.
        DateFormat systemDateformatter = DateFormat.getDateInstance(DateFormat.MEDIUM);
        String formattedDate = systemDateformatter.format(date);
        SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String formattedSystemTime = formatterTime.format(date);

        Locale currentLocale = Locale.getDefault();
        // The layout direction of the default locale chooses the template. Both templates receive
        // the formatted date as the first argument and the time as the second.
        Boolean isDirectionLTR = TextUtilsCompat.getLayoutDirectionFromLocale(currentLocale) == ViewCompat.LAYOUT_DIRECTION_LTR;
        String formatTemplate = textView.getResources().getString(
                isDirectionLTR ?
                        R.string.activity_stream_item_date_and_time :
                        R.string.activity_stream_item_date_and_time_rtl,
                formattedDate, formattedSystemTime);

        textView.setText(formatTemplate);
    }

    @BindingAdapter("colorfulIconModel")
    public static void setIconModel(IconView icon, IconModel iconModel) {
        // Falls back to IconModel.legacyDefaultIcon when the model itself or its colorful icon is
        // null.
        icon.setIcon(iconModel != null && iconModel.colorfulIcon() != null ? iconModel.colorfulIcon() : IconModel.legacyDefaultIcon());
    }

    /**
     * Плавно показывает (VISIBLE) или скрывает (GONE) вью.
     * При первом вызове видимость задаётся сразу, без анимации.
     */
    @BindingAdapter("fadeIsVisible")
    public static void setFadeVisible(View target, boolean isVisible) {
        // Проверяем, были ли уже применены атрибуты
        Object isInitialized = target.getTag();

        // Первоначальная настройка атрибутов вью
        if (isInitialized == null) {
            // Присваиваем тэг, обозначающй что данное вью было инициализировано
            target.setTag(true);
            // Присваиваем вью visibility
            target.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            // The first binding returns here without animating, so a view never fades in when it
            // is first shown.
            return;
        }

        // Stops any fade still running from an earlier call, so two fades never drive alpha at the
        // same time.
        target.animate().cancel();
        // Если необходимо отобразить вью, и при этом оно уже не отображено
        if (isVisible && target.getVisibility() != View.VISIBLE) {
            // Проигрываем анимацию появления вью
            target.setVisibility(View.VISIBLE);
            // The view is made visible at alpha 0 and then faded in over 100 ms.
            target.setAlpha(0f);
            target.animate().alpha(1f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Forces full opacity even if the fade ended early.
                    target.setAlpha(1f);
                }
            });
        }
        // Если необходимо скрыть вью, и при этом оно уже не скрыто
        if (!isVisible && target.getVisibility() != View.GONE) {
            // Проигрываем анимацию исчезновения вью
            target.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                // The fade-out takes 300 ms, and the view stays VISIBLE until it finishes. A
                // repeated hide call therefore passes the GONE check again and restarts the fade.
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Alpha is reset to 1 before hiding, so the next plain visibility change shows
                    // the view opaque.
                    target.setAlpha(1f);
                    target.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Passes the bound Drawable straight to the ImageButton; null clears the image.
     */
    @BindingAdapter("src")
    public static void setImageSrc(ImageButton imageButton, Drawable drawable) {
        imageButton.setImageDrawable(drawable);
    }

    @BindingAdapter("imageUrl")
    public static void loadImageUrl(NowImageView view, UrlModel url) {
        // ic_no_image is shown both while loading and on failure; OfflineImageLoader performs the
        // load from the UrlModel.
        view.setPlaceholder(R.drawable.ic_no_image);
        view.setErrorDrawable(R.drawable.ic_no_image);
        new OfflineImageLoader().loadImage(view, url);
    }

    @BindingAdapter(value = {"urlModel", "corners"})
    public static void loadCornerImage(NowImageView view, UrlModel url, float corners) {
        view.setPlaceholder(R.drawable.ic_no_image);
        view.setErrorDrawable(R.drawable.ic_no_image);
        // The corner radius is truncated to an int, so 8.7 becomes 8.
        view.setTransformation(GlideImageDelegate.ImageTransformation.CENTER_CROP);
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setCornerRadius((int)corners);
        new OfflineImageLoader().loadImage(view, url);
    }

    // Работает для всех видов ImageView, как ImageView, так и ImageButton
    @BindingAdapter("theme")
    public static void applyImageViewTheme(ImageView view, ColorScheme scheme){
        // Tints both the background and the image content, skipping whichever is null. It works
        // for any ImageView subclass, including ImageButton.
        Drawable background = view.getBackground();
        if(background != null){
            tintDrawable(scheme.getPrimaryColor(), background);
        }
        Drawable drawable = view.getDrawable();

        if(drawable != null){
            tintDrawable(scheme.getPrimaryColor(), drawable);
        }
    }

    @BindingAdapter("tint")
    public static void setTintColorString(ImageView view, String color) {
        // A null string leaves the current tint. Color.parseColor accepts forms such as "#RRGGBB"
        // and "#AARRGGBB" and throws IllegalArgumentException on anything it cannot parse.
        if (color == null) return;

        ColorStateList tintList = ColorStateList.valueOf(Color.parseColor(color));
        view.setImageTintList(tintList);
    }

    /**
     * Overload for an already-resolved ARGB int; no parsing is needed.
     */
    @BindingAdapter("tint")
    public static void setTintColor(ImageView view, int color) {
        view.setImageTintList(ColorStateList.valueOf(color));
    }

    @BindingAdapter("isEnabled")
    public static void setEnabledState(View target, boolean isEnabled) {
        target.setEnabled(isEnabled);
    }

    /**
     * Enables a MaterialButton that steps through currentPathMaps. currentPathMaps must not be
     * null, since indexOf is called on it directly.
     */
    @BindingAdapter({"isIncrementing", "currentMap", "currentPathMaps"})
    public static void setPathNavigationEnabled(
            MaterialButton target,
            boolean isIncrementing,
            MPIMap currentMap,
            List<MPIMap> currentPathMaps
    ){
        // indexOf returns -1 when currentMap is not in the list.
        int index = currentPathMaps.indexOf(currentMap);
        if (isIncrementing) {
            // Forward is enabled only when a later map exists. With 3 maps, index 2 disables it
            // because 2 < 2 is false, and index -1 also disables it.
            target.setEnabled(index < currentPathMaps.size() - 1 && index > -1);
        } else {
            // Back needs a map before the current one, so index 0 and -1 both disable it.
            target.setEnabled(index > 0);
        }
    }

    /**
     * FloatingActionButton show and hide animate the change instead of switching visibility
     * instantly.
     */
    @BindingAdapter("isFloatingButtonVisible")
    public static void setFloatingButtonVisible(FloatingActionButton fab, boolean isVisible) {
        if(isVisible){
            fab.show();
        } else {
            fab.hide();
        }
    }

    /**
     * INVISIBLE keeps the view's space in the layout, unlike setVisibleState, which uses GONE.
     */
    @BindingAdapter("isHidden")
    public static void setHiddenState(View target, boolean isHidden) {
        if (isHidden) {
            target.setVisibility(View.INVISIBLE);
        } else {
            target.setVisibility(View.VISIBLE);
        }
    }

    @BindingAdapter("isRefreshEnabled")
    public static void setRefreshEnabled(SwipeRefreshLayout target, boolean isEnabled) {
        target.setEnabled(isEnabled);
    }

    @BindingAdapter("isVisible")
    public static void setVisibleState(View target, boolean isVisible) {
        if (isVisible) {
            target.setVisibility(View.VISIBLE);
        } else {
            target.setVisibility(View.GONE);
        }
    }

    /**
     * Themes only the backspace key, using the ImageView theming. The keyboard must contain
     * R.id.backspace, or applyImageViewTheme receives null.
     */
    @BindingAdapter("theme")
    public static void applyKeyboardTheme(PinKeyboardView view, ColorScheme scheme){
        ImageView backspace = view.findViewById(R.id.backspace);
        applyImageViewTheme(backspace, scheme);
    }

    @BindingAdapter("custom_width")
    public static void setCustomWidth(View view, float width) {
        // Override other behaviors when the width being set is either 'match_parent' (-1) or 'wrap_content' (-2)
        if (width >= 0) {
            // Non-negative values are treated as dp and converted to pixels by DimensionUtils.
            int pixels = DimensionUtils.dpToPx(width, view.getResources());
            view.getLayoutParams().width = pixels;
        } else if ((int) width == ViewGroup.LayoutParams.MATCH_PARENT || (int) width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // The float is truncated before comparing, so -1.5 becomes -1 and counts as
            // MATCH_PARENT. Other negatives, such as -3, leave the width unchanged.
            view.getLayoutParams().width = (int) width;
        }
    }

    @BindingAdapter("android:layout_margin")
    public static void setLayoutMargin(View view, float marginDP) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // The value is only rounded, not converted, so 7.5 becomes 8 pixels on all four sides.
            // Layouts whose params are not MarginLayoutParams get no margin.
            int marginPixels = Math.round(marginDP);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(marginPixels, marginPixels, marginPixels, marginPixels);
        }
        // Setting the params again requests a new layout so the changed margins take effect.
        view.setLayoutParams(layoutParams);
    }

    /**
     * Tints only the MaterialButton's icon: the primary color while enabled and gray while
     * disabled.
     */
    @BindingAdapter("themeEnableState")
    public static void applyIconTheme(MaterialButton view, ColorScheme scheme){
        int activePrimaryColor = scheme.getPrimaryColor();
        int disabledPrimaryColor = view.getResources().getColor(R.color.gray);

        int[][] states = new int[][]{
                new int[]{ -android.R.attr.state_enabled }, // disabled
                new int[]{ android.R.attr.state_enabled },  // enabled
                new int[]{} // default state
        };

        // The empty state entry is a fallback, but a view is always either enabled or disabled, so
        // the first two entries decide the color.
        int[] colors = new int[]{
                disabledPrimaryColor, // disabled color
                activePrimaryColor,   // enabled color
                disabledPrimaryColor  // default color
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        view.setIconTint(colorStateList);
    }
}
