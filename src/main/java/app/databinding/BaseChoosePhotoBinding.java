/*
 * Abstract binding base for a photo-choice layout. A concrete subclass passes in the chip group,
 * title, frame and two side texts found in the inflated view, and stores the bindable color scheme
 * through setModel, which getModel reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import com.google.android.material.chip.ChipGroup;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class BaseChoosePhotoBinding extends ViewDataBinding {
    @Bindable
    protected ColorScheme mModel;
    public final ChipGroup chipGroup;
    public final TextView titleText;
    public final LinearLayout frameLayout;
    public final TextView leftText;
    public final TextView rightText;

    protected BaseChoosePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, ChipGroup chipGroup, TextView titleText, View container, LinearLayout frameLayout, TextView leftText, TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
        this.titleText = titleText;
        this.frameLayout = frameLayout;
        this.leftText = leftText;
        this.rightText = rightText;
    }
        /**
         * This base holds only mModel for getModel; applying the scheme to the views is left to
         * the implementation.
         */
        public abstract void setModel(ColorScheme Model);

  public ColorScheme getModel() {
    return mModel;
  }
}
