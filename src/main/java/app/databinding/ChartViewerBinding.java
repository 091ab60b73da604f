/*
 * Binds a chart screen to two inputs: a ColorScheme that is handed to the banner's included
 * binding, and a ChartViewModel whose LiveData values decide which chart is shown, which
 * containers and progress views are visible, and the swipe-to-refresh state. Setters and change
 * callbacks only OR bits into dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and touches only the views whose bits are set. Each LiveData it
 * reads is registered under a fixed local id, so later emissions come back through onFieldChange
 * as the matching bit. Five contained bindings are invalidated, given the lifecycle owner and
 * executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;
import com.zennetec.mobilesky.ui.core.views.CustomSwipeToRefresh;
import com.zennetec.mobilesky.ui.documents.templates.chart.bar.BarChartViewerView;
import com.zennetec.mobilesky.ui.documents.templates.chart.line.LineChartViewerView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import binding2.ViewBindingAdapters;
import app.chart2.ChartType;
import app.chart2.ChartViewModel;
import app.floorlist.BooleanLiveData;
import app.theme.ColorScheme;

public class ChartViewerBinding extends ChartsBinding {
    
    private static final ViewDataBinding.IncludedLayouts s_includes;

    private static final SparseIntArray s_viewsWithIds;
    
    static {
        // The 23 slots match the array size passed to mapBindings. The view at index 1 holds
        // toolbar_simple in slot 12, the view at index 3 holds three header layouts in slots 13 to
        // 15, and the view at index 11 holds the category filter in slot 16.
        s_includes = new ViewDataBinding.IncludedLayouts(23);
        s_includes.setIncludes(
            1, 
            new String[] {"toolbar_simple"}, 
            new int[] {12}, 
            new int[] {R.layout.toolbar_simple});
        s_includes.setIncludes(
            3, 
            new String[] {"empty_search_result", "header_layout_time_series", "header_layout_pa_score"}, 
            new int[] {13, 14, 15}, 
            new int[] {R.layout.empty_search_result, R.layout.header_layout_time_series, R.layout.header_layout_pa_score});
        s_includes.setIncludes(
            11, 
            new String[] {"chart_category_filter"}, 
            new int[] {16}, 
            new int[] {R.layout.chart_category_filter});
        // Views found by resource id fill slots 17 to 22, which the private constructor casts to
        // their view types.
        s_viewsWithIds = new SparseIntArray();
        s_viewsWithIds.put(R.id.banner_message_view, 17);
        s_viewsWithIds.put(R.id.chartErrorMessageView, 18);
        s_viewsWithIds.put(R.id.restoreZoomButtonLayout, 19);
        s_viewsWithIds.put(R.id.restoreZoomButton, 20);
        s_viewsWithIds.put(R.id.chartTools, 21);
        s_viewsWithIds.put(R.id.chartViewerLayout, 22);
    }
    
    /**
     * Guarded by synchronized(this). Bits 0x1 to 0x800 follow the local ids 0 to 11 in
     * onFieldChange, 0x1000 marks the ColorScheme, 0x2000 the ChartViewModel and 0x4000 a full
     * refresh. The -1 start never survives construction, because the constructor ends with
     * invalidateAll.
     */
    private long dirtyFlags = -1;


    /**
     * Slot 0 is the layout root, which the superclass does not hold, so it is kept here only to
     * clear its tag.
     */
    private final ConstraintLayout rootLayout;
    
    
    public ChartViewerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns one object per slot, indexed as in
        // the static tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, s_includes, s_viewsWithIds));
    }
    
    
    private ChartViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the count of local observable ids (0 to 11) that onFieldChange dispatches on.
        // Slots are passed in the superclass's parameter order, and one position gets null because
        // no slot fills it.
        super(bindingComponent, root, 12
                    , (BannerMessageView) bindings[17]
                    , (BarChart) bindings[6]
                    , (BarChartViewerView) bindings[10]
                    , (ChartCategoryFilterBinding) bindings[16]
                    , (LinearLayout) bindings[11]
                    , (LinearLayout) bindings[4]
                    , (TextView) bindings[18]
                    , (LinearLayout) bindings[21]
                    , (LinearLayout) bindings[22]
                    , 
                    null
                    , (PieChart) bindings[7]
                    , (TitleLayoutBinding) bindings[13]
                    , (LinearLayout) bindings[3]
                    , (ChangeItemBindingBase) bindings[15]
                    , (ChartHeaderBinding) bindings[14]
                    , (LineChart) bindings[5]
                    , (LineChartViewerView) bindings[9]
                    , (ProgressView) bindings[8]
                    , (AppCompatButton) bindings[20]
                    , (MaterialCardView) bindings[19]
                    , (CustomSwipeToRefresh) bindings[2]
                    , (ToolbarSimpleBinding) bindings[12]
                    , (LinearLayout) bindings[1]
                    );
        // Clearing tags removes the markers mapBindings used to locate these views.
        // setContainedBinding attaches each included binding to this one so it follows this
        // binding's rebinds.
        this.barChart.setTag(null);
        this.barChartViewer.setTag(null);
        setContainedBinding(this.headerView);
        this.chartContainer.setTag(null);
        this.legendContainer.setTag(null);
        this.pieChart.setTag(null);
        setContainedBinding(this.pieTable);
        this.detailContainer.setTag(null);
        setContainedBinding(this.pieLegend);
        setContainedBinding(this.pieSummary);
        this.lineChart.setTag(null);
        this.lineChartViewer.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.progressView.setTag(null);
        this.refreshLayout.setTag(null);
        setContainedBinding(this.bannerView);
        this.rootContainer.setTag(null);
        // invalidateAll runs last so that the first pass binds every view from whatever variables
        // are set by then.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4000 outright, instead of ORing it in, is enough because 0x4000 is
                // part of every mask executeBindings tests, so the next pass rereads and rewrites
                // everything.
                dirtyFlags = 0x4000L;
        }
        this.bannerView.invalidateAll();
        this.pieTable.invalidateAll();
        this.pieSummary.invalidateAll();
        this.pieLegend.invalidateAll();
        this.headerView.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (bannerView.hasPendingBindings()) {
            return true;
        }
        if (pieTable.hasPendingBindings()) {
            return true;
        }
        if (pieSummary.hasPendingBindings()) {
            return true;
        }
        if (pieLegend.hasPendingBindings()) {
            return true;
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (124 == variableId) {
            setChartViewModel((ColorScheme) variable);
        }
        else if (133 == variableId) {
            setDataSummary((ChartViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setChartViewModel(ColorScheme ViewModel) {
        // The ColorScheme bit 0x1000 is tested only by mask 0x5000, so the only thing it changes
        // is the banner binding's view model.
        this.chartViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setDataSummary(ChartViewModel DataSummary) {
        // Bit 0x2000 is in every LiveData mask, so swapping the model rereads all six LiveData
        // sources and re-registers them against the new model.
        this.dataSummary = DataSummary;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that the change matters and a rebind is needed. Ids
        // 1, 3, 5, 6, 8 and 10 are the ones executeBindings registers LiveData under.
        switch (localFieldId) {
            case 0 :
                return onChangeChartSettings((ChartSettingsModel) object, fieldId);
            case 1 :
                return onChangeHasNoDataFlag((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeHeaderTimeSeries((ChartHeaderBinding) object, fieldId);
            case 3 :
                return onChangeIsEmptyFlag((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeHeaderPaScore((ChangeItemBindingBase) object, fieldId);
            case 5 :
                return onChangeChartViewState((BooleanLiveData) object, fieldId);
            case 6 :
                return onChangeIsLoadingFlag((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeToolbar((ToolbarSimpleBinding) object, fieldId);
            case 8 :
                return onChangeChartType((MutableLiveData<ChartType>) object, fieldId);
            case 9 :
                return onChangeCategoryFilter((ChartCategoryFilterBinding) object, fieldId);
            case 10 :
                return onChangeHasDataFlag((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeEmptySearchResult((TitleLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChartSettings(ChartSettingsModel ChartSettings, int fieldId) {
        // Each handler reacts only to field id 0, a change of the whole observed object, and sets
        // one bit. Any other field id returns false and schedules nothing.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 1 is the busy LiveData registered in executeBindings. Its bit 0x2 reruns the read
     * and the setRefreshEnabled call under mask 0x6002.
     */
    private boolean onChangeHasNoDataFlag(MediatorLiveData<java.lang.Boolean> HasNoDataFlag, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHeaderTimeSeries(ChartHeaderBinding HeaderTimeSeries, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 3 is the multi-line legend LiveData. Bit 0x8 refreshes chartContainer under mask
     * 0x6008.
     */
    private boolean onChangeIsEmptyFlag(MutableLiveData<java.lang.Boolean> IsEmptyFlag, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHeaderPaScore(ChangeItemBindingBase HeaderPaScore, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 5 is the model's loading field. Bit 0x20 refreshes the refresh layout's refreshing
     * state.
     */
    private boolean onChangeChartViewState(BooleanLiveData ChartViewState, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 6 is the loading LiveData. Bit 0x40 refreshes progressView.
     */
    private boolean onChangeIsLoadingFlag(MutableLiveData<java.lang.Boolean> IsLoadingFlag, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarSimpleBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 8 is the chart-type LiveData. Bit 0x100 reruns the chart-type comparison and all
     * five chart visibility writes.
     */
    private boolean onChangeChartType(MutableLiveData<ChartType> ChartType, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCategoryFilter(ChartCategoryFilterBinding CategoryFilter, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 10 is the chart-visibility LiveData. Bit 0x400 refreshes both the legend and detail
     * containers.
     */
    private boolean onChangeHasDataFlag(MutableLiveData<java.lang.Boolean> HasDataFlag, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEmptySearchResult(TitleLayoutBinding EmptySearchResult, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.bannerView.setLifecycleOwner(lifecycleOwner);
        this.pieTable.setLifecycleOwner(lifecycleOwner);
        this.pieSummary.setLifecycleOwner(lifecycleOwner);
        this.pieLegend.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ColorScheme ViewModel = this.chartViewModel;
        ChartViewModel DataSummary = this.dataSummary;
        boolean refreshEnabled = false;
        boolean chartContainerVisible = false;
        boolean isRefreshing = false;
        boolean progressVisible = false;
        boolean isBar = false;
        boolean isPie = false;
        boolean isLine = false;
        boolean detailVisible = false;
        // 0x656a is the union of the six read masks below. Example: with only 0x1000 set, 0x1000 &
        // 0x656a is 0, so every read is skipped and only the banner block runs.
        if ((dirtyFlags & 0x656aL) != 0) {

            // Example: the busy LiveData emits, so bit 0x2 is set and 0x2 & 0x6002 is nonzero, and
            // this block runs. Registering again under id 1 keeps the observer on whichever
            // LiveData the current model returns. safeUnbox turns a null model or null value into
            // false.
            if ((dirtyFlags & 0x6002L) != 0) {
                    LiveData loadStartTimeLiveData = null;
                    if (DataSummary != null) {
                        // read DataSummary.loadStartTime()
                        loadStartTimeLiveData = DataSummary.getBusyLiveData();
                    }
                    updateLiveDataRegistration(1, loadStartTimeLiveData);

                    // read safeUnbox(DataSummary.loadStartTime().getValue())
                    refreshEnabled = ViewDataBinding.safeUnbox(loadStartTimeLiveData != null ? (java.lang.Boolean) loadStartTimeLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                    LiveData DataSummaryMultiLineLegendVisible = null;
                    if (DataSummary != null) {
                        // read DataSummary.multiLineLegendVisible
                        DataSummaryMultiLineLegendVisible = DataSummary.getMultiLineLegendVisible();
                    }
                    updateLiveDataRegistration(3, DataSummaryMultiLineLegendVisible);

                    // read safeUnbox(DataSummary.multiLineLegendVisible.getValue())
                    chartContainerVisible = ViewDataBinding.safeUnbox(DataSummaryMultiLineLegendVisible != null ? (java.lang.Boolean) DataSummaryMultiLineLegendVisible.getValue() : null);
            }
            // Unlike the other sources, this one is read straight from the model's public loading
            // field rather than through a getter.
            if ((dirtyFlags & 0x6020L) != 0) {
                    LiveData refreshingLiveData = null;
                    if (DataSummary != null) {
                        // read DataSummary.refreshing
                        refreshingLiveData = DataSummary.loading;
                    }
                    updateLiveDataRegistration(5, refreshingLiveData);

                    // read safeUnbox(DataSummary.refreshing.getValue())
                    isRefreshing = ViewDataBinding.safeUnbox(refreshingLiveData != null ? (java.lang.Boolean) refreshingLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                    LiveData ViewModelLoadingState3 = null;
                    if (DataSummary != null) {
                        // read DataSummary.loadingLiveData
                        ViewModelLoadingState3 = DataSummary.getLoadingLiveData();
                    }
                    updateLiveDataRegistration(6, ViewModelLoadingState3);

                    // read safeUnbox(DataSummary.loadingLiveData.getValue())
                    progressVisible = ViewDataBinding.safeUnbox(ViewModelLoadingState3 != null ? (java.lang.Boolean) ViewModelLoadingState3.getValue() : null);
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                    LiveData viewModelChartTypeLiveData = null;
                    if (DataSummary != null) {
                        // read DataSummary.chartTypeLiveData
                        viewModelChartTypeLiveData = DataSummary.getChartTypeLiveData();
                    }
                    updateLiveDataRegistration(8, viewModelChartTypeLiveData);

                    // A null model or unset LiveData leaves chartType null, so all three flags
                    // stay false.
                    ChartType chartType = null;
                    if (viewModelChartTypeLiveData != null) {
                        // read DataSummary.chartTypeLiveData.getValue()
                        chartType = (ChartType) viewModelChartTypeLiveData.getValue();
                    }

                    // The three comparisons are by reference against distinct constants, so at
                    // most one is true. A null or any other type passes false for all five chart
                    // views.
                    isBar = chartType == ChartType.Bar;
                    isPie = chartType == ChartType.Pie;
                    isLine = chartType == ChartType.Line;
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                    LiveData ViewModelChartVisibility = null;
                    if (DataSummary != null) {
                        // read DataSummary.chartVisibility
                        ViewModelChartVisibility = DataSummary.getChartVisibility();
                    }
                    updateLiveDataRegistration(10, ViewModelChartVisibility);

                    // read safeUnbox(DataSummary.chartVisibility.getValue())
                    detailVisible = ViewDataBinding.safeUnbox(ViewModelChartVisibility != null ? (java.lang.Boolean) ViewModelChartVisibility.getValue() : null);
            }
        }

        // View writes come after all reads, and each uses the same mask as its read, so a view is
        // written only when its source, the model or a full refresh changed.
        if ((dirtyFlags & 0x6100L) != 0) {
            ViewBindingAdapters.setVisibleState(this.barChart, isBar);
            ViewBindingAdapters.setVisibleState(this.barChartViewer, isBar);
            ViewBindingAdapters.setVisibleState(this.pieChart, isPie);
            ViewBindingAdapters.setVisibleState(this.lineChart, isLine);
            ViewBindingAdapters.setVisibleState(this.lineChartViewer, isLine);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            ViewBindingAdapters.setVisibleState(this.chartContainer, chartContainerVisible);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            ViewBindingAdapters.setVisibleState(this.legendContainer, detailVisible);
            ViewBindingAdapters.setVisibleState(this.detailContainer, detailVisible);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            ViewBindingAdapters.setVisibleState(this.progressView, progressVisible);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            // The refreshing state is set on the swipe layout directly rather than through
            // ViewBindingAdapters.
            this.refreshLayout.setRefreshing(isRefreshing);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            ViewBindingAdapters.setRefreshEnabled(this.refreshLayout, refreshEnabled);
        }
        // Only a ColorScheme change or a full refresh reaches the banner. Swapping the
        // ChartViewModel alone does not.
        if ((dirtyFlags & 0x5000L) != 0) {
            this.bannerView.setViewModel(ViewModel);
        }
        // The included bindings run on every pass whatever this binding's bits are. Each one
        // checks its own pending state.
        executeBindingsOn(bannerView);
        executeBindingsOn(pieTable);
        executeBindingsOn(pieSummary);
        executeBindingsOn(pieLegend);
        executeBindingsOn(headerView);
    }

    /* flag mapping
        flag 0 (0x1L): chartSettings
        flag 1 (0x2L): DataSummary.loadStartTime
        flag 2 (0x4L): pieSummary
        flag 3 (0x8L): DataSummary.multiLineLegendVisible
        flag 4 (0x10L): pieLegend
        flag 5 (0x20L): DataSummary.refreshing
        flag 6 (0x40L): DataSummary.loadingLiveData
        flag 7 (0x80L): bannerView
        flag 8 (0x100L): DataSummary.chartTypeLiveData
        flag 9 (0x200L): headerView
        flag 10 (0x400L): DataSummary.chartVisibility
        flag 11 (0x800L): pieTable
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): DataSummary
        flag 14 (0x4000L): null
      flag mapping end*/
}
