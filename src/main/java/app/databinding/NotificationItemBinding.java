/*
 * Binds a swipeable push-notification row. A theme view model colors the action view, and a
 * notification entity fills the texts, the content background and a styled status label. Setters
 * set bits in mDirtyFlags and request a rebind, and executeBindings updates only the view groups
 * whose bits changed. The binding has zero local fields, so only the two setters and invalidateAll
 * schedule work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.mobilesky.database.app.PushNotificationEntity;
import com.zennetec.mobilesky.utils.HexColorUtils;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;
import colors.ThemePalette;

public class NotificationItemBinding extends PushNotificationItemBinding  {

    /**
     * The layout has no include tags, so no included layouts are passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Views without binding expressions, looked up by id and stored at slots 7 to 9 of the
     * ten-slot array.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.swipe_layout_delete, 7);
        viewIdMap.put(R.id.trailing_actions_shadow, 8);
        viewIdMap.put(R.id.timestamp, 9);
    }
    // Bit set of bindings that still have to be rebound.
    private long mDirtyFlags = -1L;

    public NotificationItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }
    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means this binding observes nothing, which is why onFieldChange always
        // returns false. Slot 0, the root, becomes swipeLayout.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (SwipeLayout) bindings[0]
            , (FrameLayout) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (View) bindings[8]
            );
        // Clearing the tags removes the binding tags from views that are now mapped.
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.contentContainer.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        this.swipeLayout.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x1 is the theme, 0x2 the notification and 0x4 everything. executeBindings adds 0x8 to
     * 0x100 only to its local copy, to record which branch it took.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids return false. Id 124 is the same theme id that MapEditBinding and
     * ToolbarRecyclerBinding use.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (124 == variableId) {
                setViewModel((ColorScheme) variable);
            }
            else if (79 == variableId) {
                setNotification((PushNotificationEntity) variable);
            }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Example: a new theme sets 0x1, which hits only mask 0x5, so just the action view background
     * is redone.
     */
    @Override
    public void setViewModel(ColorScheme ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    /**
     * A new notification sets 0x2, which hits mask 0x6. All texts and the status and content
     * backgrounds are redone, while the action view keeps its color.
     */
    @Override
    public void setNotification(PushNotificationEntity Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep their defaults (0, false, null) when the notification or any nested part is
        // null, which leaves the matching texts empty.
        int viewModelActionBackgroundTint = 0;
        ThemePalette viewModel = mViewModel;
        String description = null;
        int colorToSet = 0;
        PushNotificationEntity notification = mNotification;
        PushNotificationEntity.Layout layout = null;
        String message = null;
        boolean isUnread = false;
        String status = null;
        String identifier = null;
        PushNotificationEntity.Layout.Details statusDetails = null;
        PushNotificationEntity.Layout.Details identifierDetails = null;
        PushNotificationEntity.Layout.Details descriptionDetails = null;
        PushNotificationEntity.Layout.Details.Style statusStyle = null;
        int fontColorToSet = 0;
        boolean isStatusStyleNull = false;
        int backgroundColorToSet = 0;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null theme leaves the tint at 0, which becomes a transparent ColorDrawable.
                if (viewModel != null) {
                    viewModelActionBackgroundTint = viewModel.getBackgroundTint();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (notification != null) {
                    layout = notification.layout;
                    message = notification.message;
                    isUnread = notification.isUnread;
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(isUnread) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Unread and read rows get different background colors, looked up from resources
                // on every notification change.
                colorToSet = getColorFromResource(contentContainer, isUnread ? R.color.unread_notification_background : R.color.read_notification_background);

                // Each label is read behind a null check, so a missing layout or details object
                // leaves that text null.
                if (layout != null) {
                    statusDetails = layout.status;
                    identifierDetails = layout.identifier;
                    descriptionDetails = layout.description;
                }

                if (statusDetails != null) {
                    status = statusDetails.label;
                    statusStyle = statusDetails.style;
                }

                if (identifierDetails != null) {
                    identifier = identifierDetails.label;
                }

                if (descriptionDetails != null) {
                    description = descriptionDetails.label;
                }

                // A non-null style sets 0x8 and 0x80, which enable parsing its background and font
                // colors below. A null style sets 0x10 and 0x100 instead.
                isStatusStyleNull = statusStyle == null;
                if((dirtyFlags & 0x6L) != 0) {
                    if(isStatusStyleNull) {
                            dirtyFlags |= 0x10L | 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L | 0x80L;
                    }
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // The style's font color string is parsed, with the secondary label color passed
                // in as the fallback.
                fontColorToSet = HexColorUtils.parseColorOrDefault(statusStyle != null ? statusStyle.fontColor : null,
                        getColorFromResource(statusView, R.color.text_secondary_label));
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // The style's background color string is parsed, with transparent passed in as the
                // fallback.
                backgroundColorToSet = HexColorUtils.parseColorOrDefault(statusStyle != null ? statusStyle.backgroundColor : null,
                        getColorFromResource(statusView, R.color.transparent));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Without a status style the default colors are used.
                if (isStatusStyleNull) {
                    backgroundColorToSet = getColorFromResource(statusView, R.color.transparent);
                    fontColorToSet = getColorFromResource(statusView, R.color.text_secondary_label);
                }
        } else {
                fontColorToSet = 0;
                backgroundColorToSet = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // titleView shows the description label, messageView the identifier label and dateView
            // the notification message.
            TextViewBindingAdapter.setText(this.titleView, description);
            TextViewBindingAdapter.setText(this.messageView, identifier);
            ViewBindingAdapter.setBackground(this.contentContainer, Converters.convertColorToDrawable(colorToSet));
            TextViewBindingAdapter.setText(this.dateView, message);
            // The status background, text and text color all come from the style or from the
            // defaults chosen above.
            ViewBindingAdapter.setBackground(this.statusView, Converters.convertColorToDrawable(backgroundColorToSet));
            TextViewBindingAdapter.setText(this.statusView, status);
            this.statusView.setTextColor(fontColorToSet);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.actionView, Converters.convertColorToDrawable(viewModelActionBackgroundTint));
        }
    }
}
