/*
 * Drives a chart screen's visibility and refresh state from the LiveData sources of a
 * ChartViewModel, and passes a ColorScheme to the included banner binding. Setters and LiveData
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes the
 * whole mask, re-registers each LiveData it reads, and updates only the views whose mask shares a
 * bit with it. Six included bindings share this binding's lifecycle owner and invalidation, and
 * run after its own views. The constructor must assign every view field before invalidateAll,
 * because that call reaches each included binding.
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
import app.theme.ColorScheme;
import app.chart2.ChartType;
import app.chart2.ChartViewModel;
import binding2.ViewBindingAdapters;
import app.floorlist.BooleanLiveData;

/**
 * Binds the chart viewer layout. Each bit of mDirtyFlags marks one input whose views need
 * rebinding; executeBindings reads and clears all bits at once.
 */
@SuppressWarnings("unchecked")
public class ChartsBindingLandImpl extends ChartsBinding  {

    /**
     * Maps each host view index to the included layouts it holds, and their slots in the 24-entry
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views reached by id rather than by binding tag, with their slots in the bindings array (16
     * to 23).
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout from slot 0; it is not a base-class field, and this class uses it only
     * to clear its tag.
     */
    private final ConstraintLayout mboundView0;
    /**
     * Slot 7 is the pie chart's host LinearLayout, which holds the dount filter include in slot
     * 14; its visibility follows the Pie chart type.
     */
    private final LinearLayout mboundView7;
    /**
     * Starts with every bit set so nothing is skipped before the constructor's invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;

    static {
        // The 24 must match the slot count passed to mapBindings and the highest index used below
        // (23).
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // Host index 1 holds the toolbar include in slot 10; the host itself is the LinearLayout
        // in slot 1, passed last to the base constructor.
        sIncludes.setIncludes(1, new String[]{"toolbar_simple"}, new int[]{10}, new int[]{R.layout.toolbar_simple});
        // Host index 3 holds three includes in slots 11, 12 and 13, in the same order as the
        // layout names; the base receives them cast to TitleLayoutBinding, ChartHeaderBinding and
        // ChangeItemBindingBase.
        sIncludes.setIncludes(3, new String[]{"empty_search_result", "header_layout_time_series", "header_layout_pa_score"}, new int[]{11, 12, 13}, new int[]{R.layout.empty_search_result, R.layout.header_layout_time_series, R.layout.header_layout_pa_score});
        sIncludes.setIncludes(7, new String[]{"dount_category_filter"}, new int[]{14}, new int[]{R.layout.dount_category_filter});
        // Host index 9 holds the chart category filter include in slot 15; the host is also passed
        // to the base as a LinearLayout.
        sIncludes.setIncludes(9, new String[]{"chart_category_filter"}, new int[]{15}, new int[]{R.layout.chart_category_filter});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped slots start at 16, just after the last include slot (15), so no two views
        // share an index in the array.
        sViewsWithIds.put(R.id.banner_message_view, 16);
        sViewsWithIds.put(R.id.chartErrorMessageView, 17);
        sViewsWithIds.put(R.id.dountChart, 18);
        sViewsWithIds.put(R.id.restoreZoomButtonLayout, 19);
        sViewsWithIds.put(R.id.restoreZoomButton, 20);
        sViewsWithIds.put(R.id.chartTools, 21);
        sViewsWithIds.put(R.id.lineChartViewer, 22);
        sViewsWithIds.put(R.id.barChartViewer, 23);
    }

    /**
     * Maps the view tree once, then hands the filled array to the private constructor, which wires
     * the fields.
     */
    @SuppressWarnings("unchecked")
    public ChartsBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills one array slot per tagged view, included binding or id-mapped view, in
        // the index order set up above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Each array slot goes to the base constructor in the fixed order of its parameters; one
     * parameter always receives null here.
     */
    private ChartsBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of local observable fields, ids 0 to 11, handled in onFieldChange.
        super(bindingComponent, root, 12
                , (BannerMessageView) bindings[16]
                , (BarChart) bindings[6]
                , (BarChartViewerView) bindings[23]
                , (ChartCategoryFilterBinding) bindings[15]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[17]
                , (LinearLayout) bindings[21]
                , null
                , (ChartSettingsModel) bindings[14]
                , (PieChart) bindings[18]
                , (TitleLayoutBinding) bindings[11]
                , (LinearLayout) bindings[3]
                , (ChangeItemBindingBase) bindings[13]
                , (ChartHeaderBinding) bindings[12]
                , (LineChart) bindings[5]
                , (LineChartViewerView) bindings[22]
                , (ProgressView) bindings[8]
                , (AppCompatButton) bindings[20]
                , (MaterialCardView) bindings[19]
                , (CustomSwipeToRefresh) bindings[2]
                , (ToolbarSimpleBinding) bindings[10]
                , (LinearLayout) bindings[1]
        );
        // Clearing the tags drops the binding markers set on these views during inflation.
        this.barChart.setTag(null);
        // Included bindings are registered with setContainedBinding instead of having a tag
        // cleared, which links each one to this binding as its container.
        setContainedBinding(this.headerView);
        this.chartContainer.setTag(null);
        this.legendContainer.setTag(null);
        setContainedBinding(this.pieLegend);
        setContainedBinding(this.pieTable);
        this.detailContainer.setTag(null);
        setContainedBinding(this.tableView);
        setContainedBinding(this.pieSummary);
        this.lineChart.setTag(null);
        // mboundView0 and mboundView7 are not base-class fields, so they are assigned here from
        // slots 0 and 7 before their tags are cleared.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.progressView.setTag(null);
        this.refreshLayout.setTag(null);
        setContainedBinding(this.bannerView);
        this.rootContainer.setTag(null);
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4000 is the "all" bit; every mask tested in executeBindings includes it, so each
            // branch runs on a full rebind.
            mDirtyFlags = 0x4000L;
        }
        // Included bindings keep their own dirty state, so each must be invalidated as well.
        bannerView.invalidateAll();
        // The order of these calls does not matter; each one only marks its own binding dirty.
        pieTable.invalidateAll();
        pieSummary.invalidateAll();
        tableView.invalidateAll();
        pieLegend.invalidateAll();
        headerView.invalidateAll();
        // requestRebind schedules a pass rather than running executeBindings inline, so several
        // invalidations before that pass collapse into one rebind.
        requestRebind();
    }

    /**
     * Pending if this binding or any included binding still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        // Only the read of the own mask holds the lock; the included bindings are queried after it
        // is released.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first included binding with pending work; the order of the checks does not
        // change the result.
        if (bannerView.hasPendingBindings()) {
            return true;
        }
        if (pieTable.hasPendingBindings()) {
            return true;
        }
        if (pieSummary.hasPendingBindings()) {
            return true;
        }
        if (tableView.hasPendingBindings()) {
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
        // 124 and 133 are the generated variable ids; any other id returns false so the caller
        // knows it was not set here.
        if (124 == variableId) {
            // Id 124 expects a ColorScheme; a value of another type fails here with a
            // ClassCastException instead of returning false.
            setChartViewModel((ColorScheme) variable);
        }
        else if (133 == variableId) {
            // Id 133 expects a ChartViewModel, with the same cast rule.
            setDataSummary((ChartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChartViewModel(ColorScheme ViewModel) {
        // The field is written outside the lock and only the bit is set inside it; executeBindings
        // reads the field after taking the bits, so the pass that clears 0x1000 sees this value.
        this.chartViewModel = ViewModel;
        synchronized(this) {
            // 0x1000 marks the ColorScheme changed; only the banner's branch (mask 0x5000) reacts
            // to it.
            mDirtyFlags |= 0x1000L;
        }
        // notifyPropertyChanged with the variable id informs listeners on this binding;
        // requestRebind then schedules the pass that applies the scheme to the banner.
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setDataSummary(ChartViewModel DataSummary) {
        // A null ChartViewModel is accepted: the next pass registers null sources, which clears
        // every observer slot and leaves all Boolean states false and the chart type null.
        this.dataSummary = DataSummary;
        synchronized(this) {
            // 0x2000 marks the ChartViewModel changed; every LiveData branch tests it, since each
            // source comes from this object.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Included bindings take the same owner so their LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings that are never given an owner would not follow the same lifecycle as
        // this binding.
        bannerView.setLifecycleOwner(lifecycleOwner);
        pieTable.setLifecycleOwner(lifecycleOwner);
        pieSummary.setLifecycleOwner(lifecycleOwner);
        tableView.setLifecycleOwner(lifecycleOwner);
        pieLegend.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id passed to updateLiveDataRegistration; an unknown id
        // returns false and no rebind follows.
        switch (localFieldId) {
            // The ids registered in executeBindings are 1, 3, 5, 6, 8 and 10, and each case sets
            // the bit that the matching read tests. For example, a change in the source under id
            // 10 reaches case 10, sets 0x400, and the next pass re-reads getChartVisibility and
            // sets legendContainer.
            case 0 :
                return onDountFilterChange((ChartSettingsModel) object, fieldId);
            case 1 :
                return onDataReadyChange((MediatorLiveData<Boolean>) object, fieldId);
            case 2 :
                return onTimeSeriesHeaderChange((ChartHeaderBinding) object, fieldId);
            case 3 :
                return onLoadingChange((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onPaScoreHeaderChange((ChangeItemBindingBase) object, fieldId);
            case 5 :
                return onChartToolsChange((BooleanLiveData) object, fieldId);
            case 6 :
                return onPieVisibleChange((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onToolbarChange((ToolbarSimpleBinding) object, fieldId);
            case 8 :
                return onChartTypeChange((MutableLiveData<ChartType>) object, fieldId);
            case 9 :
                return onChartFilterChange((ChartCategoryFilterBinding) object, fieldId);
            case 10 :
                return onRefreshingChange((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onEmptyResultChange((TitleLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChartFilterChange(ChartCategoryFilterBinding ChartFilter, int fieldId) {
        // Only fieldId 0 (the whole object changed) sets a dirty bit; other property ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            // Returning true tells the base class to schedule a rebind; returning false drops the
            // event.
            return true;
        }
        return false;
    }
    private boolean onDountFilterChange(ChartSettingsModel DountFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTimeSeriesHeaderChange(ChartHeaderBinding TimeSeriesHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyResultChange(TitleLayoutBinding EmptyResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onPaScoreHeaderChange(ChangeItemBindingBase PaScoreHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 10 is the getChartVisibility source; 0x400 makes the next pass re-read it and
     * set the visibility of legendContainer.
     */
    private boolean onRefreshingChange(MutableLiveData<Boolean> Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 is the getBusyLiveData source; 0x2 makes the next pass update whether
     * refreshLayout accepts the swipe gesture.
     */
    private boolean onDataReadyChange(MediatorLiveData<Boolean> DataReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 5 is the loading BooleanLiveData; 0x20 makes the next pass reset the refresh
     * spinner.
     */
    private boolean onChartToolsChange(BooleanLiveData ChartTools, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 6 is the getLoadingLiveData source; 0x40 drives the visibility of progressView.
     */
    private boolean onPieVisibleChange(MutableLiveData<Boolean> PieVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3 is the getMultiLineLegendVisible source; 0x8 belongs to the chart container
     * mask 0x6108.
     */
    private boolean onLoadingChange(MutableLiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarChange(ToolbarSimpleBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 8 is the chart type source; 0x100 reselects which chart view is visible and,
     * through 0x6108, also recomputes the container.
     */
    private boolean onChartTypeChange(MutableLiveData<ChartType> ChartType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change arriving during the rebind sets new
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied to locals once, so one pass never mixes two objects; a setter
        // that runs mid-pass leaves its bit set for the next pass.
        ColorScheme viewModel = this.chartViewModel;
        ChartViewModel dataSummary = this.dataSummary;
        // This stays false for the whole pass; it is the container's visibility whenever the
        // multi-line path is not taken.
        boolean anyChartVisible = false;
        boolean loadStartTimeInValueGetValue;
        boolean anyMultiLines;
        boolean loadingStateInValueGetValue;
        ChartType chartTypeChartType;
        boolean convertedChartBar;
        boolean convertedChartLine;
        boolean convertedChartPie;
        boolean boolVisibilityInValueGetValue;
        boolean refreshingRefreshingValueGetValue;
        LiveData<ChartType> chartTypeLiveData;

        // 0x656a covers the ChartViewModel, "all" bits and every LiveData bit read in this block;
        // if none is set, all values default to false or null.
        if ((dirtyFlags & 0x656aL) != 0) {
            if ((dirtyFlags & 0x6002L) != 0) {
                LiveData<Boolean> loadStartTimeIn = null;
                if (dataSummary != null) {
                    loadStartTimeIn = dataSummary.getBusyLiveData();
                }
                // Re-registering with the current object moves the observer when dataSummary
                // changes, and drops it when the source is null.
                updateLiveDataRegistration(1, loadStartTimeIn);
                // A null LiveData or null value unboxes to false.
                loadStartTimeInValueGetValue = ViewDataBinding.safeUnbox(loadStartTimeIn != null ? loadStartTimeIn.getValue() : null);
            } else {
                loadStartTimeInValueGetValue = false;
            }
            // 0x6108 = "all" | ChartViewModel | type bit 0x100 | bit 0x8, so a change in chart
            // type also recomputes container visibility.
            long chartContainerFlags = dirtyFlags & 0x6108L;
            // Example: a chart type change alone gives dirtyFlags 0x100, and 0x100 & 0x6108 is
            // nonzero, so the multi-line value is re-read and either 0x10000 or 0x8000 is added.
            if (chartContainerFlags != 0) {
                LiveData<Boolean> lineModelIsMultiLines = null;
                if (dataSummary != null) {
                    lineModelIsMultiLines = dataSummary.getMultiLineLegendVisible();
                }
                updateLiveDataRegistration(3, lineModelIsMultiLines);
                anyMultiLines = ViewDataBinding.safeUnbox(lineModelIsMultiLines != null ? lineModelIsMultiLines.getValue() : null);
                if (chartContainerFlags != 0) {
                    // 0x10000 requests the chart type check below
                    if (anyMultiLines) {
                        // 0x8000 is set when the data is not multi-line; no branch below reads it.
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                anyMultiLines = false;
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                // Unlike the other sources, this one is read from the public loading field rather
                // than through a getter.
                BooleanLiveData refreshingRefreshing = null;
                if (dataSummary != null) {
                    refreshingRefreshing = dataSummary.loading;
                }
                updateLiveDataRegistration(5, refreshingRefreshing);
                refreshingRefreshingValueGetValue = ViewDataBinding.safeUnbox(refreshingRefreshing != null ? refreshingRefreshing.getValue() : null);
            } else {
                refreshingRefreshingValueGetValue = false;
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                LiveData<Boolean> loadingStateIn = null;
                if (dataSummary != null) {
                    loadingStateIn = dataSummary.getLoadingLiveData();
                }
                updateLiveDataRegistration(6, loadingStateIn);
                loadingStateInValueGetValue = ViewDataBinding.safeUnbox(loadingStateIn != null ? loadingStateIn.getValue() : null);
            } else {
                loadingStateInValueGetValue = false;
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                if (dataSummary != null) {
                    // The LiveData is kept in a variable declared at method scope so the 0x10000
                    // branch below can reuse it.
                    chartTypeLiveData = dataSummary.getChartTypeLiveData();
                } else {
                    chartTypeLiveData = null;
                }
                updateLiveDataRegistration(8, chartTypeLiveData);
                if (chartTypeLiveData != null) {
                    chartTypeChartType = chartTypeLiveData.getValue();
                } else {
                    chartTypeChartType = null;
                }
                // A null type makes all three flags false, so every chart view is hidden.
                convertedChartBar = chartTypeChartType == ChartType.Bar;
                convertedChartPie = chartTypeChartType == ChartType.Pie;
                convertedChartLine = chartTypeChartType == ChartType.Line;
            } else {
                convertedChartBar = false;
                convertedChartLine = false;
                convertedChartPie = false;
                chartTypeChartType = null;
                chartTypeLiveData = null;
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                LiveData<Boolean> boolVisibilityIn = null;
                if (dataSummary != null) {
                    boolVisibilityIn = dataSummary.getChartVisibility();
                }
                // With a null source, getChartVisibility is not called and the legend container is
                // hidden.
                updateLiveDataRegistration(10, boolVisibilityIn);
                boolVisibilityInValueGetValue = ViewDataBinding.safeUnbox(boolVisibilityIn != null ? boolVisibilityIn.getValue() : null);
            } else {
                boolVisibilityInValueGetValue = false;
            }
        } else {
            // Reached when no relevant bit is set, for example when only 0x1000 comes from a new
            // ColorScheme; every value keeps its default and only the banner branch below runs.
            boolVisibilityInValueGetValue = false;
            refreshingRefreshingValueGetValue = false;
            loadStartTimeInValueGetValue = false;
            anyMultiLines = false;
            convertedChartBar = false;
            loadingStateInValueGetValue = false;
            convertedChartLine = false;
            convertedChartPie = false;
            chartTypeLiveData = null;
            chartTypeChartType = null;
        }
        boolean viewModelChartTypeGetValue;
        // Runs only for multi-line data; a null type counts as "not Pie", so the container shows.
        if ((dirtyFlags & 0x10000L) != 0) {
            // When dataSummary is null, the LiveData from the 0x100 branch is kept; that value is
            // null unless 0x100 was handled in the same pass.
            if (dataSummary != null) {
                chartTypeLiveData = dataSummary.getChartTypeLiveData();
            }
            // Registering id 8 again with the same LiveData leaves the existing observer in place
            // rather than adding a second one.
            updateLiveDataRegistration(8, chartTypeLiveData);
            // With no LiveData this falls back to the type read above, which is null unless 0x100
            // was also handled.
            if ((chartTypeLiveData != null ? chartTypeLiveData.getValue() : chartTypeChartType) != ChartType.Pie) {
                viewModelChartTypeGetValue = true;
            } else {
                viewModelChartTypeGetValue = false;
            }
        } else {
            viewModelChartTypeGetValue = false;
        }
        // Precedence groups the expression below as (flags != 0 && anyMultiLines) ? typeCheck :
        // anyChartVisible. For example, multi-line Bar data gives true, and single-line data gives
        // false.
        long chartContainerFlags = dirtyFlags & 0x6108L;
        // the chart container shows only for multi-line data that is not a pie chart
        boolean chartContainerVisible = chartContainerFlags != 0 && anyMultiLines ? viewModelChartTypeGetValue : anyChartVisible;
        // Exactly one of the bar, line and pie views is visible for a known type.
        if ((dirtyFlags & 0x6100L) != 0) {
                // All three views are set on every type change, so switching from Line to Bar
                // hides the line chart in the same pass that shows the bar chart.
                ViewBindingAdapters.setVisibleState(this.barChart, convertedChartBar);
                ViewBindingAdapters.setVisibleState(this.lineChart, convertedChartLine);
                ViewBindingAdapters.setVisibleState(this.mboundView7, convertedChartPie);
        }
        if (chartContainerFlags != 0) {
                // This runs only under the same mask that produced chartContainerVisible, so the
                // value is never stale from an earlier pass.
                ViewBindingAdapters.setVisibleState(this.chartContainer, chartContainerVisible);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
                ViewBindingAdapters.setVisibleState(this.legendContainer, boolVisibilityInValueGetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
                // progressView shows while the getLoadingLiveData source holds true and hides when
                // it is false or null.
                ViewBindingAdapters.setVisibleState(this.progressView, loadingStateInValueGetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
                // Sets the spinner state; enabling the swipe gesture is driven separately by
                // loadStart below.
                this.refreshLayout.setRefreshing(refreshingRefreshingValueGetValue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
                // This runs after setRefreshing in the same pass when both bits are set, so the
                // spinner state is applied before the gesture is enabled or disabled.
                ViewBindingAdapters.setRefreshEnabled(this.refreshLayout, loadStartTimeInValueGetValue);
        }
        // 0x5000 = "all" | ColorScheme bit, so the banner gets the scheme on a full rebind as
        // well.
        if ((dirtyFlags & 0x5000L) != 0) {
                // A null ColorScheme is passed through to the banner binding as is.
                this.bannerView.setViewModel(viewModel);
        }
        // Included bindings run after this one's views, so they see values set above in the same
        // pass.
        executeBindingsOn(bannerView);
        executeBindingsOn(pieTable);
        executeBindingsOn(pieSummary);
        executeBindingsOn(tableView);
        executeBindingsOn(pieLegend);
        executeBindingsOn(headerView);
    }

}
