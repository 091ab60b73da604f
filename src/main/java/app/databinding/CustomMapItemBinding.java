/*
 * Declares the view fields and bindable variables for a map item layout, which a concrete subclass
 * fills in. The constructor takes every view from that subclass and keeps eighteen of them in
 * public final fields; rootLayout, barrier and dividerView are accepted but not stored. Four
 * @Bindable variables (template item, handler view model, colour scheme item and pin data) live in
 * protected fields. The abstract setters are left to the subclass, and the plain getters return
 * those fields directly, so each reads null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CustomMapItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardContainer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeIcon;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView titleText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backIcon;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView subtitleText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final com.google.android.material.button.MaterialButton primaryButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton secondaryButton;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView valueText;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView labelText;

    @NonNull
    public final com.google.android.material.button.MaterialButton actionButton;

    @NonNull
    public final com.zennetec.mobilesky.ui.core.views.NestedRecyclerView itemsList;

    @NonNull
    public final ImageView imageView;


    @Bindable
    protected com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem mTemplate;

    @Bindable
    protected custommap.CustomMapViewModel mHandler;

    @Bindable
    protected app.theme.ColorScheme mItem;

    @Bindable
    protected custommap.CustomMapTemplateViewModel mPinData;
    
    /**
     * A subclass must pass views in exactly this order: the types alone cannot tell apart the four
     * ConstraintLayouts, the four TextViews, the three MaterialButtons or the three ImageViews.
     * Note the order differs from the field declarations above.
     */
    protected CustomMapItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
         , androidx.cardview.widget.CardView cardContainer
         , androidx.constraintlayout.widget.ConstraintLayout contentLayout
         , androidx.constraintlayout.widget.ConstraintLayout footerLayout
         , ImageView iconView
         , androidx.constraintlayout.widget.Barrier barrier
         , ImageView arrowView
         , com.google.android.material.button.MaterialButton primaryButton
         , com.zennetec.mobilesky.ui.core.views.NestedRecyclerView itemsList
         , View dividerView
         , androidx.constraintlayout.widget.ConstraintLayout headerLayout
         , androidx.appcompat.widget.AppCompatImageView closeIcon
         , com.zennetec.sdk.mam.ui.views.TextView titleText
         , androidx.appcompat.widget.AppCompatImageView backIcon
         , com.zennetec.sdk.mam.ui.views.TextView subtitleText
         , com.google.android.material.button.MaterialButton secondaryButton
         , com.zennetec.sdk.mam.ui.views.TextView valueText
         , FrameLayout frameLayout
         , com.zennetec.sdk.mam.ui.views.TextView labelText
         , ImageView imageView
         , com.google.android.material.button.MaterialButton actionButton
    ) {
        // _localFieldCount tells the superclass how many observable fields it has to track for
        // change listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContainer = cardContainer;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.valueText = valueText;
        this.frameLayout = frameLayout;
        this.labelText = labelText;
        this.actionButton = actionButton;
        this.itemsList = itemsList;
        this.imageView = imageView;
    }

    /**
     * Each setter is implemented by the concrete binding, which decides how storing the value
     * marks the layout for a rebind.
     */
    public abstract void setTemplate(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem Template);
    public abstract void setHandler(@Nullable custommap.CustomMapViewModel Handler);
    public abstract void setItem(@Nullable app.theme.ColorScheme Item);
    public abstract void setPinData(@Nullable custommap.CustomMapTemplateViewModel PinData);

  /**
   * Getters return the stored field as is, with no rebind and no null check, so a caller must
   * handle null.
   */
  public com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem getTemplate() {
    return mTemplate;
  }

  public custommap.CustomMapViewModel getHandler() {
    return mHandler;
  }

  public app.theme.ColorScheme getItem() {
    return mItem;
  }

  public custommap.CustomMapTemplateViewModel getPinData() {
    return mPinData;
  }
}
