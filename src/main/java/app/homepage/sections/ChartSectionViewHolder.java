/*
 * Shows a chart section's items through a ChartAdapter, either as a grid or as a vertical list.
 * The useGrid flag fixes that choice for the holder's life, and SectionAdapter passes true for the
 * big chart type and false for the small. Neither layout manager allows vertical scrolling inside
 * the holder. The grid's span count starts at 2 or 1 from the isTabletOrLandscape resource, and
 * each bind runs updateSpanCount before handing the new items to the adapter.
 */
package app.homepage.sections;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.homepage.ChartAdapter;
import com.zennetec.mobilesky.utils.BindingViewHolder;
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs;
import com.zennetec.mobilesky.utils.FlexibleDividerDecoration;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.clp.sections.ChartsSectionModel;

import app.databinding.BaseChartSectionBinding;
import app.performance.PerformanceTraceLogger;

import app.alp.ActionListener;

/**
 * The {@link RecyclerView.ViewHolder} for chart sections shown as a grid or as a vertical list.
 */
public class ChartSectionViewHolder extends BindingViewHolder<BaseChartSectionBinding> {
    /**
     * The adapter that holds all of the chart items that will be displayed in the view.
     */
    private ChartAdapter adapter;

    ChartSectionViewHolder(BaseChartSectionBinding binding, boolean useGrid, ActionListener callback, DocumentRepository documentRepository, ChartAccessibilityPrefs imageLoader, PerformanceTraceLogger featureFlags) {
        super(binding);
        adapter = new ChartAdapter(documentRepository, imageLoader, featureFlags);
        binding.chartList.setAdapter(adapter);
        adapter.setActionListener(callback);
        binding.chartList.setHasFixedSize(true);
        if (useGrid) {
            // Tablet or Landscape
            final int spanCount = getContext().getResources().getBoolean(R.bool.isTabletOrLandscape) ? 2 : 1;
            // Returning false turns off vertical scrolling in this list, so the charts are not
            // scrolled inside the section itself.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            binding.chartList.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // Only the list layout gets a divider decoration. The grid layout adds none.
            binding.chartList.setLayoutManager(layoutManager);

            FlexibleDividerDecoration dividerDecoration = new FlexibleDividerDecoration(binding.getRoot().getResources().getDrawable(R.drawable.shape_alp_chart_single_scroe_section_divider), RecyclerView.VERTICAL);
            dividerDecoration.setSkipLastItem(true);
            binding.chartList.addItemDecoration(dividerDecoration);
        }
    }

    /**
     * Changes the span only on a tablet or in landscape, only when the items are non-null, and
     * only for a grid holder. For example, one chart gives span 1 so it spans the whole row, and
     * three charts give span 2. In every other case the span set in the constructor stays.
     */
    private void updateSpanCount(ChartsSectionModel section) {
        RecyclerView.LayoutManager layoutManager = binding.chartList.getLayoutManager();
        // The instanceof check leaves list-mode holders alone, because they use a
        // LinearLayoutManager.
        if (getContext().getResources().getBoolean(R.bool.isTabletOrLandscape) && section.getChartItems() != null && layoutManager instanceof GridLayoutManager) {
            if (section.getChartItems().size() == 1) {
                ((GridLayoutManager) layoutManager).setSpanCount(1);
            } else {
                ((GridLayoutManager) layoutManager).setSpanCount(2);
            }
        }
    }

    public void bind(ChartsSectionModel section) {
        // The span is set before the adapter gets the new items, so the charts are laid out with
        // the matching column count.
        updateSpanCount(section);
        // The section title becomes the list's accessibility description.
        binding.chartList.setContentDescription(section.getTitle());
        binding.setSection(section);
        adapter.updateItems(section.getChartItems(), section.getChartSectionType(), section.getOrientation());
    }
}
