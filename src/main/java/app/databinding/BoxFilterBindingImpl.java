package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import colors.ThemePalette;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;

/**
 * Binds the box filter title into hintView; the theme model is stored but never drives a rebind.
 */
public class BoxFilterBindingImpl extends BoxFilterBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	private long dirtyFlags = -1;

	static {
		viewIdMap.put(R.id.fromDateTextView, 2);
		viewIdMap.put(R.id.toDateTextView, 3);
		viewIdMap.put(R.id.box_filter_view, 4);
		viewIdMap.put(R.id.input_icon_for_min, 5);
		viewIdMap.put(R.id.labelForSearchBoxMin, 6);
		viewIdMap.put(R.id.searchBoxMin, 7);
		viewIdMap.put(R.id.horizontal_separator, 8);
		viewIdMap.put(R.id.input_icon_for_max, 9);
		viewIdMap.put(R.id.labelForSearchBoxMax, 10);
		viewIdMap.put(R.id.searchBoxMax, 11);
		viewIdMap.put(R.id.divider, 12);
	}

	public BoxFilterBindingImpl (DataBindingComponent component, View view) {
		// Thirteen views are mapped: objects 0 and 1 are tagged views, and indices 2 to 12 come
		// from viewIdMap.
		this( component, view, ViewDataBinding.mapBindings( component, view, 13, includedLayouts, viewIdMap));
	}

	@Override
	public boolean setVariable(int variableId, Object object) {
		boolean variableSet = true;
		if ( 124 == variableId ) {
			setColorScheme((app.theme.ColorScheme) object);
		}
		else if ( 13 == variableId ) {
			setBoxFilter((BoxFilter) object);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setBoxFilter(BoxFilter boxFilter) {
		this.mBoxFilter = boxFilter;
		synchronized (this) {
			// Bit 2 marks the filter; the 6 mask in executeBindings combines it with
			// invalidate-all bit 4.
			this.dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged( 13);
		super.requestRebind();
	}

	@Override
	public void setColorScheme(app.theme.ColorScheme themeColor) {
		// No dirty bit is set and no rebind is requested, so a model change alone never updates
		// the views.
		this.mColorScheme = themeColor;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		FiltersModel boxFilter;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		// Stays null when the filter is null, so the hint text is set to null.
		String title = null;
		boxFilter = this.mBoxFilter;
		if ( ( dirtyFlags & 6L) != 0 ) {
			if ( boxFilter != null ) {
				title = boxFilter.getTitle();
			}
		}
		if ( ( dirtyFlags & 6L) != 0 ) {
			TextViewBindingAdapter.setText(this.hintView, title);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if ( this.dirtyFlags != 0 ) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 0x4L;
		}
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		return false;
	}

	private BoxFilterBindingImpl (DataBindingComponent component, View view, Object[] objects) {
		super( component, view, 0 
				, (androidx.constraintlayout.widget.ConstraintLayout) objects[4]
				, (androidx.constraintlayout.widget.ConstraintLayout) objects[0]
				, (android.view.View) objects[12]
				, (com.zennetec.sdk.mam.ui.views.TextView) objects[2]
				, (android.view.View) objects[8]
				, (com.zennetec.sdk.mam.ui.views.TextView) objects[9]
				, (com.zennetec.sdk.mam.ui.views.TextView) objects[5]
				, (com.zennetec.sdk.mam.ui.views.TextView) objects[10]
				, (com.zennetec.sdk.mam.ui.views.TextView) objects[6]
				, (com.zennetec.sdk.mam.ui.views.EditText) objects[7]
				, (com.zennetec.sdk.mam.ui.views.EditText) objects[11]
				, (com.zennetec.sdk.mam.ui.views.TextView) objects[1]
				, (com.zennetec.sdk.mam.ui.views.TextView) objects[3]
		);
		this.container.setTag( null);
		this.hintView.setTag( null);
		setRootTag(view);
		invalidateAll();
	}

}
