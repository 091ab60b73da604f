/*
 * A RecyclerView holder base for document template cells. bind shows or hides the shared offline
 * marker, attaches click handlers to the root view, and then hands the type-specific content to
 * the subclass's bindItem. A root click, or a click on any view passed to setClickListener,
 * reports onCellSelected to the listener. A long click reports onCellClick instead. Both do
 * nothing when the holder was built without a listener. The action lookups map a cell's action
 * type to a description string and an icon, and most icons are tinted with the scheme's accent
 * color.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cells.CellListener;
import app.theme.ColorScheme;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.utils.ViewAnimationUtils;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

/**
 * B is the generated binding for the row layout and C is the cell model type that the subclass
 * accepts in bindItem.
 */
public abstract class BaseCellHolder<B extends ViewDataBinding, C extends Cell> extends RecyclerView.ViewHolder {

    /**
     * Found by id once, at construction. It is null when the row layout has no such view, and
     * updateOfflineState then does nothing.
     */
    private CornerOfflineCloudView offlineCloudView;
    private View offlineOutlineContainer;
    private final B binding;
    private final CellListener listener;
    /**
     * Package-private so that subclasses in this package, such as the text holder, can read the
     * accent color directly.
     */
    ColorScheme colorProvider;

    BaseCellHolder(B binding,
                   DocumentRepository documentRepository,
                   CellListener listener,
                   ColorScheme colorProvider) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        offlineCloudView = (CornerOfflineCloudView) binding.getRoot().findViewById(R.id.cornerOfflineCloud);
        offlineOutlineContainer = binding.getRoot().findViewById(R.id.offlineOutlineContainer);
        this.colorProvider = colorProvider;
    }

    BaseCellHolder(B binding,
                   CellListener listener,
                   ColorScheme colorProvider) {
        // Passes null as the repository. Subclasses that don't need one use this constructor.
        this(binding, null, listener, colorProvider);
    }


    private void onCellSelected(Cell cell, View view) {
        if (listener != null) {
            listener.onCellSelected(cell);
        }
    }

    private boolean onCellLongClick(Cell cell, View view) {
        if (listener != null) {
            listener.onCellClick(cell, view);
        }
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // after it.
        return true;
    }

    private void onCellButtonClick(Cell cell, View view) {
        if (listener != null) {
            listener.onCellSelected(cell);
        }
    }

    protected abstract void bindItem(C cell, B binding);

    public void bind(C cell) {

        updateOfflineState(cell.isModifiedOffline());
        // Holders are recycled, so the root listener must be cleared when the action is not valid.
        // Otherwise a tap would act on whichever cell this holder showed before.
        if (cell.hasValidAction()) {
            ViewAnimationUtils.setSelectableBackground(binding.getRoot());
            binding.getRoot().setOnClickListener(v -> onCellSelected(cell, v));
        } else {
            binding.getRoot().setOnClickListener(null);
        }

        // The long-click handler is attached whether or not the cell has a valid action.
        binding.getRoot().setOnLongClickListener(view -> onCellLongClick(cell, view));
        // Runs last so that subclasses can override the listeners and visibility set above.
        bindItem(cell, binding);
    }

    /**
     * Returns 0 for action types without a description, and callers treat 0 as "no description".
     * The shown callers reach this only after hasValidAction, because getAction() is dereferenced
     * without a check.
     */
    protected int getActionDescriptionId(Cell cell) {
        switch (cell.getAction().getType()) {
            case LOCATION:
                return R.string.form_location_icon;
            case EMAIL:
                return R.string.form_email_icon;
            case LINK:
                return R.string.form_link_icon;
            case PHONE:
                return R.string.form_phone_icon;
            case REDIRECTION:
                return R.string.form_arrow_icon;
            default:
                return 0;
        }
    }

    protected Drawable getActionIcon(Cell cell) {
        int res;
        switch (cell.getAction().getType()) {
            case LOCATION:
                res = R.drawable.ic_map_outline;
                break;
            case EMAIL:
                res = R.drawable.ic_envelope;
                break;
            case LINK:
                res = R.drawable.ic_web_link;
                break;
            case PHONE:
                res = R.drawable.ic_phone;
                break;
            case REDIRECTION:
                // The redirection arrow is returned as loaded, without the accent tint that the
                // other icons get.
                return ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_navigation_arrow);
            default:
                return null;
        }
        final Drawable icon = ContextCompat.getDrawable(itemView.getContext(), res);
        if (icon == null) {
            return null;
        }
        // SRC_IN keeps the icon's shape and replaces its color with the accent. For example, a
        // black envelope becomes an envelope in the accent color.
        icon.setColorFilter(colorProvider.getAccentColor(), PorterDuff.Mode.SRC_IN);
        return icon;
    }

    void updateOfflineState(boolean isModifedOffline) {
        if (offlineCloudView != null && offlineOutlineContainer != null) {
            offlineCloudView.setVisibility(isModifedOffline ? View.VISIBLE : View.GONE);

            if (isModifedOffline) {
                offlineOutlineContainer.setBackgroundResource(R.drawable.shape_offline_cell_background);
            } else {
                // Clearing the background matters for recycled holders, because the offline
                // outline would otherwise stay on a cell that is no longer offline-modified.
                offlineOutlineContainer.setBackground(null);
            }
        }
    }

    /**
     * Gives a child view the same selection behaviour as a root click. The text holder uses it for
     * a link-bearing message.
     */
    public void setClickListener(View view, C cell) {
        view.setOnClickListener(v -> onCellButtonClick(cell, v));
    }
}
