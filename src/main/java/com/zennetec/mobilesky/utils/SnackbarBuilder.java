/*
 * Fluent builder that collects a message (raw text or a string resource), duration, colours,
 * margins and up to two action buttons, then turns them into a Material Snackbar in show(). Unset
 * ints hold the sentinel -1, and paired setters clear their rival fields, so the last call wins.
 * Building applies background, text style, colours, margins and callback. The action button is
 * chosen only after layout: if the message is truncated, the ellipsis button replaces the primary
 * one and the text later grows to five lines. show() posts the display to the main thread and
 * returns the snackbar at once.
 */
package com.zennetec.mobilesky.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import logging.Logger;
import app.support.AccessibilityHelper;

import com.google.android.material.snackbar.Snackbar;
import com.zennetec.nowchat.R;

public class SnackbarBuilder {

  private static final int DEFAULT_TEXT_COLOR = R.color.white;
  /**
   * Line cap applied once the message is found truncated, replacing any smaller maxLines.
   */
  private static final int MAX_LINES_WHEN_ELLIPSIZED = 5;

  private CharSequence message;
  /**
   * -1 means no resource; resolveText then falls back to the raw message.
   */
  private int messageResId = -1;
  private int duration;
  private SnackbarAction shownCallback;
  private SnackbarAction dismissCallback;
  private Snackbar.Callback snackbarCallback;
  /**
   * -1 marks every colour and resource field as unset; as a colour int, -1 is also opaque white
   * (0xFFFFFFFF), which therefore reads as unset.
   */
  private int backgroundColor = -1;
  private int backgroundColorRes = -1;
  private int backgroundDrawableRes = -1;
  private int textColor = -1;
  private int textColorRes = -1;
  private int maxLines = -1;
  /**
   * At most one of the two margin rects is non-null; each margin setter clears the other.
   */
  private Rect absoluteMargins;
  private Rect relativeMargins;
  private ButtonConfig primaryButton;
  private ButtonConfig ellipsisButton;

  private SnackbarBuilder(CharSequence message, @Snackbar.Duration int duration) {
    this.message = message;
    this.duration = duration;
    // Defaults run before any setter, so white text and the relative margins apply unless later
    // calls replace them.
    applyDefaults();
  }

  private SnackbarBuilder(@StringRes int messageResId, @Snackbar.Duration int duration) {
    this.messageResId = messageResId;
    this.duration = duration;
    applyDefaults();
  }

  public static SnackbarBuilder makeWithResId(@StringRes int messageResId, @Snackbar.Duration int duration) {
    return new SnackbarBuilder(messageResId, duration);
  }

  public static SnackbarBuilder makeWithText(CharSequence message, @Snackbar.Duration int duration) {
    return new SnackbarBuilder(message, duration);
  }

  public static SnackbarBuilder makeIndefiniteWithResId(@StringRes int messageResId) {
    return makeWithResId(messageResId, Snackbar.LENGTH_INDEFINITE);
  }

  public static SnackbarBuilder makeIndefiniteWithText(CharSequence message) {
    return makeWithText(message, Snackbar.LENGTH_INDEFINITE);
  }

  public static SnackbarBuilder makeLongWithResId(@StringRes int messageResId) {
    return makeWithResId(messageResId, Snackbar.LENGTH_LONG);
  }

  public static SnackbarBuilder makeLongWithText(CharSequence message) {
    return makeWithText(message, Snackbar.LENGTH_LONG);
  }

  public static SnackbarBuilder makeShortWithResId(@StringRes int messageResId) {
    return makeWithResId(messageResId, Snackbar.LENGTH_SHORT);
  }

  public static SnackbarBuilder makeShortWithText(CharSequence message) {
    return makeWithText(message, Snackbar.LENGTH_SHORT);
  }

  public SnackbarBuilder setShownCallback(SnackbarAction shownCallback) {
    this.shownCallback = shownCallback;
    return this;
  }

  public SnackbarBuilder setActionTextColor(int actionTextColor) {
    // Has no effect
    return this;
  }

  public SnackbarBuilder setActionTextColorResource(@ColorRes int actionTextColor) {
    // Has no effect
    return this;
  }

  /**
   * Clears the resource and drawable backgrounds; otherwise applyBackground would still prefer a
   * colour over a drawable.
   */
  public SnackbarBuilder setBackgroundColor(@ColorInt int backgroundColor) {
    this.backgroundColor = backgroundColor;
    this.backgroundColorRes = -1;
    this.backgroundDrawableRes = -1;
    return this;
  }

  public SnackbarBuilder setBackgroundResource(@DrawableRes int backgroundDrawableRes) {
    this.backgroundColor = -1;
    this.backgroundColorRes = -1;
    this.backgroundDrawableRes = backgroundDrawableRes;
    return this;
  }

  public SnackbarBuilder setCallback(Snackbar.Callback callback) {
    this.snackbarCallback = callback;
    return this;
  }

  /**
   * Unlike the other setters this returns nothing, so it can't sit in a chain.
   */
  public void setDuration(@Snackbar.Duration int duration) {
    this.duration = duration;
  }

  /**
   * Used only when the laid-out message ends in an ellipsis; then this button replaces the primary
   * one.
   */
  public SnackbarBuilder setEllipsisAction(@StringRes int textResId, ActionCallback callback) {
    this.ellipsisButton = new ButtonConfig(textResId, callback);
    return this;
  }

  public SnackbarBuilder setDismissCallback(SnackbarAction dismissCallback) {
    this.dismissCallback = dismissCallback;
    return this;
  }

  public SnackbarBuilder setAbsoluteMargins(int left, int top, int right, int bottom) {
    this.absoluteMargins = new Rect(left, top, right, bottom);
    this.relativeMargins = null;
    return this;
  }

  /**
   * Values here are dimension resource ids, not pixels; they are resolved at build time, and -1 or
   * an unknown id becomes 0.
   */
  public SnackbarBuilder setRelativeMargins(int left, int top, int right, int bottom) {
    this.absoluteMargins = null;
    this.relativeMargins = new Rect(left, top, right, bottom);
    return this;
  }

  /**
   * Zero or a negative value leaves the TextView's own limit in place.
   */
  public SnackbarBuilder setMaxLines(int maxLines) {
    this.maxLines = maxLines;
    return this;
  }

  public SnackbarBuilder setTextColor(@ColorInt int textColor) {
    this.textColor = textColor;
    this.textColorRes = -1;
    return this;
  }

  public SnackbarBuilder setTextColorResource(@ColorRes int textColorRes) {
    this.textColor = -1;
    this.textColorRes = textColorRes;
    return this;
  }

  public Snackbar show(View parentView) {

    // A null parent is logged through Logger.tryCatch and yields null instead of throwing, so
    // callers must handle a null return.
    if (parentView == null) {
      Logger.tryCatch(new IllegalStateException("Snackbar can't be shown in NULL View"));
      return null;
    }

    Snackbar snackbar = buildSnackbar(parentView);
    // Posting to the main looper defers the actual show, so the returned snackbar is not on screen
    // yet when this returns.
    new Handler(Looper.getMainLooper()).post(snackbar::show);
    return snackbar;
  }

  private Snackbar buildSnackbar(View parentView) {
    // With only a resource id, message is null and String.valueOf gives "null"; that parsed text
    // is discarded because resolveText prefers the resource. HTML in real text is rendered, e.g.
    // <b>Saved</b> shows in bold.
    Spanned text = Html.fromHtml(String.valueOf(message), Html.FROM_HTML_MODE_LEGACY);
    Snackbar snackbar = Snackbar.make(parentView, resolveText(parentView.getContext(), text, messageResId), duration);
    applyBackground(snackbar);
    applyTextStyle(snackbar);
    applyTextColor(snackbar);
    setupLayoutListener(snackbar);
    applyMargins(snackbar);
    applyCallback(snackbar);
    return snackbar;
  }

  private void setupLayoutListener(Snackbar snackbar) {
    TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
    TextView primaryButtonView = snackbar.getView().findViewById(R.id.snackbar_action);
    // The action button gets the Subhead1 style, while applyTextStyle gives the message Subhead2.
    primaryButtonView.setTextAppearance(com.zennetec.requestor.mam.blackberry.R.style.Subhead1);

    ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // A one-element array lets the delayed lambda see the flag that is set later in this same
        // callback.
        boolean[] isEllipsized = new boolean[]{false};
        // About 20 ms after a layout pass, the listener removes itself and, if truncation was
        // seen, lifts the cap to five lines; layouts in between keep choosing the button.
        textView.postDelayed(() -> applyMaxLines(textView, isEllipsized), 20);
        Layout layout = textView.getLayout();
        if (layout != null) {
          int linesCount = layout.getLineCount();
          if (linesCount > 0 && layout.getEllipsisCount(linesCount - 1) > 0) {
            isEllipsized[0] = true;
            if (ellipsisButton != null) {
              applyButton(ellipsisButton);
              // Return so the primary button does not overwrite the ellipsis button.
              return;
            }
          }
        }
        if (primaryButton != null) {
          applyButton(primaryButton);
        }
      }

      private void applyMaxLines(TextView textView, boolean[] isEllipsized) {
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (isEllipsized[0]) {
          textView.setMaxLines(MAX_LINES_WHEN_ELLIPSIZED);
        }
      }

      private void applyButton(ButtonConfig config) {
        CharSequence text = resolveText(snackbar.getContext(), config.text, config.textResId);
        snackbar.setAction(text, view -> handleButtonClick(config, snackbar, view));
      }

      private void handleButtonClick(ButtonConfig config, Snackbar snackbar, View view) {
        // A button without a callback does nothing extra on click; Material's own handling of
        // action clicks still dismisses the snackbar.
        if (config.callback != null) {
          config.callback.onActionClick(snackbar);
        }
      }
    };
    textView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
  }

  private void applyTextColor(Snackbar snackbar) {
    // The message text colour also becomes the action text colour; this is the only place the
    // action colour is set, since the action-colour setters store nothing.
    int colorInt = resolveColor(snackbar.getContext(), textColor, textColorRes);
    if (colorInt != -1) {
      snackbar.setActionTextColor(colorInt);
    }
  }

  private void applyBackground(Snackbar snackbar) {
    final int color = resolveColor(snackbar.getContext(), backgroundColor, backgroundColorRes);
    // An explicit or resource colour wins; the drawable applies only when neither is set, and with
    // none of the three the default background stays.
    if (color != -1) {
      snackbar.getView().setBackgroundColor(color);
    } else if (backgroundDrawableRes != -1) {
      snackbar.getView().setBackgroundResource(backgroundDrawableRes);
    }
  }

  private void applyCallback(Snackbar snackbar) {
    if (snackbarCallback != null) {
      snackbar.addCallback(snackbarCallback);
    }
  }

  private void applyMargins(Snackbar snackbar) {
    if (absoluteMargins != null) {
      // Absolute margins are raw pixels; the cast assumes the snackbar view sits in a parent whose
      // layout params support margins.
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams();
      layoutParams.setMargins(absoluteMargins.left, absoluteMargins.top, absoluteMargins.right, absoluteMargins.bottom);
    } else if (relativeMargins != null) {
      // Default relative margins are margin_2x on the left, right and bottom, with top -1, which
      // resolveDimension turns into 0.
      int left = resolveDimension(snackbar.getContext(), relativeMargins.left);
      int top = resolveDimension(snackbar.getContext(), relativeMargins.top);
      int right = resolveDimension(snackbar.getContext(), relativeMargins.right);
      int bottom = resolveDimension(snackbar.getContext(), relativeMargins.bottom);

      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams();
      layoutParams.setMargins(left, top, right, bottom);
    }
  }

  private void applyTextStyle(Snackbar snackbar) {
    TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
    View actionButtonView = snackbar.getView().findViewById(R.id.snackbar_action);
    View containerView = (View) textView.getParent();
    View rootView = (View) containerView.getParent();

    Context context = snackbar.getContext();
    // Content descriptions are set only while an accessibility service is running.
    if (AccessibilityHelper.helper.isAccessibilityServiceEnabled(context)) {
      rootView.setContentDescription("prompt-message-root");
      textView.setContentDescription(context.getString(com.zennetec.requestor.mam.blackberry.R.string.prompt_message));
      containerView.setContentDescription("prompt-message-tv-root");
      actionButtonView.setContentDescription("prompt-message-action-button");
    }

    int colorInt = resolveColor(context, textColor, textColorRes);
    if (colorInt != -1) {
      textView.setTextColor(colorInt);
    }

    // Any value above zero caps the lines here; the layout listener may later raise it to five.
    if (maxLines > 0) {
      textView.setMaxLines(maxLines);
    }

    textView.setTextAppearance(com.zennetec.requestor.mam.blackberry.R.style.Subhead2);
  }

  private int resolveColor(Context context, int color, int colorRes) {
    // An explicit colour int beats a resource; with both at -1 this returns -1, meaning the view's
    // colour is left alone.
    if (color != -1) {
      return color;
    }
    if (colorRes != -1) {
      return context.getResources().getColor(colorRes);
    }

    return -1;
  }

  private int resolveDimension(Context context, int marginRes) {
    try {
      // The float dimension is truncated, e.g. 16.5px becomes 16.
      return (int) context.getResources().getDimension(marginRes);
    } catch (Resources.NotFoundException e) {
      // we return 0 as a default error value
      return 0;
    }
  }

  private CharSequence resolveText(Context context, CharSequence message, int messageResId) {
    // A resource id wins over raw text whenever both are present.
    if (messageResId != -1) {
      return context.getString(messageResId);
    }

    return message;
  }

  private void applyDefaults() {
    setTextColorResource(DEFAULT_TEXT_COLOR);
    setRelativeMargins(com.zennetec.velvirex.R.dimen.margin_2x, -1, com.zennetec.velvirex.R.dimen.margin_2x,
        com.zennetec.velvirex.R.dimen.margin_2x);
  }

  public SnackbarAction getShownCallback() {
    return shownCallback;
  }

  public SnackbarAction getDismissCallback() {
    return dismissCallback;
  }

  public SnackbarBuilder setPrimaryAction(@StringRes int textResId, ActionCallback actionCallback) {
    this.primaryButton = new ButtonConfig(textResId, actionCallback);
    return this;
  }

  public SnackbarBuilder setPrimaryActionText(String text, ActionCallback actionCallback) {
    this.primaryButton = new ButtonConfig(text, actionCallback);
    return this;
  }

  public interface ActionCallback {
    void onActionClick(Snackbar snackbar);
  }

  /**
   * Holds either raw text or a string resource id for a button; resolveText prefers the id when it
   * is not -1.
   */
  private class ButtonConfig {
    private int textResId = -1;
    private String text;
    private ActionCallback callback;

    public ButtonConfig(String text, ActionCallback callback) {
      this.text = text;
      this.callback = callback;
    }

    public ButtonConfig(@StringRes int textResId, ActionCallback callback) {
      this.textResId = textResId;
      this.callback = callback;
    }
  }
}
