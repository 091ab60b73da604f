/*
 * Declares a binding for a layout whose only referenced view is an ImageView, which it exposes as
 * icon.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding extends ViewDataBinding {

	public final ImageView icon;

	protected SingleImageBinding (Object component, View view, int localFieldCount
			, ImageView icon

		) {
		super(component, view, localFieldCount);
		this.icon = icon;

	}

}
