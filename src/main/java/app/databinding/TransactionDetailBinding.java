/*
 * Concrete binding for a transaction timing detail layout. It has a title, a legend container
 * holding three includes of one header layout (network, server, web), and views inherited from
 * TimelineBinding. Four setters each store a value (an index, a count, a line colour or a
 * TransactionDetailLabels item), set one dirty bit and request a rebind. executeBindings then
 * takes a snapshot of the bits and pushes only the affected values. The item supplies the title
 * text and each legend's subtitle and visibility, the three ints go to the legends' setErrorCode,
 * and the legend titles are loaded from string resources only on a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.requestor.mam.blackberry.R;

public class TransactionDetailBinding extends TimelineBinding {

	private static final IncludedLayouts includedLayouts;
	private static final SparseIntArray viewIdToIndex;

	static {
		// There are ten slots. The three includes sit inside the view at index 2 and take slots 3,
		// 4 and 5, while slots 6 to 9 are looked up by id.
		includedLayouts = new IncludedLayouts(10);
		includedLayouts.setIncludes(2,
			new String[] { "debug_drawer_transaction_detail_header_layout", "debug_drawer_transaction_detail_header_layout", "debug_drawer_transaction_detail_header_layout"},
			new int[] { 3, 4, 5},
			new int[] { R.layout.debug_drawer_transaction_detail_header_layout,
					R.layout.debug_drawer_transaction_detail_header_layout,
					R.layout.debug_drawer_transaction_detail_header_layout});
		viewIdToIndex = new SparseIntArray();
		viewIdToIndex.put(R.id.header_layout, 6);
		viewIdToIndex.put(R.id.timeline_view, 7);
		viewIdToIndex.put(R.id.divider, 8);
		viewIdToIndex.put(R.id.recycler_view, 9);
	}
	// views
	private final androidx.constraintlayout.widget.ConstraintLayout
		rootLayout;
	private final com.zennetec.sdk.mam.ui.views.TextView
		titleText;
	private final android.widget.LinearLayout
		legendContainer;
	private final FormFieldsBinding
		networkLegend;
	private final FormFieldsBinding
		serverLegend;
	private final FormFieldsBinding
		webLegend;

	public TransactionDetailBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdToIndex));
	}
	private TransactionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The local field count is 0 because this layout registers no observables, which is why
		// onFieldChange returns false for every slot.
		super(bindingComponent, root, 0
			, (android.view.View) bindings[8]
			, (android.widget.LinearLayout) bindings[6]
			, (androidx.recyclerview.widget.RecyclerView) bindings[9]
			, (com.zennetec.mobilesky.ui.core.views.TimelineView) bindings[7]
			);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleText = (com.zennetec.sdk.mam.ui.views.TextView) bindings[1];
		this.titleText.setTag(null);
		this.legendContainer = (android.widget.LinearLayout) bindings[2];
		this.legendContainer.setTag(null);
		this.networkLegend = (FormFieldsBinding) bindings[3];
		// Each include is registered as a child binding before the first invalidateAll, which then
		// invalidates all three.
		setContainedBinding(this.networkLegend);
		this.serverLegend = (FormFieldsBinding) bindings[4];
		setContainedBinding(this.serverLegend);
		this.webLegend = (FormFieldsBinding) bindings[5];
		setContainedBinding(this.webLegend);
		setRootTag(root);
		// Replaces the all-ones initial flags with the single full-refresh bit 0x10.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x10 appears in every mask tested in executeBindings, so a full refresh rebinds
				// all values. It is also the only case that sets the legend titles.
				mDirtyFlags = 0x10L;
		}
		networkLegend.invalidateAll();
		serverLegend.invalidateAll();
		webLegend.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// This binding's own bits are checked first; after that, any include with pending work
		// makes the whole binding pending.
		if (networkLegend.hasPendingBindings()) {
			return true;
		}
		if (serverLegend.hasPendingBindings()) {
			return true;
		}
		if (webLegend.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			default:
				return false;
		}
	}



	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// Each recognised id goes to its setter. The int cases unbox the Object, so a null or
		// non-Integer value throws instead of returning false.
		if (76 == variableId) {
			setActiveIndex((int) variable);
		}	else if (129 == variableId) {
			setItem((app.performance.TransactionDetailLabels) variable);
		}	else if (110 == variableId) {
			setItemCount((int) variable);
		}	else if (135 == variableId) {
			setLineColor((int) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	@Override
	public void setActiveIndex(int ActiveIndex) {
		this.activeIndex = ActiveIndex;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(76);
		super.requestRebind();
	}
	@Override
	public void setItemCount(int ItemCount) {
		this.itemCount = ItemCount;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		this.notifyPropertyChanged(110);
		super.requestRebind();
	}
	@Override
	public void setItem(app.performance.TransactionDetailLabels Item) {
		this.item = Item;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		this.notifyPropertyChanged(129);
		super.requestRebind();
	}
	@Override
	public void setLineColor(int LineColor) {
		this.lineColor = LineColor;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		this.notifyPropertyChanged(135);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.networkLegend.setLifecycleOwner(lifecycleOwner);
		this.serverLegend.setLifecycleOwner(lifecycleOwner);
		this.webLegend.setLifecycleOwner(lifecycleOwner);
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int activeIndex = this.activeIndex;
		app.performance.TransactionDetailLabels item = this.item;
		java.lang.Long itemComputeNetworkLatencyLNetworkLatencyLangNullableLong = null;
		int lineColor = this.lineColor;
		int itemCount = this.itemCount;
		boolean itemComputeNetworkLatencyLNetworkLatencyLangNullableInt0 = false;
		java.lang.String itemFormatClientTimeJavaLangString = null;
		java.lang.String itemFormatTotalTimeJavaLangString = null;
		boolean itemResponseTimeMillisNullableInt = false;
		java.lang.Long itemClientTimeMillisLangNullableLong = null;
		java.lang.String itemFormatNetworkLatencyJavaLangString = null;
		boolean itemClientTimeMillisLangNullableInt2 = false;
		java.lang.Long itemResponseTimeMillisNullableLong = null;
		java.lang.String itemFormatResponseTimeJavaLangString = null;

		// 0x12 is the item bit plus the full-refresh bit. With a null item, every string stays
		// null and all three visibility flags stay false, so each legend gets false and a null
		// subtitle.
		if ((dirtyFlags & 0x12L) != 0) {
			if(item != null) {
				// read item.formatNetworkLatency()
				itemFormatNetworkLatencyJavaLangString = item.formatNetworkLatency();
				// read item.computeNetworkLatency()
				itemComputeNetworkLatencyLNetworkLatencyLangNullableLong = item.computeNetworkLatency();
				// read item.formatTotalTime()
				itemFormatTotalTimeJavaLangString = item.formatTotalTime();
				// read item.formatResponseTime()
				itemFormatResponseTimeJavaLangString = item.formatResponseTime();
				// read item.responseTimeMillis()
				itemResponseTimeMillisNullableLong = item.getResponseTimeMillis();
				// read item.formatClientTime()
				itemFormatClientTimeJavaLangString = item.formatClientTime();
				// read item.clientTimeMillis()
				itemClientTimeMillisLangNullableLong = item.getClientTimeMillis();
			}


			// read (item.computeNetworkLatency()) != (null)
			itemComputeNetworkLatencyLNetworkLatencyLangNullableInt0 = (itemComputeNetworkLatencyLNetworkLatencyLangNullableLong) != (null);
			// read (item.responseTimeMillis()) != (null)
			itemResponseTimeMillisNullableInt = (itemResponseTimeMillisNullableLong) != (null);
			// read (item.clientTimeMillis()) != (null)
			itemClientTimeMillisLangNullableInt2 = (itemClientTimeMillisLangNullableLong) != (null);
		}
		// Example: after setItem, only 0x2 is set. This block runs, but the title block under 0x10
		// does not. If computeNetworkLatency returned null, the network legend gets false for
		// visibility while the server and web legends follow getResponseTimeMillis and
		// getClientTimeMillis.
		if ((dirtyFlags & 0x12L) != 0) {

			TextViewBindingAdapter.setText(this.titleText, itemFormatTotalTimeJavaLangString);
			binding2.ViewBindingAdapters.setVisibleState(this.networkLegend.getRoot(), itemComputeNetworkLatencyLNetworkLatencyLangNullableInt0);
			this.networkLegend.setSubtitle(itemFormatNetworkLatencyJavaLangString);
			binding2.ViewBindingAdapters.setVisibleState(this.serverLegend.getRoot(), itemResponseTimeMillisNullableInt);
			this.serverLegend.setSubtitle(itemFormatResponseTimeJavaLangString);
			binding2.ViewBindingAdapters.setVisibleState(this.webLegend.getRoot(), itemClientTimeMillisLangNullableInt2);
			this.webLegend.setSubtitle(itemFormatClientTimeJavaLangString);
		}
		// 0x11 means activeIndex changed or a full refresh is under way; the index goes to the
		// network legend's setErrorCode.
		if ((dirtyFlags & 0x11L) != 0) {

			this.networkLegend.setErrorCode(activeIndex);
		}
		// The titles depend on no variable, so they are resolved from the root view's resources
		// only on a full refresh.
		if ((dirtyFlags & 0x10L) != 0) {

			this.networkLegend.setTitle(getRoot().getResources().getString(R.string.debug_drawer_transaction_detail_legend_network_label));
			this.serverLegend.setTitle(getRoot().getResources().getString(R.string.debug_drawer_transaction_detail_legend_server_label));
			this.webLegend.setTitle(getRoot().getResources().getString(R.string.debug_drawer_transaction_detail_legend_web_label));
		}
		// 0x14 means itemCount changed or a full refresh; the count goes to the server legend's
		// setErrorCode.
		if ((dirtyFlags & 0x14L) != 0) {

			this.serverLegend.setErrorCode(itemCount);
		}
		// 0x18 means lineColor changed or a full refresh; the colour goes to the web legend's
		// setErrorCode.
		if ((dirtyFlags & 0x18L) != 0) {

			this.webLegend.setErrorCode(lineColor);
		}
		// The includes execute after their values are set above, so this same pass shows the new
		// subtitles, titles and codes.
		executeBindingsOn(networkLegend);
		executeBindingsOn(serverLegend);
		executeBindingsOn(webLegend);
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): activeIndex
        flag 1 (0x2L): item
        flag 2 (0x4L): itemCount
        flag 3 (0x8L): lineColor
        flag 4 (0x10L): null
	flag mapping end*/
}
