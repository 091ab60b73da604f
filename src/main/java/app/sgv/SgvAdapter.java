/*
 * Backs a RecyclerView list that mixes section headers, SGV item rows, a loading row and a
 * pagination-lock row, each held as a ListItem tagged with an ItemType. getItemViewType maps
 * headers, loaders and locks to -1, -2 and -3, and maps SGV rows to a positive type ID from
 * ViewTypeRegistry or to 0. onCreateViewHolder then builds the matching holder, creating an SGV
 * root view from the registered model. updateItems diffs the old and new lists, swaps the
 * contents, registers item views and dispatches the changes. SgvViewHolder binds each row with up
 * to three swipe buttons per side and routes taps to listeners set through setters.
 */
package app.sgv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.mobilesky.ui.theming.ThemeDecorationMapper;
import com.zennetec.mobilesky.utils.ActionDispatcher;
import com.zennetec.mobilesky.utils.ViewAnimationUtils;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import app.actions.RetryAction;
import app.alp.ActionListener;
import app.alp.QuickActionsSheet;
import app.databinding.ImageOnlyBinding;
import app.databinding.LoaderRowBinding;
import app.databinding.SgvItemBinding;
import app.databinding.TextLabelBinding;
import kotlin.Unit;
import app.params.PerformanceTrace;
import app.params.PerformanceTrace.RenderSingleItem;
import app.params.TraceBundleFactory;
import app.performance.PerformanceTraceLogger;
import app.screen.SwipeLayoutManager;
import app.sgv2.SGVContainerView;
import app.sgv2.SGVFactory;
import app.sgv2.SgvViewBuilder;
import app.support.AccessibilityHelper;
import app.theme.ColorScheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class SgvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItems returns this same list object, and updateItems clears and refills it in place.
     */
    protected List<ListItem> items = new ArrayList<>();

    /**
     * Static, so one selection is shared by every adapter instance and read by the static holders
     * through getSelectedId. bindRow resets it to empty after animating the matching row, so the
     * highlight plays once.
     */
    private static String selectedId = "";

    private QuickActionsSheet.ButtonsListener menuListener;
    private SwipeLayoutManager swipeSettings = new SwipeLayoutManager();
    private RetryAction paginationListener;
    private ColorScheme host;
    private ItemActionListener itemListener;
    private ActionListener actionListener;
    private ServerPropertiesPreferences sgvProperties;
    private ViewTypeRegistry viewTypeRegistry = new ViewTypeRegistry();
    /**
     * Passed to bindRow as rowBg and used there as the row frame's background resource; the
     * default -1 makes rows use the gray-on-white ripple.
     */
    private int selectedIndex = -1;

    /**
     * The index last reported to defaultListener. It starts at 0, so a default row found at index
     * 0 returns true from updateItems without a callback.
     */
    private int defaultPosition;
    private DefaultPositionListener defaultListener;
    private PerformanceTraceLogger eventListener;

    /**
     * Base class of the different possible rows in the list.
     */
    public static class ListItem {
        /**
         * Fixed at construction; getItemViewType and the diff callback switch on it to decide
         * which subclass to cast to.
         */
        private ItemType type;

        ListItem(ItemType type) {
            this.type = type;
        }

        /**
         * Each value has one subclass and one view type: HEADER is -1, LOADER -2, PAGINATION_LOCK
         * -3, and SGV is 0 or a registered positive ID.
         */
        public enum ItemType {
            HEADER, SGV, LOADER, PAGINATION_LOCK
        }

        public ItemType getType() {
            return type;
        }

        /**
         * The subclass constructors are package-private, so code outside this package builds rows
         * through these factories.
         */
        public static SgvItemRow createSgvItem(SGVItem item) {
            return new SgvItemRow(item);
        }

        public static HeaderItem createHeader(String header) {
            return new HeaderItem(header);
        }

        public static LoaderItem createLoader() {
            return new LoaderItem();
        }

        public static PaginationLockItem createPaginationLock() {
            return new PaginationLockItem();
        }
    }

    /**
     * The wrapped item's ID identifies the row when diffing, and its view ID picks the row's view
     * type.
     */
    public static class SgvItemRow extends ListItem {
        private SGVItem sgvItem;

        SgvItemRow(SGVItem item) {
            super(ItemType.SGV);
            this.sgvItem = item;
        }

        public SGVItem getSgvItem() {
            return sgvItem;
        }
    }

    public static class HeaderItem extends ListItem {
        private String text;

        HeaderItem(String text) {
            super(ItemType.HEADER);
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Carries no data. The diff callback never matches two loader rows or two lock rows, so on
     * each update they are removed and inserted again rather than kept.
     */
    public static class LoaderItem extends ListItem {
        LoaderItem() {
            super(ItemType.LOADER);
        }
    }

    public static class PaginationLockItem extends ListItem {
        PaginationLockItem() {
            super(ItemType.PAGINATION_LOCK);
        }
    }

    /**
     * Enum/class which describes which side the actions are on.
     */
    enum ActionSide {
        /**
         * The string value is what onActionInvoked receives for the side.
         */
        LEFT("Left"),
        RIGHT("Right");

        private String stringValue;

        ActionSide(String stringVal) {
            stringValue = stringVal;
        }

        @Override
        public String toString() {
            return stringValue;
        }
    }

    /**
     * A class which handles the view type IDs associated with items in the list.
     * A registered view ID keeps its type ID unless its root view model changes.
     */
    public static class ViewTypeRegistry {
        /**
         * Maps view IDs to their view type IDs.
         */
        private final Map<String, Integer> idToPosition = new HashMap<>();
        /**
         * Holds the latest root model for each registered view ID; containsView checks this map.
         */
        private final Map<String, SGVModel> idToModel = new HashMap<>();

        /**
         * Unboxes the stored Integer, so an unregistered ID throws NullPointerException;
         * getItemViewType calls containsView first.
         */
        public int getPosition(String viewId) {
            return idToPosition.get(viewId);
        }

        /**
         * Reverse lookup by a linear scan over the entries. Each type ID is handed out once, so at
         * most one entry matches. A positive ID held by no entry makes get() throw
         * NoSuchElementException.
         */
        public SGVModel getModel(int position) {
            if (position == 0) {
                // bare sgv item type, use fallback view
                return null;
            }
            String viewId = idToPosition.entrySet().stream()
                    .filter(entry -> entry.getValue().equals(position))
                    .findFirst()
                    .get().getKey();
            return idToModel.get(viewId);
        }

        /**
         * A new view ID, or one whose root model no longer equals the stored one, gets the current
         * maximum type ID plus one. For example, registering A with m1 and then B with m2 gives
         * A=1 and B=2. Registering A again with m3 gives A=3 while B stays 2. Type 1 is never
         * handed out again, so holders built for the old model are not reused for the new one.
         */
        public void register(List<ItemView> views) {
            if (views.isEmpty()) {
                return;
            }

            int n = views.size();
            for (int i = 0; i < n; i++) {
                ItemView next = views.get(i);
                String id = next.getId();
                SGVModel existingModel = idToModel.get(id);
                SGVModel model = next.getRootView();
                // A new or changed view gets a fresh type ID.
                if (!idToModel.containsKey(id) || !Objects.equals(existingModel, model)) {
                    // An empty map starts from 0, so the first ID gets 1 and 0 stays free for rows
                    // that use the fallback view.
                    int newPosition = idToPosition.values().isEmpty() ? 0 : Collections.max(idToPosition.values());
                    idToPosition.put(id, newPosition + 1);
                }
                // The model is stored even when unchanged, so the latest instance is kept under
                // the same type ID.
                idToModel.put(id, model);
            }
        }

        public boolean containsView(String viewId) {
            return idToModel.containsKey(viewId);
        }
    }

    /**
     * Diff Callback used to calculate changes to the underlying data set.
     */
    public class ItemDiffCallback extends DiffUtil.Callback {
        /**
         * These are references, not copies. updateItems passes its own items list as oldItems, so
         * the diff must be computed before that list is cleared.
         */
        private List<ListItem> oldItems;
        private List<ListItem> newItems;

        ItemDiffCallback(List<ListItem> oldItems, List<ListItem> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            ListItem oldItem = oldItems.get(oldItemPosition);
            ListItem newItem = newItems.get(newItemPosition);
            if (oldItem.type == newItem.type) {
                if (oldItem.type == ListItem.ItemType.HEADER) {
                    String oldHeaderText = ((HeaderItem) oldItem).getText();
                    String newHeaderText = ((HeaderItem) newItem).getText();
                    return TextUtils.equals(oldHeaderText, newHeaderText);
                } else if (oldItem.type == ListItem.ItemType.SGV) {
                    String oldItemId = ((SgvItemRow) oldItem).sgvItem.getId();
                    String newItemId = ((SgvItemRow) newItem).sgvItem.getId();
                    return TextUtils.equals(oldItemId, newItemId);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            ListItem oldItem = oldItems.get(oldItemPosition);
            ListItem newItem = newItems.get(newItemPosition);
            if (oldItem.type == newItem.type) {
                if (oldItem.type == ListItem.ItemType.HEADER) {
                    String oldHeaderText = ((HeaderItem) oldItem).getText();
                    String newHeaderText = ((HeaderItem) newItem).getText();
                    return TextUtils.equals(oldHeaderText, newHeaderText);
                } else if (oldItem.type == ListItem.ItemType.SGV) {
                    SGVItem oldSgvItem = ((SgvItemRow) oldItem).sgvItem;
                    SGVItem newSgvItem = ((SgvItemRow) newItem).sgvItem;
                    return Objects.equals(oldSgvItem, newSgvItem);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Static so that SgvViewHolder, a static nested class, can read the shared selection.
     */
    static String getSelectedId() {
        return selectedId;
    }

    public SgvAdapter(ColorScheme host) {
        this.host = host;
    }

    /**
     * Stores the ID statically, then requests a rebind of every SGV row whose item ID equals it,
     * so bindRow can play the highlight. An empty string only clears the selection and notifies
     * nothing; a null ID throws on isEmpty.
     */
    public void setSelectedId(String selectedId) {
        SgvAdapter.selectedId = selectedId;
        if (!selectedId.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                SGVItem item;
                if (items.get(i).getType() == ListItem.ItemType.SGV
                        && (item = ((SgvItemRow) items.get(i)).getSgvItem()).getId().equals(selectedId)) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /**
     * Nothing is notified here, so the new background applies only as rows are next bound.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextLabelBinding binding;

        HeaderViewHolder(TextLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindTitle(String title) {
            binding.label.setText(title);
        }
    }

    public static class LoaderViewHolder extends RecyclerView.ViewHolder {
        LoaderViewHolder(LoaderRowBinding binding) {
            super(binding.getRoot());
        }
    }

    /**
     * The retry listener is captured when the holder is created. A later setPaginationListener
     * call reaches only holders created after it.
     */
    public static class PaginationLockViewHolder extends RecyclerView.ViewHolder {
        PaginationLockViewHolder(ImageOnlyBinding binding, RetryAction listener) {
            super(binding.getRoot());
            binding.getRoot().setOnClickListener(v -> onRowClick(listener, v));
        }

        /**
         * With no listener set, a tap on the lock row does nothing.
         */
        private static void onRowClick(RetryAction listener, View v) {
            if (listener != null) {
                listener.run();
            }
        }
    }

    /**
     * Interface used by classes to indicate the position of the first default item in the list.
     *
     */
    public interface DefaultPositionListener {
        /**
         * Called from updateItems with the index of the first default SGV row, but only when that
         * index differs from the last one reported.
         */
        void onDefaultPositionChanged(int position);
    }

    /**
     * ViewHolder for an SGV item row with swipe action buttons.
     */
    public static class SgvViewHolder extends RecyclerView.ViewHolder {
        private final SgvItemBinding binding;
        private final SGVContainerView sgvView;
        private ColorScheme host;
        /**
         * Pixel widths and heights are read from resources once per holder in the constructor.
         */
        private int buttonWidth;
        /**
         * Zero means not yet computed. limitButtonWidths fills it on first use and keeps it for
         * the holder's life, so the orientation at that moment decides the limit.
         */
        private int maxButtonWidth = 0;
        private int shadowHeight = 0;
        private int bulletSize = 0;
        /**
         * Incremented on every bind; only the first bind of a holder logs the single-item metadata
         * bundle.
         */
        private long bindCount;
        private PerformanceTraceLogger eventListener;

        SgvViewHolder(
                SgvItemBinding binding,
                SGVContainerView buildView,
                ColorScheme host,
                PerformanceTraceLogger logger,
                ServerPropertiesPreferences properties
        ) {
            super(binding.getRoot());
            this.binding = binding;
            this.sgvView = buildView;
            this.host = host;
            Resources resources = binding.getRoot().getContext().getResources();
            buttonWidth = resources.getDimensionPixelSize(R.dimen.swipe_menu_button_width);
            shadowHeight = resources.getDimensionPixelSize(R.dimen.swipe_menu_shadow_height);
            bulletSize = resources.getDimensionPixelSize(R.dimen.swipe_menu_bullet_size);
            eventListener = logger;
        }

        public void bindRow(int position, SGVItem sgvItem, ItemActionListener listener, ActionListener actionListener, QuickActionsSheet.ButtonsListener menuListener, int rowBg) {
            // The increment runs on every call. The bundle is logged only when the count reaches 1
            // with both an item and a logger, so a first bind without a logger never logs later.
            if (++bindCount == 1L && sgvItem != null && eventListener != null) {
                eventListener.logMetadataBundle(
                        TraceBundleFactory.INSTANCE.createSingleItemView(sgvItem.getId()));
            }
            binding.setPosition(position);
            binding.setItem(sgvItem);
            binding.setViewModel(host);
            // Rows are recycled, so the background is reset on each bind.
            itemView.setBackgroundColor(Color.TRANSPARENT);

            binding.divider.setVisibility(GONE);

            // Restricted rows show only the container and cannot be swiped. The early return also
            // skips buttons, backgrounds, selection, the click listener and reportImpressions.
            if (sgvItem.isRestrictedAccess()) {
                binding.container.setVisibility(VISIBLE);
                binding.frame.setVisibility(GONE);
                binding.swipeLayout.setSwipeEnabled(false);
                return;
            }

            binding.container.setVisibility(GONE);
            binding.frame.setVisibility(VISIBLE);
            // Zombie rows still get their buttons bound but cannot be swiped open.
            binding.swipeLayout.setSwipeEnabled(!sgvItem.isZombie());

            // Leading buttons fill titleView, detailView and statusView as left, middle and right,
            // with placeholder sized for them. Trailing buttons use subtitleView, valueView and
            // footerView with overlay.
            bindButtons(sgvItem, sgvItem.getVisibleLeadingButtons(), listener, actionListener, binding.titleView, binding.detailView, binding.statusView, binding.placeholder, ActionSide.LEFT);
            bindButtons(sgvItem, sgvItem.getVisibleTrailingButtons(), listener, actionListener, binding.subtitleView, binding.valueView, binding.footerView, binding.overlay, ActionSide.RIGHT);

            // Zombie styling wins over rowBg, and rowBg wins over the default ripple.
            if (sgvItem.isZombie()) {
                binding.frame.setBackgroundResource(R.drawable.phantom_bg);
            } else if(rowBg != -1) {
                binding.frame.setBackgroundResource(rowBg);
            } else {
                binding.frame.setBackgroundResource(R.drawable.ripple_gray_on_white);
            }

            // The shared selection is cleared before animating, so a later rebind of this row, for
            // example after scrolling, does not animate again.
            if (sgvItem.getId().equals(getSelectedId())) {
                selectedId = "";
                ViewAnimationUtils.animateBackgroundColor(binding.frame);
            }

            sgvView.applyDecoration(sgvItem, ThemeDecorationMapper.Companion.fromColors(host));
            ViewAnimationUtils.setSelectableBackground(sgvView);
            sgvView.setOnSGVIewClickListener((builder, actions) -> showActionPicker(sgvItem, listener, menuListener, builder, actions));

            reportImpressions();
        }

        /**
         * Returns Unit so it can serve as the lambda ActionDispatcher expects; it only forwards
         * the chosen action to the listener.
         */
        private static Unit runAction(ItemActionListener listener, ActionModel actionModel, SGVItem item) {
            listener.onActionClicked(item, actionModel);
            return Unit.INSTANCE;
        }

        /**
         * A new dispatcher is made per tap. Chosen actions reach listener.onActionClicked, and
         * menuListener is passed along for the action sheet.
         */
        private static void showActionPicker(SGVItem item, ItemActionListener listener, QuickActionsSheet.ButtonsListener menuListener, SgvViewBuilder builder, List actions) {
            new ActionDispatcher().dispatchAction(item, actions, (actionModel, sgvItem) -> runAction(listener, actionModel, sgvItem), menuListener);
        }

        /**
         * Helper method to bind a set of action buttons to a row
         * @param sgvItem Item being bound to row
         * @param buttons Action buttons being bound
         * @param listener Item Action Listener that should be called if a button is clicked
         * @param actionListener Listener told about the invoked action and its side if a button is clicked
         * @param leftButton TextView for the button located on the left
         * @param middleButton TextView for the button located in the center
         * @param rightButton TextView for the button located on the right
         */
        private void bindButtons(SGVItem sgvItem, List<ActionButtonModel> buttons, ItemActionListener listener, ActionListener actionListener, TextView leftButton, TextView middleButton, TextView rightButton, View placeholder, ActionSide actionSide) {
            // The three views fill in order and missing buttons hide the rest. With 2 buttons,
            // left and middle show and right is gone. With 5 buttons, left and middle show buttons
            // 0 and 1, and right shows bullets that open buttons 2 to 4.
            if (buttons.size() > 0) {
                ActionButtonModel button = buttons.get(0);
                applyButtonStyle(leftButton);
                leftButton.setText(button.getTitle());
                leftButton.setVisibility(VISIBLE);
                // The width limit is applied to all three views whenever at least one button
                // exists; with no buttons they are all hidden anyway.
                limitButtonWidths(leftButton, middleButton, rightButton);
                applyButtonColor(leftButton, button, host.getFirstActionColor());
                // A button with no valid action is dimmed to half opacity and its click listener
                // is cleared, so a recycled view does not keep an earlier row's handler.
                if (button.hasValidAction()) {
                    leftButton.setAlpha(1.0f);
                    leftButton.setOnClickListener(new ButtonClickListener(this, listener, sgvItem, button, actionListener, actionSide));
                } else {
                    leftButton.setAlpha(0.5f);
                    leftButton.setOnClickListener(null);
                }
            } else {
                leftButton.setVisibility(GONE);
                middleButton.setVisibility(GONE);
                rightButton.setVisibility(GONE);
            }
            if (buttons.size() > 1) {
                ActionButtonModel button = buttons.get(1);
                applyButtonStyle(middleButton);
                middleButton.setText(button.getTitle());
                middleButton.setVisibility(VISIBLE);
                applyButtonColor(middleButton, button, host.getSecondActionColor());
                if (button.hasValidAction()) {
                    middleButton.setAlpha(1.0f);
                    middleButton.setOnClickListener(view -> onSecondButtonClick(listener, sgvItem, button, actionListener, actionSide, view));
                } else {
                    middleButton.setAlpha(0.5f);
                    middleButton.setOnClickListener(null);
                }
            } else {
                middleButton.setVisibility(GONE);
                rightButton.setVisibility(GONE);
            }
            if (buttons.size() > 2) {
                ActionButtonModel button = buttons.get(2);
                boolean extraButtons = buttons.size() > 3;
                applyButtonStyle(rightButton);
                if (extraButtons) {
                    // The span end 3 equals the length of the three-bullet string.
                    // AbsoluteSizeSpan with an int takes the size in pixels, which matches
                    // bulletSize from getDimensionPixelSize.
                    Spannable bullets = new SpannableString("•••");
                    bullets.setSpan(new AbsoluteSizeSpan(bulletSize), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    rightButton.setText(bullets);
                } else {
                    rightButton.setText(button.getTitle());
                }
                rightButton.setVisibility(VISIBLE);
                applyButtonColor(rightButton, button, host.getThirdActionColor());
                // The overflow button is wired whatever button 2's hasValidAction says, and it
                // reports button 2's action model to the ActionListener.
                if (extraButtons) {
                    rightButton.setOnClickListener(view -> onMoreButtonClick(listener, buttons, sgvItem, actionListener, button, actionSide, view));
                } else if (button.hasValidAction()) {
                    rightButton.setAlpha(1.0f);
                    rightButton.setOnClickListener(view -> onThirdButtonClick(listener, sgvItem, button, actionListener, actionSide, view));
                } else {
                    rightButton.setAlpha(0.5f);
                    rightButton.setOnClickListener(null);
                }
            } else {
                rightButton.setVisibility(GONE);
            }

            // One buttonWidth per visible slot, capped at three. For example, 5 buttons give 3 *
            // buttonWidth, and 0 buttons give width 0.
            int placeholderWidth = Math.min(buttons.size(), 3) * this.buttonWidth;
            placeholder.setLayoutParams(new FrameLayout.LayoutParams(placeholderWidth, shadowHeight));
        }

        /**
         * The swipe layout closes on every tap, even when no listener is set. The ActionListener
         * is told only when the ItemActionListener is non-null.
         */
        private void onFirstButtonClick(ItemActionListener listener, SGVItem sgvItem, ActionButtonModel button, ActionListener actionListener, ActionSide actionSide, View view) {
            binding.swipeLayout.close();

            if (listener != null) {
                listener.onActionClicked(sgvItem, button.getActionModel());
                if (actionListener != null) {
                    actionListener.onActionInvoked(button.getActionModel(), actionSide.toString());
                }
            }
        }

        private void onSecondButtonClick(ItemActionListener listener, SGVItem sgvItem, ActionButtonModel button, ActionListener actionListener, ActionSide actionSide, View view) {
            binding.swipeLayout.close();
            if (listener != null) {
                listener.onActionClicked(sgvItem, button.getActionModel());
                if (actionListener != null) {
                    actionListener.onActionInvoked(button.getActionModel(), actionSide.toString());
                }
            }
        }

        private void onMoreButtonClick(ItemActionListener listener, List buttons, SGVItem sgvItem, ActionListener actionListener, ActionButtonModel button, ActionSide actionSide, View view) {
            binding.swipeLayout.close();
            if (listener != null) {
                // Passes buttons from index 2 to the end, the one under the bullets and every
                // later one, copied into a new ArrayList rather than as a subList view.
                listener.onSubActionsClicked(sgvItem, new ArrayList<>(buttons.subList(2, buttons.size())));
                if (actionListener != null) {
                    actionListener.onActionInvoked(button.getActionModel(), actionSide.toString());
                }
            }
        }

        private void onThirdButtonClick(ItemActionListener listener, SGVItem sgvItem, ActionButtonModel button, ActionListener actionListener, ActionSide actionSide, View view) {
            binding.swipeLayout.close();
            if (listener != null) {
                listener.onActionClicked(sgvItem, button.getActionModel());
                if (actionListener != null) {
                    actionListener.onActionInvoked(button.getActionModel(), actionSide.toString());
                }
            }
        }

        /**
         * Colors the button based on the style model set for the button
         * @param buttonView Button view to be colored
         * @param button Button being colored
         * @param defaultColor the default button color
         */
        private void applyButtonColor(TextView buttonView, ActionButtonModel button, int defaultColor) {
            // Starts from the positional color passed in. A POSITIVE or DESTRUCTIVE style replaces
            // it with the host's matching color, and any other style or a null style keeps it.
            int color = defaultColor;
            if (button.getStyleName() != null) {
                switch (button.getStyleName()) {
                    case POSITIVE:
                        color = host.getPositiveActionColor();
                        break;
                    case DESTRUCTIVE:
                        color = host.getDestructiveActionColor();
                        break;
                }
            }
            int buttonRipple = buttonView.getResources().getColor(R.color.ripple_grey);
            ColorStateList rippleColors = ColorStateList.valueOf(buttonRipple);
            ColorDrawable rippleBackdrop = new ColorDrawable(color);
            // An opaque white mask bounds the grey ripple to the whole button area, drawn over the
            // solid color backdrop.
            ColorDrawable buttonMask = new ColorDrawable(Color.WHITE);
            RippleDrawable background = new RippleDrawable(rippleColors, rippleBackdrop, buttonMask);
            buttonView.setBackground(background);
        }

        /**
         * Limits the width of the button, depending on device orientation, so
         * that the sum of the widths of all buttons is at most 60% in landscape and 90% in portrait
         * @param leftButton Left button being limited
         * @param middleButton Middle button being limited
         * @param rightButton Right button being limited
         */
        private void limitButtonWidths(TextView leftButton, TextView middleButton, TextView rightButton) {
            // Splits a share of the screen width evenly over three buttons, truncating by integer
            // division. A 1080 px portrait screen gives 1080 * 90 / 100 / 3 = 324 px, and a 1920
            // px landscape screen gives 1920 * 60 / 100 / 3 = 384 px.
            if (maxButtonWidth == 0) {
                DisplayMetrics metrics = new DisplayMetrics();
                int widthRatio;
                // Requires the button's context to be an Activity; any other context throws
                // ClassCastException here.
                Activity activity = (Activity) leftButton.getContext();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                if (leftButton.getContext().getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_PORTRAIT) {
                    widthRatio = 90;
                }
                else {
                    widthRatio = 60;
                }
                maxButtonWidth = metrics.widthPixels * widthRatio / 100 / 3;
            }
            leftButton.setMaxWidth(maxButtonWidth);
            middleButton.setMaxWidth(maxButtonWidth);
            rightButton.setMaxWidth(maxButtonWidth);
        }

        @SuppressLint("WrongConstant")
        private void applyButtonStyle(TextView button) {
            button.setTypeface(Typeface.create("roboto_medium", Typeface.NORMAL));
            float fontSize = button.getContext().getResources()
                    .getDimension(com.zennetec.nowchat.R.dimen.text_size_14_default);
            // getDimension already returns pixels, so the size is passed as PX and not scaled
            // again.
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }

        /**
         * Runs on every bind that is not restricted and stops the list-load, list-render,
         * item-creation and item-render traces when a logger is present.
         */
        private void reportImpressions() {
            if (eventListener != null) {
                eventListener.stopTrace(PerformanceTrace.LoadList.INSTANCE);
                eventListener.stopTrace(PerformanceTrace.RenderList.INSTANCE);
                eventListener.stopTrace(PerformanceTrace.CreateSingleItemView.INSTANCE);
                eventListener.stopTrace(RenderSingleItem.INSTANCE);
            }
        }

        /**
         * Static entry point for ButtonClickListener, which cannot call the private
         * onFirstButtonClick itself.
         */
        public static void handleButtonClick(SgvViewHolder holder, ItemActionListener listener, SGVItem sgvItem, ActionButtonModel button, ActionListener actionListener, ActionSide actionSide, View view) {
            holder.onFirstButtonClick(listener, sgvItem, button, actionListener, actionSide, view);
        }
    }

    /**
     * Read on every bind and on every row click, so changing it affects rows as they are next
     * bound or tapped.
     */
    public void setItemListener(ItemActionListener listener) {
        itemListener = listener;
    }

    public void setMenuListener(QuickActionsSheet.ButtonsListener listener) {
        menuListener = listener;
    }

    public void setPaginationListener(RetryAction action) {
        paginationListener = action;
    }

    /**
     * Each holder gets the logger at creation, so a later change reaches only holders created
     * afterwards.
     */
    public void setEventListener(PerformanceTraceLogger listener) {
        eventListener = listener;
    }

    /**
     * Passed to SGVFactory and to each holder at creation time, so it should be set before rows
     * are created.
     */
    public void setProperties(ServerPropertiesPreferences properties) {
        this.sgvProperties = properties;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Pagination-lock and loader rows have nothing to bind per position.
        if (viewType == -3) {
            return;
        }
        if (viewType == -2) {
            return;
        }
        if (viewType == -1) {
            ((HeaderViewHolder) holder).bindTitle(((HeaderItem) items.get(position)).text);
        } else {
            SgvViewHolder sgvHolder = (SgvViewHolder) holder;
            Context context = holder.itemView.getContext();
            // Builds the accessibility position text from a 1-based index and the total count; for
            // example, position 0 of 10 items passes 1 and 10.
            String index = context.getString(R.string.list_index, position + 1, getItemCount());

            final SGVItem sgvItem = ((SgvItemRow) items.get(position)).sgvItem;
            sgvHolder.bindRow(position, sgvItem, itemListener, actionListener, menuListener, selectedIndex);

            boolean importantForAccessibility = sgvHolder.sgvView.isImportantForAccessibility();

            // itemListener is dereferenced here, so it must be set before a ListTemplateItem row
            // is bound.
            if (sgvItem instanceof ListTemplateItem && !itemListener.isItemClickable(sgvItem)) {
                // list template items the listener does not accept get no click action
                sgvHolder.sgvView.setOnClickListener(null);
                AccessibilityHelper.helper.setTextOnlyDelegate(sgvHolder.sgvView, index);
            } else {
                AccessibilityHelper.helper.setTextDelegate(sgvHolder.sgvView, index);
                // onItemClick checks itemListener at tap time, so a row bound before the listener
                // was set still reaches it.
                sgvHolder.sgvView.setOnClickListener(v -> onItemClick(sgvItem, v));
            }
        }
    }

    private void onItemClick(SGVItem item, View view) {
        if (itemListener != null) {
            itemListener.onItemClicked(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -3) {
            ImageOnlyBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_pagination_locked, parent, false);
            // The listener is captured here, once per holder.
            return new PaginationLockViewHolder(binding, paginationListener);
        } else if (viewType == -2) {
            LoaderRowBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_sgv_loader, parent, false);
            return new LoaderViewHolder(binding);
        } else if (viewType == -1) {
            TextLabelBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_sgv_header, parent, false);
            return new HeaderViewHolder(binding);
        } else {
            SgvItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_sgv_item, parent, false);
            // Type 0 yields a null model and the fallback view; a positive type yields the model
            // registered for it. Types come from getItemViewType, so they are registered.
            SGVModel viewModel = viewTypeRegistry.getModel(viewType);
            SGVContainerView root = SGVFactory.createRootView(
                parent.getContext(),
                viewModel,
                SGVFactory.LayoutParamType.MATCH_WIDTH,
                null,
                null,
                null,
                sgvProperties
            );
            binding.frame.addView(root);
            binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            // Every row's swipe listener shares this adapter's single SwipeLayoutManager instance.
            binding.swipeLayout.addSwipeListener(new SwipeLayoutManager.SwipeListener(swipeSettings));
            return new SgvViewHolder(binding, root, host, eventListener, sgvProperties);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = items.get(position);
        switch (item.getType()) {
            case HEADER:
                return -1;
            case LOADER:
                return -2;
            case PAGINATION_LOCK:
                return -3;
            default:
                SGVItem sgvItem = ((SgvItemRow) item).getSgvItem();
                String viewId = sgvItem.getViewId();
                // For example, a view ID registered with type 3 returns 3, while a null or
                // unregistered view ID returns 0, the fallback type.
                return viewId != null && viewTypeRegistry.containsView(viewId) ?
                        viewTypeRegistry.getPosition(viewId) : 0;
        }
    }

    public List<ListItem> getItems() {
        return items;
    }

    /**
     * Returns true if any SGV row is default and a defaultListener is set, stopping at the first
     * such row; otherwise returns false. If the default row moves from index 0 to 4, the listener
     * gets 4. A later update with the default row still at 4 returns true without a callback.
     */
    public boolean updateItems(List<ListItem> newItems, List<ItemView> views) {
        final DiffUtil.Callback init = new ItemDiffCallback(items, newItems);
        // Computed while items still holds the old rows, because oldItems refers to this same
        // list.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(init);
        items.clear();
        items.addAll(newItems);
        // Registered before updates are dispatched, so the new rows' view IDs resolve to type IDs
        // when RecyclerView next asks for view types.
        viewTypeRegistry.register(views);
        result.dispatchUpdatesTo(this);
        for (int i = 0; i < newItems.size(); i++) {
            ListItem item = newItems.get(i);
            if (item.getType() == ListItem.ItemType.SGV) {
                SGVItem sgvItem = ((SgvItemRow) item).getSgvItem();

                sgvItem.getButtons();
                if (sgvItem.isDefault() && defaultListener != null) {
                    if (defaultPosition != i) {
                        defaultPosition = i;
                        defaultListener.onDefaultPositionChanged(defaultPosition);
                    }

                    return true;
                }
            }
        }

        return false;
    }

    public void setDefaultListener(DefaultPositionListener listener) {
        defaultListener = listener;
    }

    /**
     * Interface used by classes to indicate a specific action should be taken on an SGVItem.
     *
     * @param <I> SGVItem or one of its subclasses.
     */
    public interface ItemActionListener<I extends SGVItem> {
        void onActionClicked(I item, ActionModel action);

        /**
         * Receives the buttons from the third onward when the overflow button is tapped.
         */
        void onSubActionsClicked(I item, List<ActionButtonModel> actions);

        void onItemClicked(I item);

        /**
         * Consulted only for ListTemplateItem rows in onBindViewHolder; a false result leaves the
         * row without a click listener and with text-only accessibility.
         */
        boolean isItemClickable(I item);
    }
}
