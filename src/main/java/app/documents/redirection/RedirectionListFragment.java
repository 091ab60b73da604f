/*
 * Shows a document's redirections as a tappable list inside a parent document screen. An instance
 * comes either from newInstance, which stores document ids for the view model to open, or from
 * newStaticInstance, which stores a ready template in the arguments. onCreate creates the view
 * model, onCreateView starts loading and subscribes to the template LiveData, and
 * onTemplateModelLoaded fills the adapter and sets the progress value. Row taps go to the view
 * model's openRedirection, and the optional listener hears about each loaded redirections
 * template.
 */
package app.documents.redirection;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ProgressListBinding;
import app.databinding.RedirectionBinding;
import app.support.NetworkSecurityUtils;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.redirections.RedirectionsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;

import org.parceler.Parcels;

import app.reportui.DocumentFragment;
import app.reportui.DocumentViewModel;

import javax.inject.Provider;

import ui.binding.ItemClickListener;
import ui.binding.SingleClickAdapter;

import java.util.List;

import javax.inject.Inject;

public class RedirectionListFragment extends DocumentFragment implements ItemClickListener<Redirection> {

    /**
     * Inflated in onCreateView; its recyclerView holds the list and its viewModel variable is
     * bound to viewModel9.
     */
    private ProgressListBinding binding;
    /**
     * Created in onCreate and null before that; all loading, progress and click calls go through
     * it.
     */
    private DocumentViewModel viewModel9;
    /**
     * Set only by the one-argument constructor; with the no-argument constructor it stays null and
     * onTemplateModelLoaded skips the callback.
     */
    private BaseTemplateModel.TemplateListener listener;
    /**
     * Created in setupRecyclerView; onTemplateModelLoaded replaces its items on each redirections
     * template.
     */
    private SingleClickAdapter<Redirection, RedirectionBinding> adapter;

    @Inject Provider<AnalyticsTracker2> analyticsProvider;

    public RedirectionListFragment() {
        markEmbedded();
    }

    /**
     * Returns the instance created in onCreate, so it is non-null only once onCreate has run.
     */
    @NonNull
    @Override
    public DocumentViewModel createViewModel() {
        return viewModel9;
    }

    /**
     * Read the passed template model from the document fragment.
     * @return {@link RedirectionsTemplateModel}, or null when the fragment has no arguments
     */
    private RedirectionsTemplateModel readTemplateModel() {
        final Bundle bundle = getArgumentsBundle();
        if (bundle.isEmpty()) {
            logging.Logger.d("Fragment without arguments");
            return null;
        }

        // Only bundles built by newStaticInstance put a TEMPLATE_MODEL entry; bundles from
        // newInstance carry document ids instead.
        return Parcels.unwrap(bundle.getParcelable("TEMPLATE_MODEL"));
    }

    private void setupRecyclerView() {
        // Each row is filled by bindRedirectionRow, and row clicks come back to onItemClick on
        // this fragment.
        adapter = new SingleClickAdapter<>(R.layout.row_redirection_list, RedirectionListFragment::bindRedirectionRow);
        adapter.setItemClickListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        FragmentActivity context = getActivity();
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.shape_simple_line_divider, null);
        decoration.setDrawable(dividerDrawable);
        binding.recyclerView.addItemDecoration(decoration);

        binding.recyclerView.setAdapter(adapter);
    }

    private void loadTemplate() {
        if (isNonStatic()) {
            // isEmbedded always returns true in this class, so the last argument here is always
            // false.
            viewModel9.openDocument(getDocumentId(), getParentParamValues(), getDocumentContext(), getParentDocumentId(), !isEmbedded());
        } else {
            viewModel9.setDocument(getDocumentId(), getParentParamValues(), getDocumentContext(),
                    getParentDocumentId());
        }

        // LiveData delivers only to an observer whose lifecycle is at least started, which comes
        // after onCreateView returns, so the adapter from setupRecyclerView exists when
        // onTemplateModelLoaded runs even though this line comes first.
        viewModel9.getTemplateLiveData().observe(getViewLifecycleOwner(), this::onTemplateModelLoaded);

        // Check if a template has been passed in the bundle, if so set it on the view model
        final RedirectionsTemplateModel templateModel = readTemplateModel();
        if (templateModel != null) {
            // A template from the arguments goes through the view model so the observer above
            // receives it the same way as a loaded one.
            viewModel9.setTemplate(templateModel);
        }
    }

    /**
     * The Redirection item arrives in the parameter named binding and the row binding in the
     * parameter named model.
     */
    private static void bindRedirectionRow(Redirection binding, RedirectionBinding model) {
        model.setRedirection(binding);
    }

    private void onTemplateModelLoaded(TemplateModel model) {
        // Templates of any other type, and null, are ignored and leave the list as it was.
        if (!(model instanceof RedirectionsTemplateModel)) {
            return;
        }

        RedirectionsTemplateModel redirectionsTemplateModel = (RedirectionsTemplateModel) model;

        if(listener != null) {
            listener.onTemplateLoaded(redirectionsTemplateModel);
        }

        List<Redirection> redirections = redirectionsTemplateModel.getContentRedirections();
        adapter.setItems(redirections);

        // Example: a null or empty list sets the progress value to true; a list of three
        // redirections sets it to false.
        final boolean noRedirections = redirections == null || redirections.isEmpty();
        viewModel9.getProgressLiveData().setValue(noRedirections);
    }

    /**
     * Puts no TEMPLATE_MODEL entry and no IS_STATIC flag in the arguments, so the template must
     * come from the view model opening the document.
     */
    public static RedirectionListFragment newInstance(String documentId, List<? extends ParamValue<?>> parentParamValues, String documentContext, String parentDocumentId, BaseTemplateModel.TemplateListener listener) {
        RedirectionListFragment documentFragment = new RedirectionListFragment(listener);
        Bundle arguments = new Bundle();

        arguments.putString("DOCUMENT_ID", documentId);
        arguments.putParcelable("PARENT_PARAM_VALUES", ParamValue.wrapParcelList(parentParamValues));
        arguments.putString("DOCUMENT_CONTEXT", documentContext);
        arguments.putString("PARENT_DOCUMENT_ID", parentDocumentId);

        documentFragment.setCachedArguments(arguments);
        return documentFragment;
    }

    /**
     * Stores the template itself, IS_STATIC true and the parent id; no document id goes into the
     * bundle.
     */
    public static RedirectionListFragment newStaticInstance(RedirectionsTemplateModel templateModel, String parentDocumentId, BaseTemplateModel.TemplateListener listener) {
        RedirectionListFragment createReportFragment = new RedirectionListFragment(listener);
        Bundle arguments = new Bundle();
        arguments.putParcelable("TEMPLATE_MODEL", Parcels.wrap(templateModel));
        arguments.putBoolean("IS_STATIC", true);
        arguments.putString("PARENT_DOCUMENT_ID", parentDocumentId);
        createReportFragment.setCachedArguments(arguments);
        return createReportFragment;
    }

    /**
     * Both factory methods use this constructor; the listener is kept only in the field, not in
     * the arguments.
     */
    public RedirectionListFragment(BaseTemplateModel.TemplateListener listener) {
        markEmbedded();
        this.listener = listener;
    }

    private void ensureDeviceReady() {
        Context context = requireContext();
        // Shows the no-network error when connectivity reports not offline and legacy mode is off;
        // in every other case it asks the view model to refresh the document.
        if (!connectivity.isOfflineValue() && !NetworkSecurityUtils.isLegacyEnabled(context)) {
            showNoNetworkError();
        } else {
            viewModel9.refreshDocument();
        }
    }

    @Override
    protected boolean isEmbedded() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return AnalyticsTracker2.ScreenType.REDIRECTION_LIST.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to this fragment, so the view model is reused across recreations
        // of the fragment's view.
        viewModel9 = new ViewModelProvider(this, viewModelFactory).get(RedirectionListViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_redirection_list, container, false);
        binding.setViewModel(viewModel9);
        binding.setLifecycleOwner(this);
        // Load the template before setting up the list
        loadTemplate();
        setupRecyclerView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null state means the fragment is being restored, so the check and refresh run only
        // on first creation.
        if (savedInstanceState == null) {
            // Check if local data can be shown (offline/legacy) and refresh or show ui error
            ensureDeviceReady();
        }
    }

    @Override
    public void onItemClick(Redirection redirection) {
        viewModel9.openRedirection(redirection);
    }

    @Override
    public void onRedirect(String eventName, String formName) {
        AnalyticsTracker2 tracker = analyticsProvider.get();
        // The provider may yield null, in which case the confirmation is not tracked.
        if (tracker != null) {
            tracker.trackActionConfirmation(eventName, formName);
        }
    }

    @Override
    public UrlModel createUrlModel(String documentId) {
        return null;
    }

    @Override
    public boolean canHandleBack() {
        return true;
    }
}
