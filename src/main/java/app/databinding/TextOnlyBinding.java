/*
 * Abstract binding base for a layout with a single text view, which the constructor stores as the
 * public text field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class TextOnlyBinding extends ViewDataBinding {
    @NonNull
    public final TextView text;

    protected TextOnlyBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.text = textView;
    }
}
