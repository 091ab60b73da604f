/*
 * Receives the action model of a footer button the user tapped.
 */
package app.attachments;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.sdk.rest.models.application.report.documents.Footer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.ConditionCell;

import app.databinding.ButtonBarBinding;

import app.support.DisplayValueUtils;
import app.theme.ColorScheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Contains the state of a {@link Footer} and exposes methods to render footer buttons, taking into
 * account any conditions associated with them
 */
public class FooterController {

    /**
     * Tracks the condition cells of one button that are not fulfilled right now. The code enables
     * the button only when pendingCells becomes empty.
     */
    private static class ButtonDependency {
        final String buttonId;
        final Set<String> pendingCells;

        ButtonDependency(String buttonId) {
            this.buttonId = buttonId;
            pendingCells = new HashSet<>();
        }
    }

    private Provider<AnalyticsTracker2> analyticsProvider;
    private ViewGroup footerContainer;
    private ColorScheme palette;
    private boolean hasButtons;
    private LifecycleOwner lifecycleOwner;
    private final UserRepository userProperties;
    /**
     * Maps a condition cell id to every ButtonDependency that waits on it, so one cell change can
     * update several buttons. Each bindDependencies call clears and rebuilds this map.
     */
    private Map<String, List<ButtonDependency>> buttonsByCell = new HashMap<>();
    /**
     * Callbacks that detach the LiveData observers added by the last bindDependencies call. They
     * are run and cleared before new observers are added, so cells from an earlier bind stop
     * driving the buttons.
     */
    private final List<Runnable> conditionObserverRemovals = new ArrayList<>();
    /**
     * Read once in the constructor. Unstyled buttons use it for title and stroke, and custom
     * styles use it as the icon fallback.
     */
    private int primaryColor;

    public FooterController(Provider<AnalyticsTracker2> provider,
                            ColorScheme palette,
                            UserRepository userProperties) {
        this.analyticsProvider = provider;
        this.palette = palette;
        this.primaryColor = palette.getPrimaryColor();
        this.userProperties = userProperties;
    }

    /**
     * Replaces the container's views with one inflated button per model, in list order. On a null
     * list only hasButtons is cleared, and the views already in the container stay.
     */
    private void renderButtons(List<ActionButtonModel> buttons, FooterActionListener clickListener) {
        if (buttons == null) {
            hasButtons = false;
            return;
        }

        // at most three buttons are shown
        if (buttons.size() > 3) { buttons = buttons.subList(0, 3); }

        footerContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(footerContainer.getContext());

        for (ActionButtonModel button : buttons) {
            ButtonBarBinding footerBinding =
                    DataBindingUtil.inflate(inflater, R.layout.footer_button, footerContainer, false);
            footerBinding.button.setText(button.getTitle());

            // Title and stroke default to the primary color. Each named style below overrides
            // both.
            int titleColor = primaryColor;
            // Unstyled and POSITIVE, DESTRUCTIVE, BRAND and PRIMARY buttons keep white for the icon;
            // only SECONDARY and custom styles set it.
            int iconColor = Color.WHITE;
            int strokeColor = primaryColor;

            // A named style takes precedence. The raw Style colors are read only when
            // getStyleName() returns null.
            final StyleName style = button.getStyleName();
            if (style != null) {
                switch (style) {
                    case SECONDARY:
                        titleColor = Color.WHITE;
                        iconColor = palette.getPrimaryColor();
                        strokeColor = palette.getPrimaryColor();
                        break;
                    case DESTRUCTIVE:
                        titleColor = palette.getDestructiveColor();
                        strokeColor = palette.getDestructiveColor();
                        break;
                    case POSITIVE:
                        titleColor = palette.getPositiveColor();
                        strokeColor = palette.getPositiveColor();
                        break;
                    case BRAND:
                        titleColor = palette.getBrandColor();
                        strokeColor = palette.getBrandColor();
                        break;
                    case PRIMARY:
                        titleColor = palette.getPrimaryColor();
                        strokeColor = palette.getPrimaryColor();
                        break;
                    }
            } else if (button.getStyle() != null) {
                final ActionButtonModel.Style buttonStyle = button.getStyle();
                // Custom colors pass fallbacks to parseColor: the icon falls back to the primary
                // color, and the title and stroke fall back to transparent.
                iconColor = DisplayValueUtils.parseColor(buttonStyle.getTextColor(), primaryColor);
                titleColor = DisplayValueUtils.parseColor(buttonStyle.getBackgroundColor(), Color.TRANSPARENT);
                strokeColor = DisplayValueUtils.parseColor(buttonStyle.getBorderColor(), Color.TRANSPARENT);
            }
            // The binding variables titleRes, iconRes and subtitleRes receive the title, icon and
            // stroke colors, in that order.
            footerBinding.setTitleRes(titleColor);
            footerBinding.setIconRes(iconColor);
            footerBinding.setSubtitleRes(strokeColor);
            // setButtonEnabled matches this tag against a button id, so without it dependency
            // handling could not find this button.
            footerBinding.button.setTag(button.getId());
            footerBinding.button.setOnClickListener(view -> onButtonClicked(button, clickListener, view));

            footerContainer.addView(footerBinding.button);
        }

        // True when at least one button was added. An empty list leaves the container empty and
        // this flag false.
        hasButtons = !buttons.isEmpty();
    }

    /**
     * When a tracker is available, logs a FOOTER_FUNCTION event with the button title, screen type
     * and applet name. It then passes the button's action model to the listener. Each step is
     * skipped when its target is null.
     */
    private void onButtonClicked(ActionButtonModel button, FooterActionListener listener, View view) {
        AnalyticsTracker2 tracker = analyticsProvider.get();
        if (tracker != null) {
            final Map<String, String> values = new HashMap<>();
            values.put(AnalyticsTracker2.EventKey.FUNCTION_NAME.getKey(), button.getTitle());
            values.put(AnalyticsTracker2.EventKey.SCREEN_TYPE.getKey(), tracker.getScreenType());
            values.put(AnalyticsTracker2.EventKey.APPLET_NAME.getKey(), tracker.getAppletName());
            tracker.logEvent(AnalyticsTracker2.EventName.FOOTER_FUNCTION.getEventName(), values);
        }
        if (listener != null) { listener.onFooterAction(button.getActionModel()); }
    }

    /**
     * Null values are ignored. A fulfilled cell is removed from each dependent button's pending
     * set, and the button is enabled once that set is empty. An unfulfilled cell disables only a
     * button whose set was empty, then joins the set. Example: a button needs A and B, so pending
     * is {A,B}. A true leaves {B} and the button stays disabled. B true leaves {} and enables it.
     * A false then disables it and pending becomes {A}.
     */
    private void onConditionChanged(String cellId, Boolean isFulfilled) {
        if (isFulfilled == null) { return; }
        for (ButtonDependency buttonDependency : buttonsByCell.get(cellId)) {
            if (isFulfilled) {
                buttonDependency.pendingCells.remove(cellId);
                if (buttonDependency.pendingCells.isEmpty()) {
                    setButtonEnabled(buttonDependency.buttonId, true);
                }
            } else {
                if (buttonDependency.pendingCells.isEmpty()) {
                    setButtonEnabled(buttonDependency.buttonId, false);
                }
                buttonDependency.pendingCells.add(cellId);
            }
        }
    }

    /**
     * Drops the previous observers and mappings first, so a rebind with null dependencies or cells
     * leaves no condition tracking. Only ids that resolve to a ConditionCell in the given list are
     * tracked. Unknown or non-condition ids are skipped, so a button that depends only on such ids
     * is never disabled here.
     */
    private void bindDependencies(List<Footer.Dependency> dependencies, List<Cell> cells) {
        for (Runnable removal : conditionObserverRemovals) { removal.run(); }
        conditionObserverRemovals.clear();
        buttonsByCell.clear();
        if (dependencies == null) { return; }
        if (cells == null) { return; }

        // Indexes cells by id. A later cell with the same id replaces an earlier one.
        Map<String, Cell> cellsMap = new HashMap<>();
        for (Cell cell : cells) {
            cellsMap.put(cell.getId(), cell);
        }

        for (Footer.Dependency dependency : dependencies) {
            ButtonDependency buttonDependency = new ButtonDependency(dependency.getButtonId());
            for (String cellId : dependency.getCellIds()) {
                Cell cell = cellsMap.get(cellId);
                if (cell instanceof ConditionCell) {
                    List<ButtonDependency> dependencies1 = buttonsByCell.get(cellId);
                    if (dependencies1 == null) {
                        dependencies1 = new ArrayList<>();
                        buttonsByCell.put(cellId, dependencies1);
                    }
                    dependencies1.add(buttonDependency);
                    // Every tracked cell starts as pending, so the button stays disabled until its
                    // LiveData reports true.
                    buttonDependency.pendingCells.add(cellId);
                    LiveData<Boolean> fulfilledLiveData = ((ConditionCell) cell).getIsFulfilledLiveData();
                    Observer<Boolean> observer = aBoolean -> onConditionChanged(cellId, aBoolean);
                    // The observer is tied to lifecycleOwner, so attachContainer must run first.
                    // If the owner is active, LiveData can deliver the current value during this
                    // call, which removes the cell from pending before the check below.
                    fulfilledLiveData.observe(lifecycleOwner, observer);
                    conditionObserverRemovals.add(() -> fulfilledLiveData.removeObserver(observer));
                }
            }
            // Disables the button only if some tracked cell is still pending at this point.
            if (!buttonDependency.pendingCells.isEmpty()) {
                setButtonEnabled(dependency.getButtonId(), false);
            }
        }
    }

    /**
     * Compares every child's tag with the id and updates each match. If no child matches, nothing
     * changes.
     */
    private void setButtonEnabled(String buttonId, boolean enabled) {
        for (int i = 0; i < footerContainer.getChildCount(); i++) {
            View view = footerContainer.getChildAt(i);
            if (buttonId.equals(view.getTag())) {
                view.setEnabled(enabled);
            }
        }
    }

    /**
     * Without a repository this returns an empty LiveData, so bind passes a null user to
     * getVisibleButtons.
     */
    public LiveData<UserModel> getUserLiveData() {
        if (userProperties != null) {
            return userProperties.getUser();
        }
        return new MutableLiveData<>();
    }

    public boolean hasButtons() {
        return hasButtons;
    }

    /**
     * Used to attach the footer container to the footer controller
     * so that the controller can render the buttons inside it
     * @param container the viewgroup in which the footer buttons will be added
     * @param lifecycleOwner a lifecycle owner that will be used to collect conditionCell updates
     */
    public void attachContainer(ViewGroup container, LifecycleOwner lifecycleOwner) {
        footerContainer = container;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Binds a {@link Footer} to this controller
     * @param footer a footer object
     * @param cells the cells whose conditions the footer buttons may depend on
     */
    public void bind(Footer footer, List<Cell> cells, FooterActionListener clickListener) {
        // A null footer leaves the current buttons, observers and hasButtons unchanged.
        if (footer == null) { return; }
        // A non-null but empty cell list removes the container's elevation. A null list leaves the
        // elevation unchanged.
        if (cells != null && cells.isEmpty()) { footerContainer.setElevation(0); }
        // Buttons are rendered before dependencies are bound because setButtonEnabled looks up the
        // rendered buttons by tag.
        renderButtons(footer.getVisibleButtons(getUserLiveData().getValue()), clickListener);
        bindDependencies(footer.getDependencies(), cells);
    }

}
