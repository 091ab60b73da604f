/*
 * Opens a document in a DocumentViewModel, using the id, parameter values and context that
 * newInstance stored, and shows an empty container layout. onCreate opens the document once per
 * fragment instance and observes template changes for the fragment's whole life. The view itself
 * is a plain inflated frame with no bindings set.
 */
package app.reportui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import dagger.android.support.DaggerFragment;

import app.databinding.FrameContainerBinding;

import java.util.List;

/**
 * Hosts a document by id, params and context read from its arguments.
 */
public class DummyDocumentFragment extends DaggerFragment {

    private DocumentViewModel viewModel;

    /**
     * Set by DummyDocumentFragmentMembersInjector; must be injected before onCreate uses it.
     */
    ViewModelProvider.Factory viewModelFactory;

    private static void onTemplateChanged(TemplateModel template) {
    }

    /**
     * Params are wrapped to be parcelable; getParams unwraps with the same key.
     */
    public static DummyDocumentFragment newInstance(String documentId, List<ParamValue<?>> params, String context) {
        Bundle args = new Bundle();
        // The getters below read back these same literal keys. Changing a key on one side only
        // makes its getter return null.
        args.putString("document_id", documentId);
        args.putParcelable("params", ParamValue.wrapParcelList(params));
        args.putString("documentContext", context);

        DummyDocumentFragment fragment = new DummyDocumentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public String getDocumentId() {
        // Requires arguments from newInstance. Without them, getArguments() is null and this call
        // throws.
        return getArguments().getString("document_id");
    }

    private String getDocumentContext() {
        return getArguments().getString("documentContext");
    }

    public List<ParamValue<?>> getParams() {
        // Read from the arguments each time. Arguments survive recreation, so the params come back
        // with the fragment.
        return ParamValue.unwrapParcelList(getArguments().getParcelable("params"));
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(DocumentViewModel.class);
        // Passes a null title, so the redirect title falls back to the document id; unassigned
        // false means busy does not follow connectivity.
        viewModel.openDocument(getDocumentId(), getParams(), getDocumentContext(), null, false);
        // Observed with the fragment as owner rather than the view owner, so the observer stays
        // until the fragment is destroyed and is not tied to the view.
        viewModel.getTemplateLiveData().observe(this, DummyDocumentFragment::onTemplateChanged);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
        @Nullable ViewGroup container, Bundle savedInstanceState) {
        final FrameContainerBinding binding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_document_dummy, container, false);
        return binding.getRoot();
    }


}
