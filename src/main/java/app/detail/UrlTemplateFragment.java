/*
 * Shows one URL template inside an embedded VelvirexWebViewFragment. The template arrives in one
 * of two ways: as JSON in the arguments (createWithTemplate), or by asking UrlTemplateViewModel to
 * fetch it by document id (createFromDocument). Either way it lands in the view model's template
 * LiveData, and showTemplate adds the web fragment under a fixed tag once a template with a URL
 * appears. The members injector must set the view model factory before onCreate, which builds the
 * view model from it. Load failures appear as a generic snackbar. As ActionBarHost, the fragment
 * lends the activity's support action bar and closes itself by pressing back on the activity.
 */
package app.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.mobilesky.ui.velvirex.VelvirexWebViewFragment;
import com.zennetec.mobilesky.utils.AlertSnackbars;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.url_template.UrlTemplateModel;
import com.zennetec.sdk.rest.models.general.UrlModel;

import dagger.android.support.DaggerFragment;

import app.databinding.CoordinatorProgressBindingBase;
import logging.Logger;

/**
 * Shows a URL template: the template comes with the arguments or is loaded from its document, and
 * its page is shown by an embedded {@link VelvirexWebViewFragment}.
 */
public class UrlTemplateFragment extends DaggerFragment implements VelvirexWebViewFragment.ActionBarHost {
    /**
     * The document id and context keys are read twice: by onCreate to load the document and by
     * showTemplate to build the web fragment. Both reads must use the keys createFromDocument
     * writes.
     */
    private static final String ARG_DOCUMENT_ID = "DOCUMENT_ID";
    private static final String ARG_DOCUMENT_CONTEXT = "DOCUMENT_CONTEXT";
    private static final String ARG_COMMUNICATOR_AWARE = "COMMUNICATOR_AWARE";
    private static final String ARG_FAVORITE_ID = "FAVORITE_ID";
    private static final String ARG_TEMPLATE = "TEMPLATE_JSON";
    /**
     * showTemplate looks up the child fragment by this tag. That keeps a second page from being
     * added after a configuration change or a repeated template emission.
     */
    private static final String WEB_FRAGMENT_TAG = "url_template_web";

    private UrlTemplateViewModel viewModel;
    private CoordinatorProgressBindingBase binding;

    /**
     * Set by the members injector; must be injected before onCreate uses it.
     */
    ViewModelProvider.Factory viewModelFactory;

    /**
     * The document path builds its bundle first and then comes through here, so both entry points
     * end up with plain fragment arguments.
     */
    public static UrlTemplateFragment createFromArguments(Bundle args) {
        UrlTemplateFragment fragment = new UrlTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null documentId is allowed here. loadDocument then returns at once and the screen stays
     * empty, with no error shown.
     */
    public static UrlTemplateFragment createFromDocument(String documentId, String requestContext,
                                                         boolean communicatorAware, String favoriteId) {
        Bundle args = new Bundle();
        args.putString(ARG_DOCUMENT_ID, documentId);
        args.putString(ARG_DOCUMENT_CONTEXT, requestContext);
        args.putBoolean(ARG_COMMUNICATOR_AWARE, communicatorAware);
        args.putString(ARG_FAVORITE_ID, favoriteId);
        return createFromArguments(args);
    }

    /**
     * The template model has no parcel adapter, so it travels as JSON.
     */
    public static DestinationScreen createWithTemplate(UrlTemplateModel template) {
        Bundle args = new Bundle();
        // The template travels as a JSON string. onCreate turns it back with fromJson on the same
        // class, so both sides must stay on UrlTemplateModel.
        args.putString(ARG_TEMPLATE, new Gson().toJson(template));
        return new StaticDestinationScreen(StaticDestinationScreen.StaticScreenType.BROWSER, args);
    }

    private Bundle getArgs() {
        // Without arguments, every lookup below yields null. onCreate then takes the document
        // branch with a null id, which loads nothing.
        return getArguments() != null ? getArguments() : new Bundle();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment. After a configuration change the same
        // instance comes back, still holding any loaded template and the loading flag.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UrlTemplateViewModel.class);

        // Template JSON takes precedence. When it is present, no document request is made, even if
        // a document id was also supplied.
        String templateJson = getArgs().getString(ARG_TEMPLATE);
        if (templateJson != null) {
            // This runs again on every onCreate, posting a freshly parsed template. The observer
            // then calls showTemplate, which returns early once the web fragment already exists.
            viewModel.setTemplate(new Gson().fromJson(templateJson, UrlTemplateModel.class));
        } else {
            // On recreation the view model's guards turn this into a no-op while a template is
            // stored or a request is in flight.
            viewModel.loadDocument(getArgs().getString(ARG_DOCUMENT_ID), getArgs().getString(ARG_DOCUMENT_CONTEXT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated detached from the container. The container only supplies layout
        // parameters, and the fragment system attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_url_template, container, false);
        // Bound LiveData stops updating the views when the view lifecycle ends, not when the
        // fragment does.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setModel(viewModel);

        // LiveData replays its current value to a new observer, so each new view calls
        // showTemplate with the stored template. The tag check there keeps this idempotent.
        viewModel.getTemplate().observe(getViewLifecycleOwner(), this::showTemplate);
        // The Throwable itself is not shown; every failure gives the same document-loading
        // message. The snackbar is anchored to the binding's root view.
        viewModel.getLoadError().observe(getViewLifecycleOwner(), error ->
                AlertSnackbars.makeErrorAlert(getString(R.string.err_loading_document)).show(binding.getRoot()));
        return binding.getRoot();
    }

    /**
     * The web page is added once; a restored child fragment is kept.
     */
    private void showTemplate(UrlTemplateModel template) {
        // A null template arrives when the loaded document holds a different template type, since
        // the view model stores null then. In that case nothing is added.
        if (template == null || getChildFragmentManager().findFragmentByTag(WEB_FRAGMENT_TAG) != null) {
            return;
        }
        UrlModel urlModel = createUrlModel(template);
        if (urlModel == null) {
            return;
        }
        // With createWithTemplate, the arguments hold no favorite id, document id or context, so
        // the web fragment receives nulls for all three.
        String favoriteId = getArgs().getString(ARG_FAVORITE_ID);
        // The title and the favorite flag come from the template. The three literal booleans are
        // fixed for every URL template page.
        VelvirexWebViewFragment webFragment = VelvirexWebViewFragment.newInstanceWithOptions(
                urlModel, template.getTitle(), getArgs().getString(ARG_DOCUMENT_ID),
                true, true, false, template.shouldShowFavorite(), favoriteId,
                getArgs().getString(ARG_DOCUMENT_CONTEXT));
        // replace removes anything already in the container before the page is added.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, webFragment, WEB_FRAGMENT_TAG)
                .commit();
    }

    /** The page in a tab has the activity's action bar: its own toolbar, which it installs. */
    @Override
    public ActionBar getHostActionBar() {
        // The host activity must be an AppCompatActivity or this cast throws. The result is null
        // when that activity has no support action bar installed.
        return ((AppCompatActivity) requireActivity()).getSupportActionBar();
    }

    @Override
    public void closeHost() {
        // Closing the embedded page behaves exactly like a back press on the whole activity.
        requireActivity().onBackPressed();
    }

    /**
     * The template's page; a template without a URL has no page to open.
     */
    @Nullable
    private UrlModel createUrlModel(UrlTemplateModel template) {
        // A null URL and an empty URL are treated alike: the template id is logged and
        // showTemplate adds nothing.
        if (template.getUrl() == null || template.getUrl().isEmpty()) {
            Logger.error("URL template %s has no URL to open", template.getId());
            return null;
        }
        return template.getUrl();
    }
}
