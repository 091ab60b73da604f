package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding that only exposes the root ConstraintLayout.
 */
public abstract class ContainerBinding3 extends ViewDataBinding {

	public final ConstraintLayout container;

	protected ContainerBinding3 (Object component, View view, int localFieldCount
			, ConstraintLayout container

		) {
		super(component, view, localFieldCount);
		this.container = container;

	}

}
