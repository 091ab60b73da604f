/*
 * Feeds a RecyclerView through SectionedAdapter with two fixed sections: section 0 holds
 * predefined environments and section 1 holds custom ones, both read from the current
 * ServerPropertiesMapper. Each section has a header whose view type decides between a titled label
 * and an empty placeholder view, and no section has a footer. Item rows are bound by view holders
 * that pass clicks to the EnvironmentActionListener given through setListener. Custom rows are
 * swipeable and share one SwipeLayoutManager. setEnvironments swaps in new data and refreshes the
 * whole list.
 */
package app.errors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.mobilesky.utils.BindingViewHolder;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.auth.environments.EnvironmentModel;

import app.adapters.SectionedAdapter;

import app.databinding.ItemEnvironmentPredefinedBinding;
import app.databinding.EnvironmentItemBaseBinding;
import app.databinding.SingleLayoutBinding;
import app.databinding.ItemEnvironmentTypeBinding;

import app.screen.SwipeLayoutManager;

import app.theme.ColorScheme;

/**
 * It handles two sections of list, renders rows for them depending on their availability
 * (both, only one or none) and interacts through a listener with UI.
 */
public class EnvironmentsAdapter
        extends SectionedAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, EnvironmentsAdapter.DummyViewHolder> {

    /**
     * View type ids; the three header ids must differ from the two item ids, because
     * isHeaderViewType tells them apart by value alone.
     */
    private static final int TYPE_NONE = 33;
    private static final int TYPE_HEADER_PREDEFINED = 11;
    private static final int TYPE_HEADER_CUSTOM = 22;
    private static final int TYPE_PREDEFINED = 444;
    private static final int TYPE_CUSTOM = 555;
    /**
     * Color scheme handed to every row binding as its view model.
     */
    private ColorScheme handler;

    /**
     * The listener field that performs all actions.
     */
    private EnvironmentActionListener listener;

    /**
     * The basic data (list of instances separated in two types) needed to render content.
     */
    private ServerPropertiesMapper environments = new ServerPropertiesMapper();

    /**
     * Object that handles swipe operations on rows.
     */
    private SwipeLayoutManager swipeState = new SwipeLayoutManager();

    /**
     * Constructor.
     *
     * @param handler Object passed to the binding of every row.
     */
    public EnvironmentsAdapter(ColorScheme handler) {
        this.handler = handler;
    }

    @Override
    protected int getSectionCount() {
        // Always two sections, even when a list is empty; an empty section then adds no item rows.
        return 2;
    }

    @Override
    protected int getItemCountInSection(int section) {
        // Any section other than 0 is treated as the custom list.
        return section == 0 ? environments.getPredefinedEnvironments().size() : environments
                .getCustomEnvironments().size();
    }

    @Override
    protected boolean hasFooter(int section) {
        return false;
    }

    @Override
    protected boolean isHeaderViewType(int viewType) {
        return viewType == TYPE_NONE || viewType == TYPE_HEADER_PREDEFINED
                || viewType == TYPE_HEADER_CUSTOM;
    }

    @Override
    protected int getItemType(int section, int position) {
        return section == 0 ? TYPE_PREDEFINED : TYPE_CUSTOM;
    }

    @Override
    protected int getSectionHeaderViewType(int section) {
        // The predefined header gets a label whenever predefined entries exist.
        if (section == 0) {
            return environments.hasPredefinedEnvironments() ? TYPE_HEADER_PREDEFINED : TYPE_NONE;
        }

        // The custom header is labeled only when both lists are non-empty. With only custom
        // entries, both headers are TYPE_NONE and the list shows no labels; with only predefined
        // entries, just the first header is labeled.
        return environments.hasPredefinedEnvironments() && environments
                .hasCustomEnvironments() ? TYPE_HEADER_CUSTOM : TYPE_NONE;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        // The position is an index within the section's own list, not the adapter position.
        switch (getItemType(section, position)) {
            case TYPE_PREDEFINED:
                ((PredefinedEnvironmentViewHolder) holder)
                        .bind(environments.getPredefinedEnvironments().get(position), listener);
                break;

            case TYPE_CUSTOM:
                ((CustomEnvironmentViewHolder) holder)
                        .bind(environments.getCustomEnvironments().get(position), listener);
                break;
        }
    }

    @Override
    protected DummyViewHolder onCreateFooterViewHolder(ViewGroup parent, int type) {
        // Returns null; hasFooter reports no footer for any section.
        return null;
    }

    @Override
    protected void onBindFooterViewHolder(DummyViewHolder holder, int section) {
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        // TYPE_NONE headers use EmptyViewHolder, which fails this check and so gets no title.
        if (holder instanceof EnvironmentTypeViewHolder) {
            String predefinedTitle = holder.itemView.getContext()
                    .getString(R.string.environments_predefined);
            String customTitle = holder.itemView.getContext()
                    .getString(R.string.environments_custom);

            ((EnvironmentTypeViewHolder) holder).setTypeTitle(
                    section == 0 ? predefinedTitle : customTitle);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_PREDEFINED:
                return new PredefinedEnvironmentViewHolder(
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                R.layout.item_environment_predefined, parent, false), handler);

            case TYPE_CUSTOM:
                return new CustomEnvironmentViewHolder(
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                R.layout.item_environment_custom, parent, false), swipeState, handler);
        }

        // Reached for any view type other than the two item types.
        throw new RuntimeException("Unknown view type");
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER_PREDEFINED:
            case TYPE_HEADER_CUSTOM:
                return new EnvironmentTypeViewHolder(
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                R.layout.item_environment_type, parent, false));

            case TYPE_NONE:
                // A bare View fills the header slot without visible content when the label is
                // hidden.
                return new EmptyViewHolder(new View(parent.getContext()));
        }

        throw new RuntimeException("Unknown view type");
    }

    void setListener(EnvironmentActionListener listener) {
        this.listener = listener;
    }

    void setEnvironments(ServerPropertiesMapper environments) {
        this.environments = environments;
        // A full refresh is used because header types as well as row counts may change with the
        // new data.
        notifyDataSetChanged();
    }

    public interface EnvironmentActionListener {
        void onEditEnvironment(EnvironmentModel environment);

        void onDeleteEnvironment(EnvironmentModel environment);

        void onEnvironmentClicked(EnvironmentModel environment);
    }

    /**
     * Row for a user-entered environment, placed in a swipe layout whose open/close events are
     * reported to the adapter's shared SwipeLayoutManager.
     */
    static class CustomEnvironmentViewHolder extends RecyclerView.ViewHolder {
        private EnvironmentItemBaseBinding binding;
        private ColorScheme handler;

        CustomEnvironmentViewHolder(EnvironmentItemBaseBinding binding,
                SwipeLayoutManager swipeState, ColorScheme handler) {
            super(binding.getRoot());
            this.binding = binding;
            this.handler = handler;
            binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            binding.swipeLayout.addSwipeListener(
                    new SwipeLayoutManager.SwipeListener(swipeState));
        }

        public void bind(EnvironmentModel environment, EnvironmentActionListener listener) {
            binding.setEnvironmentModel(environment);
            binding.setViewModelState(handler);
            // Content description joins name and URL with a space inside the cell_with_button
            // string resource.
            binding.rootLayout.setContentDescription(binding
                    .getRoot()
                    .getContext()
                    .getString(R.string.cell_with_button, environment.getName() + " " + environment
                            .getUrl()));

            // A click on the whole row selects the environment; the URL view routes to edit and
            // the name view routes to delete.
            binding.rootLayout.setOnClickListener((view) -> onCellClicked(listener, environment, view));
            binding.urlView.setOnClickListener((view) -> onEditClicked(listener, environment, view));
            binding.nameView.setOnClickListener((view) -> onDeleteClicked(listener, environment, view));
        }

        /**
         * The listener may still be null if setListener has not been called, so each handler
         * checks before calling it.
         */
        private static void onCellClicked(EnvironmentActionListener listener,
                EnvironmentModel environment, View view) {
            if (listener != null) {
                listener.onEnvironmentClicked(environment);
            }
        }

        private void onEditClicked(EnvironmentActionListener listener,
                EnvironmentModel environment, View view) {
            // The swipe layout is closed before the listener is notified, so the row does not stay
            // open after edit or delete.
            binding.swipeLayout.close();

            if (listener != null) {
                listener.onEditEnvironment(environment);
            }
        }

        private void onDeleteClicked(EnvironmentActionListener listener,
                EnvironmentModel environment, View view) {
            binding.swipeLayout.close();

            if (listener != null) {
                listener.onDeleteEnvironment(environment);
            }
        }
    }

    /**
     * Row for an app-predefined environment; it has no swipe actions and only reports a click on
     * the whole row.
     */
    static class PredefinedEnvironmentViewHolder extends RecyclerView.ViewHolder {
        private ItemEnvironmentPredefinedBinding binding;
        private ColorScheme handler;

        PredefinedEnvironmentViewHolder(ItemEnvironmentPredefinedBinding binding, ColorScheme handler) {
            super(binding.getRoot());
            this.binding = binding;
            this.handler = handler;
        }

        public void bind(EnvironmentModel environment, EnvironmentActionListener listener) {
            binding.setEnvironment(environment);
            binding.setViewModel(handler);
            binding.getRoot()
                    .setOnClickListener((view) -> onItemClicked(listener, environment, view));
        }

        private static void onItemClicked(EnvironmentActionListener listener,
                EnvironmentModel environment, View view) {
            if (listener != null) {
                listener.onEnvironmentClicked(environment);
            }
        }
    }

    /**
     * Header row showing the section label that onBindHeaderViewHolder sets.
     */
    static class EnvironmentTypeViewHolder extends BindingViewHolder<ItemEnvironmentTypeBinding> {
        EnvironmentTypeViewHolder(ItemEnvironmentTypeBinding binding) {
            super(binding);
        }

        void setTypeTitle(String type) {
            binding.label.setText(type);
        }
    }

    /**
     * Footer holder type needed by the adapter's third type parameter; it passes a null binding.
     */
    static class DummyViewHolder extends BindingViewHolder<SingleLayoutBinding> {
        protected DummyViewHolder() {
            super(null);
        }
    }

    /**
     * Holder for the empty header placeholder view.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }
}
