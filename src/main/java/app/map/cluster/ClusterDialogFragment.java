/*
 * Shows the items of one map cluster as a list of cards in a fixed-size dialog. newInstance stores
 * the title and the wrapped model, view and mapping data in the arguments bundle. The private
 * getters unwrap them under the same keys when onCreateDialog builds the content view. onAttach
 * must run first: it injects the adapter factory and color scheme that createContentView uses, and
 * it finds the listener that card actions are forwarded to. Every card action is passed to that
 * listener, and then the dialog closes.
 */
package app.map.cluster;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.MapClusterDialogBindingBase;
import app.map.BaseCardAdapter;
import app.map.CardAdapterFactory;
import app.theme.ColorScheme;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;

import org.parceler.Parcels;

import java.util.List;

/**
 * Dialog fragment that lists the items of a map cluster.
 */
public class ClusterDialogFragment extends DialogFragment {

    /**
     * Set through ClusterDialogInjector, which can assign it because the field is package-private.
     */
    CardAdapterFactory adapterFactory;
    protected ColorScheme colorScheme;
    private BaseCardAdapter.CardActionListener clickListener;

    private List<ItemView> getItemViews() {
        // Unchecked cast of whatever newInstance wrapped under "map_item_views". The key must stay
        // in step with newInstance.
        return (List<ItemView>)Parcels.unwrap(getArguments().getParcelable("map_item_views"));
    }

    private List<ListTemplateItem> getItemModels() {

        return (List<ListTemplateItem>)Parcels.unwrap(getArguments().getParcelable("map_item_models"));
    }

    private MapTemplateModel.ViewMappings getViewMappings() {

        return (MapTemplateModel.ViewMappings)Parcels.unwrap(getArguments().getParcelable("view_mappings"));
    }

    private View createContentView() {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        final MapClusterDialogBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.dialog_map_cluster, null, false);
        // The title from the arguments is shown in the binding's empty view.
        binding.emptyView.setText(getTitle());
        final BaseCardAdapter adapter = adapterFactory.create(getActivity(), colorScheme);
        // Models, views and mappings all come from the fragment arguments, so the dialog shows the
        // data captured in newInstance, also when the fragment is recreated.
        adapter.updateItems(getItemModels(), getItemViews(), getViewMappings());
        // make sure initial selected position is -1
        adapter.setSelectedPosition(-1);
        // Each of the five callbacks first forwards to clickListener and then dismisses, so any
        // card action closes the dialog. onAttach either sets clickListener or throws.
        adapter.setActionListener(new BaseCardAdapter.CardActionListener() {

            @Override
            public void onCardClicked(final ListTemplateItem model) {
                if (clickListener != null) {
                    clickListener.onCardClicked(model);
                }
                dismiss();
            }

            @Override
            public void onNavigateClicked(final ListTemplateItem model) {
                if (clickListener != null) {
                    clickListener.onNavigateClicked(model);
                }
                dismiss();
            }

            @Override
            public void onCallClicked(final ListTemplateItem model) {
                if (clickListener != null) {
                    clickListener.onCallClicked(model);
                }
                dismiss();
            }

            @Override
            public void onActionClicked(final ListTemplateItem item, final ActionModel action) {
                if (clickListener != null) {
                    clickListener.onActionClicked(item, action);
                }
                dismiss();
            }

            @Override
            public void onButtonsLoaded(final List<ActionButtonModel> buttonModels) {
                if (clickListener != null) {
                    clickListener.onButtonsLoaded(buttonModels);
                }
                dismiss();
            }
        });

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tapping the icon view only closes the dialog; the listener is not told.
        binding.iconView.setOnClickListener(v -> dismissDialog(v));
        return binding.getRoot();
    }

    private void dismissDialog(View v) {
        dismiss();
    }

    /**
     * Wraps each value with Parcels so it can travel in a Bundle. The four keys here must match
     * those read by getTitle, getItemModels, getItemViews and getViewMappings.
     */
    public static ClusterDialogFragment newInstance(
            final String title,
            final List<ListTemplateItem> itemModels,
            final MapTemplateModel.ViewMappings viewMappings,
            final List<ItemView> itemViews
    ) {
        final ClusterDialogFragment fragment = new ClusterDialogFragment();
        Bundle args = new Bundle();
        args.putString("map_cluster_title", title);
        args.putParcelable("map_item_models", Parcels.wrap(itemModels));

        args.putParcelable("map_item_views", Parcels.wrap(itemViews));
        args.putParcelable("view_mappings", Parcels.wrap(viewMappings));

        fragment.setArguments(args);
        return fragment;
    }

    private String getTitle() {
        return getArguments().getString("map_cluster_title");
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        ((SkyNowApp)context.getApplicationContext()).createAppComponent().inject(this);
        // A parent fragment that implements the listener takes precedence over the host context.
        // If neither implements it, attaching fails with a RuntimeException.
        Fragment parent = getParentFragment();
        if (parent instanceof BaseCardAdapter.CardActionListener) {
            clickListener = (BaseCardAdapter.CardActionListener) parent;
        } else if (context instanceof BaseCardAdapter.CardActionListener) {
            clickListener = (BaseCardAdapter.CardActionListener) context;
        } else {
            throw new RuntimeException("CardClickListener not found!");
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setView(createContentView())
                .setCancelable(true)
                .create();
    }


    @Override
    public void onResume() {
        super.onResume();
        final Context context = getActivity();
        // Width and height come from dimension resources. They are applied in onResume, when the
        // dialog and its window already exist.
        final int width = context.getResources().getDimensionPixelSize(R.dimen.dialog_cluster_width);
        final int height = context.getResources().getDimensionPixelSize(R.dimen.dialog_cluster_height);
        getDialog().getWindow().setLayout(width, height);
    }
}
