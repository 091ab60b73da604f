/*
 * RecyclerView ListAdapter for OutboxItem rows. Its DiffUtil callback matches items by creation
 * time, key and sync state, and compares contents with equals. onCreateViewHolder inflates a
 * data-bound row and hands the holder whatever listener the adapter has at that moment.
 * onBindViewHolder calls bind, which sets the item, the colour scheme and the formatted creation
 * time, then shows or hides the action buttons according to sync state. Because the listener is
 * captured at holder creation, setListener must run before rows are created for clicks to reach
 * it.
 */
package app.offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.OutboxItemBinding;
import app.theme.ColorScheme;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.offline.OutboxItem;
import com.zennetec.sdk.offline.SyncStatus;

import java.text.DateFormat;
import java.util.Locale;

public class OutboxAdapter extends ListAdapter<OutboxItem, OutboxAdapter.OutboxViewHolder> {
    private static final DiffUtil.ItemCallback<OutboxItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<OutboxItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull OutboxItem oldItem, @NonNull OutboxItem newItem) {
            // Sync state is part of identity, so an item whose state changes is treated as removed
            // and inserted rather than updated in place.
            return oldItem.getCreatedAt().equals(newItem.getCreatedAt()) &&
                    oldItem.getKey().equals(newItem.getKey()) &&
                    oldItem.getSyncState().equals(newItem.getSyncState());
        }

        @Override
        public boolean areContentsTheSame(@NonNull OutboxItem oldItem, @NonNull OutboxItem newItem) {
            // This check runs only for pairs that areItemsTheSame matched, and it relies on
            // OutboxItem.equals.
            return oldItem.equals(newItem);
        }
    };

    public interface OutboxActionListener {
        void onResolve(OutboxItem action);
        void onDelete(OutboxItem action);
    }

    private final ColorScheme presenter;
    /**
     * The listener may be null. Holders check for that before forwarding a click, so a click with
     * no listener is ignored.
     */
    private OutboxActionListener listener;

    OutboxAdapter(ColorScheme presenter) {
        super(DIFF_CALLBACK);
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(@NonNull OutboxViewHolder holder, int position) {
        holder.bind(getItem(position), presenter);
    }

    @NonNull
    @Override
    public OutboxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        OutboxItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.row_outbox_action,
                parent, false);
        // Each holder keeps the listener present at its creation, so a later setListener does not
        // reach holders that already exist.
        return new OutboxViewHolder(binding, listener);
    }

    public void setListener(OutboxActionListener listener) {
        this.listener = listener;
    }

    static class OutboxViewHolder extends RecyclerView.ViewHolder {
        private final OutboxItemBinding binding;
        private final OutboxActionListener listener;
        /**
         * Each holder builds its own short date-and-time formatter for the default locale at the
         * time the holder is created.
         */
        private final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());

        OutboxViewHolder(@NonNull OutboxItemBinding binding, OutboxActionListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        private void onDeleteClicked(OutboxItem record, View ignore) {
            if(listener != null) {
                listener.onDelete(record);
            }
        }

        private void onResolveClicked(OutboxItem record, View ignore) {
            if(listener != null) {
                listener.onResolve(record);
            }
        }

        private void bindActions(Context context, OutboxItem record, boolean showResolve) {
            binding.leftBlock.button.setText(context.getString(R.string.action_delete));
            binding.rightBlock.button.setText(context.getString(R.string.resolve_sync_error));
            // Delete is always shown whenever the action row is visible; resolve is shown only
            // when showResolve is true.
            binding.rightBlock.button.setVisibility(showResolve ? View.VISIBLE : View.GONE);
            binding.actionLayout.setVisibility(View.VISIBLE);
            // Click listeners are replaced on every bind, so a recycled view acts on the record it
            // currently shows.
            binding.leftBlock.button.setOnClickListener(view -> onDeleteClicked(record, view));
            binding.rightBlock.button.setOnClickListener(view -> onResolveClicked(record, view));
        }

        public void bind(OutboxItem record, ColorScheme presenter) {
            Context context = binding.getRoot().getContext();
            binding.setItem(record);
            binding.setColorScheme(presenter);
            binding.statusView.setText(dateFormat.format(record.getCreatedAt()));
            // isSynced is checked first, so an item reporting synced gets both buttons whatever
            // its sync state. A SYNC_ERROR item gets delete only, and any other item gets no
            // actions.
            if(record.isSynced()) {
                bindActions(context, record,true);
            } else if(record.getSyncState() == SyncStatus.SYNC_ERROR) { // sync failed, show failure block
                bindActions(context, record,false);
            } else {
                // The row is hidden explicitly because a recycled view may still have the action
                // row visible from an earlier bind.
                binding.actionLayout.setVisibility(View.GONE);
            }

        }
    }

}
