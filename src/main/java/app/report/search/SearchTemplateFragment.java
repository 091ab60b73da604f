/*
 * Shows a search template document. The view model opens and refreshes the document in onCreate,
 * and its searchState LiveData drives the collapsing toolbar title and the icon list. Submitting
 * the search field builds one string parameter from the template's search field id. It then pushes
 * the template's search redirection through the activity's navigator. Tapping an icon hands the
 * icon's action model to the view model.
 */
package app.report.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.homepage_resource.SearchTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import dagger.android.support.DaggerFragment;

import app.activity.FragmentStackManagerProvider;
import app.databinding.CollapsingListBinding;
import app.databinding.RowSearchTemplateIconBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Search template: a search field whose text is sent to the template's search redirection, and the
 * template's icons, each running its action.
 */
public class SearchTemplateFragment extends DaggerFragment {
    /**
     * Argument key. The document id is read back from the arguments on every getDocumentId call
     * rather than kept in a field.
     */
    private static final String ARG_DOCUMENT_ID = "document_id";

    private SearchTemplateViewModel viewModel;
    /**
     * Null until onCreateView inflates the layout, which is why setupActionBar checks it before
     * using the toolbar.
     */
    private CollapsingListBinding binding;
    /**
     * Created once per fragment, so the same adapter is reattached when the view is recreated. It
     * keeps its icons until the next searchState update.
     */
    private final IconAdapter adapter = new IconAdapter();

    /**
     * Set by the members injector; must be injected before onCreate uses it.
     */
    ViewModelProvider.Factory viewModelFactory;

    public static SearchTemplateFragment newInstance(String documentId) {
        Bundle args = new Bundle();
        args.putString(ARG_DOCUMENT_ID, documentId);

        SearchTemplateFragment fragment = new SearchTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null when the fragment has no arguments, that is, when it was built without
     * newInstance.
     */
    public String getDocumentId() {
        return getArguments() != null ? getArguments().getString(ARG_DOCUMENT_ID) : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SearchTemplateViewModel.class);
        // This runs in onCreate, so the document is opened once per fragment instance, not once
        // per view.
        viewModel.openDocument(getDocumentId(), null, null, null, false);
        // Fetches right after opening. The same method is wired to pull-to-refresh in
        // onCreateView.
        viewModel.refreshDocument();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_template, container, false);
        // Ties the layout's LiveData bindings to the view's lifecycle, so they stop updating when
        // the view is destroyed even though the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);

        setupActionBar();
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.setAdapter(adapter);
        // The method reference captures the viewModel set in onCreate, which always runs before
        // onCreateView.
        binding.refreshLayout.setOnRefreshListener(viewModel::refreshDocument);
        binding.searchInput.setOnEditorActionListener(this::onSearchAction);
        // The icons' actions run through an ActionManager bound to this fragment.
        viewModel.attachHost(this, getTag());

        // Observed with the view's lifecycle owner, so a recreated view does not pile new
        // observers on top of the old ones.
        viewModel.searchState.observe(getViewLifecycleOwner(), this::onSearchStateChanged);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A hidden fragment keeps its view. When this one is shown again, its toolbar is installed
        // as the action bar again.
        if (!hidden) {
            setupActionBar();
        }
    }

    private void setupActionBar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null && binding != null) {
            activity.setSupportActionBar(binding.toolbar);
        }
    }

    /**
     * A null state clears the title and empties the list, because setIcons turns null into an
     * empty list.
     */
    private void onSearchStateChanged(SearchTemplateViewModel.SearchHeaderState state) {
        binding.collapsingToolbar.setTitle(state != null ? state.getTitle() : null);
        adapter.setIcons(state != null ? state.getIcons() : null);
    }

    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        // Returning false for any other action leaves it to the default editor handling. Both the
        // search key and the done key submit.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        SearchTemplateModel template = viewModel.getCurrentTemplate();
        Redirection redirection = template != null ? template.getSearchRedirection() : null;
        // Without a redirection or a navigator host, the key press is not consumed and nothing is
        // pushed.
        if (redirection == null || !(getActivity() instanceof FragmentStackManagerProvider)) {
            return false;
        }
        List<ParamValue<?>> params = new ArrayList<>();
        // The typed text is sent as is, untrimmed and possibly empty, keyed by the template's
        // search field id.
        params.add(new StringParamValue(template.getSearchFieldId(), view.getText().toString()));
        ((FragmentStackManagerProvider) getActivity()).getNavigatorProvider().get()
                .pushRedirection(redirection, params, getDocumentId());
        return true;
    }

    /**
     * The adapter is an inner class, not a static one, so click handlers read the fragment's
     * viewModel at click time.
     */
    private class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {
        private List<AlpNavigationModel> icons = Collections.emptyList();

        class IconViewHolder extends RecyclerView.ViewHolder {
            final RowSearchTemplateIconBinding binding;

            IconViewHolder(RowSearchTemplateIconBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        void setIcons(List<AlpNavigationModel> icons) {
            this.icons = icons != null ? icons : Collections.emptyList();
            // Every row is redrawn because there is no diffing. The whole list is replaced on each
            // state change.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new IconViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.row_search_template_icon, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
            AlpNavigationModel icon = icons.get(position);
            // executePendingBindings applies the model immediately, so a recycled row does not
            // briefly show its previous icon.
            holder.binding.setModel(icon);
            holder.binding.executePendingBindings();
            // The listener is set again on every bind and captures the icon at this position.
            // Icons without an action model ignore taps.
            holder.itemView.setOnClickListener(v -> {
                if (icon.getActionModel() != null) {
                    viewModel.runAction(icon.getActionModel());
                }
            });
        }

        @Override
        public int getItemCount() {
            return icons.size();
        }
    }
}
