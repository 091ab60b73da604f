/*
 * Displays a single model passed through the fragment arguments. createDestination wraps the model
 * with Parceler into a bundle for a navigation destination. When the view is built, getModel
 * unwraps the model again and SGVFactory turns it into a view added to the binding's container.
 * The binding's toolbar becomes the activity's action bar on view creation, and again whenever the
 * fragment is shown after being hidden.
 */
package sgvmock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import org.parceler.Parcels;

import app.databinding.ToolbarFrameBindingBase;
import app.sgv2.SGVFactory;

/**
 * Shows one SGV model, passed in the arguments, rendered full size.
 */
public class SgvMockFragment extends Fragment {
    private static final String ARG_SGV_MODEL = "SGV_MODEL";

    private ToolbarFrameBindingBase binding;

    /**
     * Builds the destination the navigator pushes. The model travels under ARG_SGV_MODEL, the same
     * key getModel reads, so the two must change together.
     */
    public static StaticDestinationScreen createDestination(SGVModel model) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SGV_MODEL, Parcels.wrap(SGVModel.class, model));
        return new StaticDestinationScreen(StaticDestinationScreen.StaticScreenType.SGV_MOCK, args);
    }

    @Nullable
    private SGVModel getModel() {
        // Returns null when no arguments were set, and that null is passed on to SGVFactory
        // unchanged.
        return getArguments() != null ? Parcels.unwrap(getArguments().getParcelable(ARG_SGV_MODEL)) : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because setupActionBar, which is also called from
        // onHiddenChanged, needs its toolbar.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sgv_mock, container, false);
        setupActionBar();
        // requireContext throws if the fragment is not attached, but onCreateView runs only while
        // attached.
        binding.container.addView(SGVFactory.createViewWithLayoutType(requireContext(), getModel(),
                SGVFactory.LayoutParamType.MATCH_WIDTH));
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-installs this toolbar when the fragment becomes visible again, since another fragment
        // may have set its own action bar meanwhile.
        if (!hidden) {
            setupActionBar();
        }
    }

    private void setupActionBar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Does nothing before onCreateView sets the binding or while detached. The cast expects
        // the host to be an AppCompatActivity.
        if (activity != null && binding != null) {
            activity.setSupportActionBar(binding.toolbar.toolbar);
        }
    }
}
