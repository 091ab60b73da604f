/*
 * Shows push notification entities in a RecyclerView as swipeable rows. The list is diffed by
 * notification id and by equality. Each new row gets a swipe listener tied to the one
 * SwipeLayoutManager held here. Binding puts the entity, the color scheme and a relative received
 * time into the row. Delete and content taps go to the listener the row captured when it was
 * created, so setListener has to be called before any rows are created.
 */
package ui.pushnotifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.mobilesky.database.app.PushNotificationEntity;
import com.zennetec.mobilesky.utils.DateTimeUtils;
import com.zennetec.requestor.mam.blackberry.R;

import app.databinding.PushNotificationItemBinding;

import javax.inject.Inject;

import app.screen.SwipeLayoutManager;

import app.theme.ColorScheme;

public class PushNotificationAdapter extends ListAdapter<PushNotificationEntity, PushNotificationAdapter.ItemViewHolder> {

    /**
     * Rows count as the same item when notificationId matches by ==, and a row is rebound only
     * when equals reports that the entity changed.
     */
    private final static DiffUtil.ItemCallback<PushNotificationEntity> diffCallback = new DiffUtil.ItemCallback<PushNotificationEntity>() {
        @Override
        public boolean areItemsTheSame(PushNotificationEntity oldItem, PushNotificationEntity newItem) {
            return oldItem.notificationId == newItem.notificationId;
        }

        @Override
        public boolean areContentsTheSame(PushNotificationEntity oldItem, PushNotificationEntity newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Handed to each row's swipe listener, so all rows report their swipes to this single manager.
     */
    private SwipeLayoutManager swipeItemManager = new SwipeLayoutManager();

    private PushNotificationActionListener listener;

    /**
     * Color scheme bound into each row as its view model.
     */
    private ColorScheme presenter;

    @Inject
    PushNotificationAdapter(ColorScheme presenter) {
        super(diffCallback);

        this.presenter = presenter;
    }

    public void setListener(PushNotificationActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PushNotificationItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.row_push_notification, parent, false);
        binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        binding.swipeLayout.addSwipeListener(new SwipeLayoutManager.SwipeListener(swipeItemManager));
        // The listener field is read here, once per row, so a listener set later does not reach
        // rows that already exist.
        return new ItemViewHolder(binding, listener, presenter);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        PushNotificationEntity entity = this.getItem(position);
        holder.bind(entity);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final PushNotificationItemBinding binding;
        private final PushNotificationActionListener listener;

        private ColorScheme presenter;

        ItemViewHolder(PushNotificationItemBinding binding, PushNotificationActionListener listener,
                       ColorScheme presenter) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
            this.presenter = presenter;
        }

        /**
         * Click handlers are set again on each bind because holders are recycled. Each lambda
         * captures the entity for the current position, so a tap acts on what the row shows now.
         */
        public void bind(PushNotificationEntity notification) {
            binding.setNotification(notification);
            binding.setViewModel(presenter);
            binding.deleteContainer.setOnClickListener(view -> onDeleteClick(notification, view));
            binding.contentContainer.setOnClickListener(view -> onOpenClick(notification, view));
            // The relative time is computed at bind time, so it only updates when the row is bound
            // again.
            binding.detailView.setText(DateTimeUtils.toRelativeTimeString(notification.dateReceived));
        }

        private void onDeleteClick(PushNotificationEntity notification, View view) {
            // The tap is ignored when no listener was set at the time the row was created.
            if (null != listener ) listener.onDelete(notification);
        }

        private void onOpenClick(PushNotificationEntity notification, View view) {
            if (null != listener ) listener.onOpen(notification);
        }

    }
}
