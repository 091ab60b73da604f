/*
 * Shows a chart section's items in a single horizontally scrolling row through a ChartAdapter.
 * SectionAdapter uses this holder when a chart's orientation is HORIZONTAL, unless the device is a
 * tablet and the chart is a time series. Unlike ChartSectionViewHolder, it has no span logic or
 * vertical-scroll lock.
 */
package app.homepage.sections;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.homepage.ChartAdapter;
import com.zennetec.mobilesky.utils.BindingViewHolder;
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs;
import com.zennetec.sdk.rest.models.clp.sections.ChartsSectionModel;

import app.databinding.BaseChartSectionBinding;
import app.performance.PerformanceTraceLogger;

import app.alp.ActionListener;

/**
 * The {@link RecyclerView.ViewHolder} for adding horizontally scrolling chart sections.
 */
public class ScrollChartViewHolder extends BindingViewHolder<BaseChartSectionBinding> {
    /**
     * The adapter that holds all of the chart items that will be displayed in the view.
     */
    private ChartAdapter adapter;

    ScrollChartViewHolder(BaseChartSectionBinding binding, ActionListener callback, DocumentRepository documentRepository, ChartAccessibilityPrefs imageLoader, PerformanceTraceLogger performanceTraceLogger) {
        super(binding);
        // One adapter per holder. Each bind replaces its items, so a recycled holder reuses it.
        adapter = new ChartAdapter(documentRepository, imageLoader, performanceTraceLogger);
        binding.chartList.setAdapter(adapter);
        adapter.setActionListener(callback);
        binding.chartList.setHasFixedSize(true);
        binding.chartList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    public void bind(ChartsSectionModel section) {
        binding.setSection(section);
        adapter.updateItems(section.getChartItems(), section.getChartSectionType(), section.getOrientation());
    }
}
