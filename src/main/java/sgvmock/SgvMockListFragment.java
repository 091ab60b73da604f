/*
 * Shows a scrolling list of models read from the fragment arguments, each drawn into a card by
 * SGVFactory inside a RecyclerView. Tapping a card builds a destination with
 * SgvMockFragment.createDestination and pushes it through the host activity's navigator, so that
 * model opens on its own screen. The header layout's toolbar is made the activity's action bar
 * when the view is created and each time the fragment is shown again.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import org.parceler.Parcels;

import app.activity.FragmentStackManagerProvider;
import app.databinding.CardBinding;
import app.databinding.RecyclerBaseBinding;
import app.sgv2.SGVFactory;

import java.util.Collections;
import java.util.List;

/**
 * Lists the SGV models passed in the arguments, each rendered in a card; tapping a card opens it
 * alone in {@link SgvMockFragment}.
 */
public class SgvMockListFragment extends Fragment {
    private static final String ARG_SGV_MODELS = "SGV_MODELS";

    private RecyclerBaseBinding binding;

    /**
     * Missing arguments and a missing list both yield an empty list, so the adapter never receives
     * null.
     */
    private List<SGVModel> getModels() {
        List<SGVModel> models = getArguments() != null
                ? Parcels.unwrap(getArguments().getParcelable(ARG_SGV_MODELS)) : null;
        return models != null ? models : Collections.emptyList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sgv_mock_list, container, false);
        setupActionBar();
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the list once, at view creation, and the list is not reloaded
        // afterwards.
        binding.list.setAdapter(new MockAdapter(getModels()));
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-installs the header toolbar when the fragment is shown again, because another
        // fragment may have replaced the action bar while this one was hidden.
        if (!hidden) {
            setupActionBar();
        }
    }

    private void setupActionBar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Skipped before the binding exists or while detached from an activity.
        if (activity != null && binding != null) {
            activity.setSupportActionBar(binding.headerLayout.toolbar);
        }
    }

    private void openModel(SGVModel model) {
        // Taps are silently ignored when the host activity does not provide a navigator.
        if (getActivity() instanceof FragmentStackManagerProvider) {
            ((FragmentStackManagerProvider) getActivity()).getNavigatorProvider().get()
                    .push(SgvMockFragment.createDestination(model));
        }
    }

    /**
     * A non-static inner class, so the click listener can call the fragment's openModel directly.
     */
    private class MockAdapter extends RecyclerView.Adapter<MockAdapter.CardViewHolder> {
        private final List<SGVModel> models;

        class CardViewHolder extends RecyclerView.ViewHolder {
            final CardBinding binding;

            CardViewHolder(CardBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        MockAdapter(List<SGVModel> models) {
            this.models = models;
        }

        @NonNull
        @Override
        public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CardViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.row_sgv_card_mock, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
            SGVModel model = models.get(position);
            // A recycled holder still carries the previous model's view, so the card is emptied
            // first; without this, views from earlier binds would stack up inside one card.
            holder.binding.card.removeAllViews();
            // A fresh view is built on every bind rather than reusing the recycled one.
            holder.binding.card.addView(SGVFactory.createView(holder.itemView.getContext(), model));
            // The listener captures this position's model and replaces the one set by the holder's
            // previous bind.
            holder.binding.card.setOnClickListener(v -> openModel(model));
        }

        @Override
        public int getItemCount() {
            return models.size();
        }
    }
}
