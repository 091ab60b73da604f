/*
 * Abstract binding that keeps the root ConstraintLayout handed over by a subclass and forwards the
 * component, view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding that only exposes the root ConstraintLayout.
 */
public abstract class RowActivityStreamActivityHiddenBinding extends ViewDataBinding {

	public final ConstraintLayout container;

	protected RowActivityStreamActivityHiddenBinding (Object component, View view, int localFieldCount
			, ConstraintLayout container

		) {
		super(component, view, localFieldCount);
		this.container = container;

	}

}
