/*
 * Binds a chart card layout that has views but no variables: an outer linear layout, a material
 * card, a title and an error message view. Construction maps four slots, passes them to the
 * superclass, clears the container tag and schedules one rebind. executeBindings only resets the
 * dirty flags, so this class never sets any content on these views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class LineChartCardBinding extends CardTextBinding {

	// region Binding
	////////////////////////////////////////////////////////////////////////////////

	@Nullable
	private static final IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		viewIdMap = new SparseIntArray();
		// The card, title and error view are found by id at slots 1 to 3; slot 0 is the root
		// linear layout, located by its binding tag.
		viewIdMap.put(R.id.lineChartCard, 1);
		viewIdMap.put(R.id.lineChartTitle, 2);
		viewIdMap.put(R.id.errorMessageView, 3);
	}

	// endregion

	// region Life Cycle
	////////////////////////////////////////////////////////////////////////////////

	public LineChartCardBinding(
			@NonNull DataBindingComponent bindingComponent,
			@NonNull View root
	) {
		this(bindingComponent,
				root,
				ViewDataBinding.mapBindings(
						bindingComponent,
						root,
						4,
						includedLayouts,
						viewIdMap
				)
		);
	}

	private LineChartCardBinding(
			DataBindingComponent bindingComponent,
			View root,
			Object[] bindings
	) {
		// Slots go to the superclass in the order 3, 1, 2, 0, which has to match the types its
		// constructor takes: text view, card, text view, linear layout.
		super(
		bindingComponent,
		root,
		0,
		(TextView) bindings[3],
		(MaterialCardView) bindings[1],
		(TextView) bindings[2],
		(LinearLayout) bindings[0]
	);
		this.container.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1;
		}
		requestRebind();
	}

	// endregion

	// region Data Binding
	////////////////////////////////////////////////////////////////////////////////

	private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object object) {
		return true;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

	// endregion
}
