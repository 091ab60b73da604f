/*
 * Abstract holder for a layout made of a frame container, a card and an image view, giving callers
 * typed access to all three. A subclass constructor maps the views and passes them here, along
 * with the observed-field count that goes to ViewDataBinding. The three references are final and
 * set once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardImageBinding extends ViewDataBinding {

    // region PROPERTIES
    ////////////////////////////////////////////////////////////////////////////////

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CardView card;
    @NonNull
    public final AppCompatImageView image;

    // endregion

    // region METHODS
    ////////////////////////////////////////////////////////////////////////////////

    protected CardImageBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            FrameLayout _container,
            CardView _card,
            AppCompatImageView _image
    ) {
        super(
            _bindingComponent,
            _root,
            _localFieldCount
        );

        this.container = _container;
        this.card = _card;
        this.image = _image;
    }

    // endregion
}
