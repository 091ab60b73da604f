/*
 * Runs a form screen. DocumentViewModel loads the form template, and the fragment observes its
 * LiveData to draw an optional action header, embedded templates in a ViewPager, and toolbar items
 * for favorites and alerts. The embedded templates appear under either tabs or a horizontal
 * segment list. Static factories pack ids, params and a template or full document model into a
 * Bundle, and private getters read those keys back to choose how loadForm loads. onCreate gets the
 * view model and starts loading; onCreateView builds the binding, listeners, pager and toolbar
 * before subscribing observers, so observer callbacks find them ready. Tab clicks, list segments
 * and the sticky leading segment all write one shared segment index in the view model. Alert
 * subscriptions run between onResume and onPause and stop while a bottom sheet dialog is resumed.
 */
package app.document;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragment;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.BottomSheetMenuItem;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.BottomSheetMenu;
import com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel;
import com.zennetec.mobilesky.ui.documents.templates.embedded.EmbeddedTemplateMapper;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.mobilesky.ui.theming.ThemeDecorationMapper;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.ActionDispatcher;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.rest.models.application.report.documents.ActionHeader;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.redirections.RedirectionsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.general.Phone;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import app.databinding.TabbedListBinding;
import app.theme.ColorScheme;

import app.sgv2.SGVContainerView;
import app.sgv2.SGVFactory;
import app.sgv2.LinearSGView;
import app.sgv2.SgvViewBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import app.support.AccessibilityHelper;
import app.support.DisplayValueUtils;
import app.support.DrawableUtils;

import org.jetbrains.annotations.NotNull;
import org.parceler.Parcels;

import app.reportui.FavoriteTitleDialog;
import app.reportui.PhoneNumberOptionsDialog;

import app.screen.DimensionUtils;

import app.binding.BaseDocumentFragment;

import app.alp.QuickActionsSheet;

import app.params.PerformanceTrace;
import app.params.TraceBundleFactory;

import javax.inject.Provider;

import logging.Logger;

import app.module.Toggleable;

import app.performance.PerformanceTraceLogger;


/**
 * A fragment for the FormScreenTemplate
 * <p>
 * Use {@link #newInstance(Bundle)} factory method to create a new instance.
 */
public class FormScreenFragment extends BaseDocumentFragment<DocumentViewModel>
        implements ActionCallback,
        PhoneNumberOptionsDialog.PhoneNumberOptionListener,
        BottomSheetMenu,
        QuickActionsDialogFragment.ItemSelectionListener,
        FavoriteTitleDialog.FavoriteListener,
        QuickActionsSheet.ActionPickListener,
        QuickActionsSheet.ButtonsListener,
        Toggleable {
    /**
     * Used in onCreate to get a DocumentViewModel scoped to this fragment, so it must be injected
     * before onCreate runs.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory2;

    /**
     * Receives trace metadata in setScreenTitle and onTemplateChanged, and logScreenNames stops
     * the traces; it is also passed to each new SelectedItemsAdapter.
     */
    @Inject
    PerformanceTraceLogger performanceTraceLogger;

    /**
     * A Provider, so every tracking method asks for a tracker at call time and skips tracking when
     * it gets null.
     */
    @Inject
    Provider<AnalyticsTracker2> analyticsProvider;

    /**
     * Builds the call and SMS intents in onOptionSelected; either build can throw the
     * blocked-intent exception handled there.
     */
    @Inject
    IntentFactory intentFactory2;

    /**
     * Supplies the primary color for the selected tab and, through ThemeDecorationMapper, the
     * color map used for segment and header decoration; it is also bound to the layout as the page
     * view model.
     */
    @Inject
    ColorScheme themeConfig;
    /**
     * Created in onCreateView; every UI method reads it without a null check, so none of them may
     * run before that.
     */
    private TabbedListBinding binding;
    /**
     * Set once in onCreate and returned by createViewModel, so the base class and this fragment
     * share one instance.
     */
    private DocumentViewModel formViewModel;

    /**
     * Set by initListeners to countTemplateItems and handed to the pager adapter in setupPager, so
     * initListeners must run first or the adapter gets null.
     */
    private BaseTemplateModel.TemplateListener templateListener;
    /**
     * Created in setupPager; showEmbeddedTemplates, showActionHeader, refreshPagerIfChanged and
     * trackSegmentSelected all depend on it.
     */
    private EmbeddedTemplatesPagerAdapter pagerAdapter;
    /**
     * Running total of items across the embedded templates reported via templateListener; the
     * shown code only ever adds to it.
     */
    private int itemCount = 0;
    /**
     * Keeps the form-screen analytics event to one per fragment instance even though
     * trackFormOpened is called from two places.
     */
    private boolean hasTrackedForm = false; // Track if we already tracked this form

    /**
     * Set to onQuickActionTapped and passed into the pager adapter, so embedded pages can open
     * this fragment's quick actions sheet.
     */
    private com.zennetec.mobilesky.ui.documents.templates.activitystream.ActionCallback quickActionListener;
    /**
     * Filled through setMenuItems; showQuickActionsSheet does nothing while it is null or empty.
     */
    private List<BottomSheetMenuItem> bottomSheetMenuItems;
    /**
     * Receives bottom sheet selections forwarded by onItemSelected; set through
     * setSelectionListener.
     */
    private QuickActionsDialogFragment.ItemSelectionListener bottomSheetListener;

    /**
     * Stays null until setupSegmentList runs in segmented mode, which is why every use is guarded.
     */
    private SelectedItemsAdapter segmentAdapter = null;
    /**
     * Created together with segmentAdapter, and only used where segmentAdapter is non-null, so it
     * is set whenever it is read.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Written by setActive and read by isActive; the page change listener reads it when refreshing
     * the selected page.
     */
    private boolean editable;

    /**
     * Color strings taken from the view model's theme map in updateSegmentStyle; used both for the
     * sticky segment view and for the list adapter.
     */
    private String backgroundColor, borderColor;
    /**
     * Segment size in pixels, -1 until updateSegmentStyle computes it; createSegmentLayout uses it
     * as the layout width and height.
     */
    private int segmentHeight = -1, segmentWidth = -1;
    /**
     * Last horizontal scroll offset of the segment list in pixels. selectSegment scrolls to
     * position 0 with its negative, so an offset of 240 gives scrollToPositionWithOffset(0, -240)
     * and restores the same scroll after reselecting.
     */
    private int scrollOffset = 0;
    /**
     * Kept so setActive can ask it to refresh the selected page; null until setupPager.
     */
    private FragmentPageListener pageChangeListener;

    /**
     * Null until onCreateOptionsMenu, while LiveData may already emit; the alert setters therefore
     * check for null and ignore early values.
     */
    private MenuItem alertMenuItem;
    /**
     * Same lifecycle as alertMenuItem; favorite observers may fire before the menu exists, so each
     * use is null-checked.
     */
    private MenuItem favoriteMenuItem;

    /**
     * Wired as quickActionListener, so a tap inside an embedded page lands here.
     */
    private void onQuickActionTapped() {
        // Track analytics
        AnalyticsTracker2 tracker = analyticsProvider.get();
        // Tracking is optional; the sheet opens whether or not a tracker is available.
        if (tracker != null) {
            tracker.trackAction(AnalyticsTracker2.EventName.QUICK_ACTION_TAPPED.getEventName());
        }
        showQuickActionsSheet();
    }

    /**
     * Click handler of the sticky leading segment frame, whose view argument is the frame itself.
     * Acting only while the frame is unselected means repeated taps neither reselect nor track
     * again. Otherwise it marks the frame selected, moves the pager to page 0, stores index 0,
     * clears the list selection and tracks it.
     */
    private void onSegmentClicked(View view) {
        if (!binding.tabsFrame.isSelected()) {
            view.setSelected(!view.isSelected());
            selectTab(0);
            formViewModel.setSegmentIndex(0);
            if (segmentAdapter != null) {
                segmentAdapter.clearSelection();
            }
            trackSegmentSelected(0);
        }
    }

    /**
     * Snackbar action from showSavedSnackbar; the hosting TabsActivity switches to its favorites
     * or more section, and any other host only dismisses the snackbar.
     */
    private void onSavedSnackbarClicked(Snackbar snackbar) {
        snackbar.dismiss();
        if (getActivity() instanceof TabsActivity) {
            ((TabsActivity)getActivity()).selectFavoritesOrMore();
        }
    }

    // ****************** OBSERVERS **********************
    /**
     * Observe the viewModel to receive data from it
     */
    private void observeViewModel() {
        // Scoped to the view lifecycle, so observers are removed when the view is destroyed and
        // are not stacked again when onCreateView runs for a new view.
        LifecycleOwner owner = getViewLifecycleOwner();


        // Each template emission rebuilds header, segments and pager through onTemplateChanged.
        formViewModel.getTemplateLiveData().observe(owner, this::onTemplateChanged);
        formViewModel.getFavoriteLoading().observe(owner, this::setFavoriteMenuVisible);
        formViewModel.getFavoriteEnabled().observe(owner, this::setFavoriteMenuEnabled);
        formViewModel.getFavoriteState().observe(owner, this::updateFavoriteIcon);
        // A pending screen name means the user must enter a favorite title; showFavoriteTextInput
        // opens the dialog at most once.
        formViewModel.getPendingScreenName().observe(owner, this::showFavoriteTextInput);
        formViewModel.getErrorMessage().observe(owner, this::showAlertFailure);
        formViewModel.getFavoriteTitle().observe(owner, this::showSavedSnackbar);
        // Alert model and alert button arrive separately: the model opens the dialog, and the
        // button is executed directly when emitted.
        formViewModel.getAlertModel().observe(owner, this::showScreenAlert);
        formViewModel.getAlertButton().observe(owner, this::executeButtonAction);
        formViewModel.getAlertVisible().observe(owner, this::setAlertMenuVisible);
        formViewModel.getAlertFlag().observe(owner, this::updateAlertBadge);
    }

    /**
     * Clears the view model's refresh flag before notifying the adapter, so one change causes one
     * adapter refresh even when called from onResume, tab selection and unhide.
     */
    private void refreshPagerIfChanged() {
        if (formViewModel.isPagerRefreshNeeded()) {
            formViewModel.onPagerRefreshed();
            pagerAdapter.notifyDataSetChanged();
        }
    }

    // ****************** PRIVATE METHODS **********************


    private void selectTab(int position) {
        // getTabAt returns null for a position outside the tabs, so an out-of-range index simply
        // selects nothing.
        TabLayout.Tab tabItem = binding.tabs.getTabAt(position);
        if (tabItem != null) {
            tabItem.select();
        }
    }

    /**
     * Observer of alert visibility; also called from onPrepareOptionsMenu with the latest LiveData
     * value after the menu is rebuilt.
     */
    private void setAlertMenuVisible(boolean isVisible) {
        if (alertMenuItem != null) {
            alertMenuItem.setVisible(isVisible);
        }
    }

    /**
     * Observer of the favorite enabled flag. updateFavoriteIcon sets enabled itself from
     * connectivity, so whichever runs last wins.
     */
    private void setFavoriteMenuEnabled(boolean isEnabled) {
        Logger.debug("Favorites Flow: setFavoriteMenuButtonEnabled: was called. isEnabled? " + isEnabled + " | (favoriteMenuItem == null) ? " + (favoriteMenuItem == null));
        if (favoriteMenuItem != null) {
            favoriteMenuItem.setEnabled(isEnabled);
        }
    }

    /**
     * Hidden by default in onCreateOptionsMenu and shown by the favorite loading LiveData.
     */
    private void setFavoriteMenuVisible(boolean isVisible) {
        Logger.debug("Favorites Flow: setFavoriteMenuButtonVisible: was called. isVisible? " + isVisible + " | (favoriteMenuItem == null) ? " + (favoriteMenuItem == null));
        if (favoriteMenuItem != null) {
            favoriteMenuItem.setVisible(isVisible);
        }
    }

    /**
     * Chooses the solid icon for a favorite and the outline otherwise. Offline overrides the
     * online case: the item is disabled, tinted grey and given the disabled description whatever
     * the favorite state.
     */
    private void updateFavoriteIcon(boolean isFavorite) {
        Logger.debug("Favorites Flow: setScreenIsFavorite: was called. isFavorite? " + isFavorite + " | (favoriteMenuItem == null) ? " + (favoriteMenuItem == null));
        if (favoriteMenuItem != null) {
            int contentDescription;
            int icon = isFavorite
                    ? com.zennetec.requestor.mam.blackberry.R.drawable.ic_bookmark_solid
                    : com.zennetec.requestor.mam.blackberry.R.drawable.ic_bookmark_outline;

            // White is the online tint; it is replaced by grey below when offline.
            Drawable tintedIcon = DrawableUtils.createTintedDrawable(getContext(), com.zennetec.nowchat.R.color.white, icon);

            if (connectivity.isOfflineValue()) {
                favoriteMenuItem.setEnabled(false);
                tintedIcon = DrawableUtils.createTintedDrawable(getContext(), com.zennetec.requestor.mam.blackberry.R.color.disabled_gray, icon);
                contentDescription = com.zennetec.requestor.mam.blackberry.R.string.bookmark_button_content_description_disabled;
            } else {
                favoriteMenuItem.setEnabled(true);
                contentDescription = isFavorite
                        ? com.zennetec.requestor.mam.blackberry.R.string.bookmark_button_content_description_on
                        : com.zennetec.requestor.mam.blackberry.R.string.bookmark_button_content_description_off;
            }

            if (tintedIcon != null) {
                favoriteMenuItem.setIcon(tintedIcon);
            } else {
                // Fall back to the untinted resource when no tinted drawable is available
                favoriteMenuItem.setIcon(icon);
            }

            // The description chosen above is a string resource id, resolved in
            // setFavoriteContentDescription.
            setFavoriteContentDescription(contentDescription);
        }
    }

    /**
     * Maps a pager index onto the segment UI. With a sticky segment, index 0 is the sticky frame
     * and later indexes shift down one in the list: index 3 selects list item 2. Without one, the
     * index is used as the list position directly.
     */
    private void selectSegment(int index) {
        if (formViewModel.hasStickySegmentFlag()) {
            if (index == 0) {
                // Accessibility importance is switched to hide descendants around the
                // selected-state change and set back to yes right after.
                binding.tabsFrame.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                binding.tabsFrame.setSelected(true);
                binding.tabsFrame.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                if (segmentAdapter != null) {
                    segmentAdapter.clearSelection();
                }
                trackSegmentSelected(0);
            } else {
                int adjustedIndex = index - 1; // Adjust index for segments after the first one
                if (segmentAdapter != null) {
                    // Restores the saved scroll before changing selection, so rebinding does not
                    // jump the list back to its start.
                    layoutManager.scrollToPositionWithOffset(0, scrollOffset * -1);
                    segmentAdapter.setSelectedIndex(adjustedIndex);
                }
            }
        } else {
            if (segmentAdapter != null) {
                layoutManager.scrollToPositionWithOffset(0, scrollOffset * -1);
                segmentAdapter.setSelectedIndex(index);
            }
        }
    }

    /**
     * Installs this fragment's toolbar as the activity's support action bar. It runs again in
     * onHiddenChanged, because another fragment may have installed its own toolbar meanwhile. A
     * screen with an up arrow gets the back icon and a back description built from the title;
     * otherwise toolbar insets are applied instead.
     */
    private void setupToolbar() {
        AppCompatActivity baseActivity = (AppCompatActivity) getActivity();
        if (baseActivity != null) {
            binding.toolbar.setTitle(formViewModel.getTemplateTitle());
            baseActivity.setSupportActionBar(binding.toolbar);
            ActionBar actionBar = baseActivity.getSupportActionBar();
            if (actionBar != null) {
                if (shouldShowHomeAsUp()) {
                    actionBar.setHomeAsUpIndicator(com.zennetec.nowchat.R.drawable.ic_back_white);
                    setBackButtonDescription(formViewModel.getTemplateTitle());
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowHomeEnabled(true);
                } else {
                    DimensionUtils.applyToolbarInsets(binding.toolbar);
                }
            }
        }
    }

    /**
     * Sizes and colors must be computed first because setupSegmentView and setupSegmentList read
     * them from fields. The segment view is built before the list so the sticky frame exists when
     * the list is wired.
     */
    private void updateSegmentStyle() {
        segmentWidth = formViewModel.getSegmentWidthPx(getContext());
        segmentHeight = formViewModel.getSegmentHeightPx(getContext());
        Map<String, String> themeMap = ThemeDecorationMapper.Companion.fromColors(themeConfig);
        borderColor = formViewModel.getSelectedTextColor(themeMap);
        backgroundColor = formViewModel.getSelectedBackgroundColor(themeMap);
        setupSegmentView();
        setupSegmentList();
    }

    /**
     * Does nothing when the form has no embedded templates. The segmented flag is set on the
     * adapter before the templates, and the page count is read after, since setTemplates
     * determines it. With one page the tabs are hidden and nothing is selected.
     */
    private void showEmbeddedTemplates(FormScreenTemplateModel formModel) {
        List<EmbeddedTemplate> embeddedTemplates = formModel.getEmbeddedTemplates();
        if (embeddedTemplates != null && !embeddedTemplates.isEmpty()) {
            List<BasicEmbeddedTemplateModel> models = EmbeddedTemplateMapper.createTemplateModels(embeddedTemplates, formModel.getEmbeddedTemplatesDocumentMetadata(), null);

            int currentPosition = formViewModel.getSegmentIndex();
            boolean isIgnoreTabs = formViewModel.isSegmentedControlShown();
            pagerAdapter.setSegmented(isIgnoreTabs);
            pagerAdapter.setTemplates(models);
            int tabCount = pagerAdapter.getCount();

            if (tabCount > 1) {
                binding.setTabsVisible(!isIgnoreTabs);
                // Four or more tabs scroll horizontally, and up to three share the width; with 4
                // templates the mode is scrollable.
                binding.tabs.setTabMode(tabCount > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);

                // Clamps only the upper bound: a saved index of 4 with 3 pages becomes 2.
                int safeIndex = currentPosition < tabCount ? currentPosition : tabCount - 1;

                // Segmented mode updates the segment UI, and tab mode sets titles and colors; both
                // then select the tab so the pager follows.
                if (isIgnoreTabs) {
                    selectSegment(safeIndex);
                } else {
                    setupTabTitles(models);
                    updateTabColors(safeIndex);
                }

                selectTab(safeIndex);
            } else {
                binding.setTabsVisible(false);
            }

            // Both load traces stop only here, so they stay open when the form has no embedded
            // templates.
            logScreenNames();
        }
    }

    /**
     * Must run before setupPager, which passes both listeners to the adapter.
     */
    private void initListeners() {
        templateListener = this::countTemplateItems;
        quickActionListener = this::onQuickActionTapped;
    }

    /**
     * Builds a fresh horizontal layout manager and adapter on each call, so restyling replaces the
     * whole list.
     */
    private void setupSegmentList() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        binding.list.setHasFixedSize(true);
        binding.list.setLayoutManager(layoutManager);
        // Keeps scrollOffset current so selectSegment can restore the position.
        binding.list.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollOffset = binding.list.computeHorizontalScrollOffset();
            }
        });
        segmentAdapter = new SelectedItemsAdapter(segmentWidth, segmentHeight, borderColor, backgroundColor, performanceTraceLogger, themeConfig);
        // With a sticky segment in the first spot, the list hides its first border.
        segmentAdapter.setHideFirstBorder(formViewModel.hasStickySegmentFlag());
        segmentAdapter.setListener(new SelectedItemsAdapter.OnSegmentSelectListener() {
            @Override
            public void onSegmentDeselected() {
                if (formViewModel.hasStickySegmentFlag()) {
                    binding.tabsFrame.setSelected(true);
                    segmentAdapter.clearSelection();
                } else {
                    binding.tabsFrame.setSelected(false);
                    segmentAdapter.setSelectedIndex(0);
                }
                selectTab(0);
                formViewModel.setSegmentIndex(0);
                binding.list.scrollToPosition(0);
                trackSegmentSelected(0);
            }

            @Override
            public void onSegmentSelected(SGVItem item, int position) {
                // Captures the scroll before the pager changes; with a sticky segment the list
                // position shifts by one, so list position 1 opens pager page 2.
                scrollOffset = binding.list.computeHorizontalScrollOffset();
                if (formViewModel.hasStickySegmentFlag()) {
                    binding.tabsFrame.setSelected(false);
                    position++;
                }
                selectTab(position);
                formViewModel.setSegmentIndex(position);
                trackSegmentSelected(position);
            }
        });
        binding.list.setAdapter(segmentAdapter);
        // Items are given after the adapter is attached and its listener set, so selection
        // callbacks are live for the first bind.
        segmentAdapter.updateItems(formViewModel.getSegmentViews(), formViewModel.getEmbeddedSegments());
    }

    /**
     * With no sticky segment, the flag is turned off and the frame left alone. Otherwise the
     * frame's content is replaced by a new segment wrapper, unselected, that routes clicks to
     * onSegmentClicked.
     */
    private void setupSegmentView() {
        if (formViewModel.getStickySegment() == null) {
            binding.setHasLeadingSegment(false);
            return;
        }

        binding.setHasLeadingSegment(true);
        ItemView itemView = this.formViewModel.getSegmentView(formViewModel.getStickySegment().getViewId());

        if (itemView != null) {
            FrameLayout segmentWrapper = createSegmentLayout(itemView.getRootView(), formViewModel.getStickySegment());
            // The wrapper does not take clicks, so taps reach the frame's own click listener.
            segmentWrapper.setClickable(false);
            binding.tabsFrame.removeAllViews();
            binding.tabsFrame.setSelected(false);
            binding.tabsFrame.addView(segmentWrapper);
            binding.tabsFrame.setVisibility(View.VISIBLE);
            binding.tabsFrame.setOnClickListener(this::onSegmentClicked);

            // createSegmentLayout adds the segment view at child index 0, which is what is read
            // back here.
            View view = segmentWrapper.getChildAt(0);
            if (view instanceof SGVContainerView) {
                SGVContainerView sgvView = (SGVContainerView) view;
                // The description counts the sticky segment as segment 1 of the view model's
                // segment count and reads out the segment's collected text.
                view.setContentDescription("segment 1 out of " + formViewModel.getSegmentCount() + " " + AccessibilityHelper.helper.collectText((LinearSGView) sgvView.getRootSGView()) + " double tap to activate");
            }
        }
    }

    /**
     * Pull-to-refresh and the primary action both reload the template through the view model.
     */
    private void setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener(this::onPrimaryAction);
    }

    /**
     * Tabs start hidden, and showEmbeddedTemplates controls them later through the binding. A
     * selected tab stores its index, recolors the titles and refreshes the pager if flagged. The
     * tab analytics event fires only outside segmented mode, where trackSegmentSelected records
     * selections instead.
     */
    private void setupTabs() {
        binding.tabs.setVisibility(View.GONE);
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab without text is tracked with an empty name instead of failing.
                CharSequence tabName = tab.getText() == null ? "" : tab.getText().toString();
                formViewModel.setSegmentIndex(tab.getPosition());
                updateTabColors(tab.getPosition());

                AnalyticsTracker2 tracker = analyticsProvider.get();
                if (tracker != null && !formViewModel.isSegmentedControlShown()) {
                    String screenName = "Embedded screen \"" + tabName + "\" selected";
                    tracker.trackAction(screenName);
                }

                refreshPagerIfChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //noop
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //noop
            }

        });
    }

    /**
     * Pages are child fragments of this fragment and get the document arguments and both
     * listeners. Up to three pages on each side stay alive. setupWithViewPager builds the tabs
     * from the adapter, and the stored page listener lets setActive refresh the current page.
     */
    private void setupPager() {
        pagerAdapter = new EmbeddedTemplatesPagerAdapter(getChildFragmentManager(), getDocumentId(), getDocumentParams(),
                getDocumentContext(), getTemplateRequestContext(), getPreviousDocumentId(),
                getMasterItemId(), templateListener, quickActionListener);
        binding.pager.setOffscreenPageLimit(3);
        binding.pager.setAdapter(pagerAdapter);
        binding.tabs.setupWithViewPager(binding.pager);
        binding.pager.addOnPageChangeListener(pageChangeListener = new FragmentPageListener(this, pagerAdapter));
    }

    /**
     * The tag lookup keeps a repeated emission from stacking a second title dialog.
     */
    private void showFavoriteTextInput(String defaultInput) {
        boolean notVisible = getChildFragmentManager().findFragmentByTag("FavoriteTextInputModal") == null;
        if (notVisible) {
            FavoriteTitleDialog.newAddInstance(defaultInput).show(getChildFragmentManager(), "FavoriteTextInputModal");
        }
    }

    /**
     * Reads models by tab index, so it expects at least as many models as tabs; each tab also gets
     * 20 pixels of start and end padding.
     */
    private void setupTabTitles(List<BasicEmbeddedTemplateModel> models) {
        if (models == null) return;

        int tabCount = binding.tabs.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = binding.tabs.getTabAt(i);
            if (tab != null) {
                tab.setText(models.get(i).getTitle());
                tab.view.setPaddingRelative(20, 0, 20, 0); // start, top, end, bottom in pixels
            }
        }
    }

    /**
     * The argument is a string resource id shown in a long failure-styled snackbar.
     */
    private void showAlertFailure(int message) {
        SnackbarBuilder.makeLongWithResId(message).setBackgroundResource(com.zennetec.requestor.mam.blackberry.R.drawable.shape_alert_fail_background).setTextColorResource(com.zennetec.requestor.mam.blackberry.R.color.alert_fail_text).show(getView());
    }

    /**
     * Updates the text color for all tabs, setting the color of the selected tab
     * using the app theme and setting the others as the default color
     *
     * @param position to be colored from theme
     */
    private void updateTabColors(int position) {
        // Only tabs with a custom view holding a title TextView are recolored; the tab at position
        // gets the theme's primary color and the rest the default tab color.
        int defaultColor = resolveColor(com.zennetec.requestor.mam.blackberry.R.color.tab_default);
        for (int i = 0, total = binding.tabs.getTabCount(); i < total; i++) {
            TabLayout.Tab tab = binding.tabs.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                TextView textView = tab.getCustomView().findViewById(com.solmetro.gd.R.id.title);
                if (textView != null) {
                    textView.setTextColor(i == position ? this.themeConfig.getPrimaryColor() : defaultColor);
                }
            }
        }
    }

    /**
     * The success snackbar stays four seconds and offers a show action leading to
     * onSavedSnackbarClicked.
     */
    private void showSavedSnackbar(String title) {
        SnackbarBuilder.makeWithText(getString(com.zennetec.requestor.mam.blackberry.R.string.x_saved_to_your_saved_screens, title), 4000).setBackgroundResource(com.zennetec.requestor.mam.blackberry.R.drawable.shape_alert_success_background).setTextColorResource(com.zennetec.requestor.mam.blackberry.R.color.alert_success_text).setPrimaryAction(com.zennetec.requestor.mam.blackberry.R.string.show, (s) -> onSavedSnackbarClicked(s)).show(getView());
    }

    /**
     * Create the bundle for the new instance of fragment.
     *
     * @param documentId            The ID of the screen to be launched
     * @param documentParams        The parameters of the screen
     * @param documentContext       The context of the screen
     * @param fullDocumentNetworkModel The object with the template data
     * @param previousDocumentId    The ID of the previous screen
     * @param itemId                The ID of the master item
     * @param groupId               The ID of the group
     * @return The arguments bundle for the fragment.
     */
    public static Bundle createFullDocumentArgs(String documentId, List<? extends ParamValue<?>> documentParams, String documentContext,
                                              FullDocumentNetworkModel fullDocumentNetworkModel, String previousDocumentId,
                                              String itemId, String groupId) {
        // Params and context are stored only when non-null, and the screen is marked static. The
        // full document model is wrapped with Parceler under the key that getDocumentModel checks,
        // and its presence makes loadForm use loadFullDocument.
        Bundle args = new Bundle();
        args.putString("DOCUMENT_ID", documentId);
        if (documentParams != null) {
            args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(documentParams));
        }
        if (documentContext != null) {
            args.putString("DOCUMENT_CONTEXT", documentContext);
        }
        args.putBoolean("IS_STATIC", true);
        args.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId);
        args.putString("MASTER_ITEM_ID", itemId);
        args.putString("ARG_GROUP_ID", groupId);
        args.putParcelable("ARG_FULL_DOCUMENT_NETWORK_MODEL", Parcels.wrap(fullDocumentNetworkModel));
        return wrapArguments(args);
    }

    /**
     * Ends both traces started by setScreenTitle and onTemplateChanged.
     */
    private void logScreenNames() {
        // Called at the end of showEmbeddedTemplates, after metadata was logged for both traces.
        performanceTraceLogger.stopTrace(PerformanceTrace.LoadFormScreen.INSTANCE);
        performanceTraceLogger.stopTrace(PerformanceTrace.RenderFormScreenUI.INSTANCE);
    }

    /**
     * Create the bundle for the new instance of fragment.
     *
     * @param documentId            The ID of the screen to be launched
     * @param documentParams        The parameters of the screen
     * @param documentContext       The context of the screen
     * @param templateModel         The object with the template data
     * @param previousDocumentId    The ID of the previous screen
     * @param itemId                The ID of the master item
     * @param groupId               The ID of the group
     * @return The arguments bundle for the fragment.
     */
    public static Bundle createTemplateArgs(String documentId, List<? extends ParamValue<?>> documentParams, String documentContext,
                                              TemplateModel templateModel, String previousDocumentId,
                                              String itemId, String groupId) {
        // Uses the same keys as createFullDocumentArgs, but stores a template model, which
        // getTemplateModel reads when no full document model is present.
        Bundle args = new Bundle();
        args.putString("DOCUMENT_ID", documentId);
        if (documentParams != null) {
            args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(documentParams));
        }
        if (documentContext != null) {
            args.putString("DOCUMENT_CONTEXT", documentContext);
        }
        args.putParcelable("TEMPLATE_MODEL", Parcels.wrap(templateModel));
        args.putBoolean("IS_STATIC", true);
        args.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId);
        args.putString("MASTER_ITEM_ID", itemId);
        args.putString("ARG_GROUP_ID", groupId);
        return wrapArguments(args);
    }

    /**
     * Called only for the dial option, before the intent is built, so an attempt is tracked even
     * if the intent is later blocked.
     */
    private void trackDialAction () {
        AnalyticsTracker2 tracker = analyticsProvider.get();
        if (tracker != null) {
            tracker.trackPhoneCall();
        }
    }

    /**
     * Passes null id, params and context, so the destination carries only the template and the
     * ids.
     */
    public static StaticDestinationScreen createStaticFormDestination(TemplateModel templateModel,
                                                                      String previousDocumentId, String itemId) {
        return createStaticFormDestinationWithArgs(null, null,
                null, templateModel , previousDocumentId, itemId);
    }

    /**
     * Tags the load trace with the document name, falling back to the name from the argument
     * template. The cast assumes that template is a form screen model, and nothing is logged when
     * both are absent.
     */
    private void setScreenTitle() {
        String documentName = formViewModel.getDocumentName();

        if (documentName != null) {
            performanceTraceLogger.logMetadataBundle(TraceBundleFactory.INSTANCE.loadFormScreen(documentName));
            return;
        }
        FormScreenTemplateModel formScreenModel = (FormScreenTemplateModel) getTemplateModel();
        if (formScreenModel != null ) {
            performanceTraceLogger.logMetadataBundle(TraceBundleFactory.INSTANCE.loadFormScreen(formScreenModel.getName()));
        }
    }

    /**
     * The group id is always null for destinations built here.
     */
    public static StaticDestinationScreen createStaticFormDestinationWithArgs(String documentId,
                                                                              List<ParamValue<?>> documentParams,
                                                                              String documentContext,
                                                                              TemplateModel templateModel,
                                                                              String previousDocumentId,
                                                                              String itemId) {
        return new StaticDestinationScreen(StaticDestinationScreen.StaticScreenType.FORM,
                createTemplateArgs(documentId, documentParams, documentContext,
                        templateModel, previousDocumentId, itemId, null));
    }

    /**
     * The button title is used as the tracked action name; a null model is skipped.
     */
    private void trackButtonTapped(ActionButtonModel model) {
        AnalyticsTracker2 tracker = analyticsProvider.get();
        if (tracker != null && model != null) {
            tracker.trackAction(model.getTitle());
        }
    }

    /**
     * Arguments are set directly; newFavoriteInstance caches them instead.
     */
    public static FormScreenFragment newInstance(Bundle arguments) {
        FormScreenFragment fragment = new FormScreenFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Called from onCreateView and again on each template. A null name leaves the flag unset, so
     * the first call with a known name tracks the screen, and later calls do nothing.
     */
    private void trackFormOpened() {
        String formName = formViewModel.getDocumentName();
        if (formName != null && !hasTrackedForm) {
            hasTrackedForm = true;

            AnalyticsTracker2 tracker = analyticsProvider.get();
            if (tracker != null) {
                String screenName = "Form \"" + formName + "\"";
                tracker.trackScreen(screenName);
            }
        }
    }

    /**
     * Unlike the other factories, it does not set IS_STATIC and wraps params without a null check.
     * isStatic is stored as the up-arrow flag, and the bundle goes through setCachedArguments.
     */
    public static FormScreenFragment newFavoriteInstance(String documentId,
                                                         List<ParamValue<?>> documentParams,
                                                         String documentContext,
                                                         String previousDocumentId,
                                                         String itemId,
                                                         boolean isStatic,
                                                         String favoriteId) {

        FormScreenFragment fragment = new FormScreenFragment();
        Bundle args = new Bundle();
        args.putString("DOCUMENT_ID", documentId);
        args.putString("FAVORITE_ID", favoriteId);
        args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(documentParams));
        args.putString("DOCUMENT_CONTEXT", documentContext);
        args.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId);
        args.putString("MASTER_ITEM_ID", itemId);
        args.putBoolean("SHOULD_DISPLAY_HOME_AS_UP_ENABLED", isStatic);
        fragment.setCachedArguments(args);
        return fragment;
    }

    /**
     * Uses the pager page title at the given index as the segment name, in both the action string
     * and the event attributes.
     */
    private void trackSegmentSelected(int index) {
        AnalyticsTracker2 tracker = analyticsProvider.get();
        if (tracker != null) {
            String segmentName = pagerAdapter.getPageTitle(index).toString();
            String screenName = "Embedded screen section \"" + segmentName + "\" selected";
            tracker.trackAction(screenName);

            HashMap<String, Object> attributes = new HashMap<>();
            attributes.put(AnalyticsTracker2.EventKey.APPLET_NAME.getKey(), segmentName);
            attributes.put(AnalyticsTracker2.EventKey.APPLET_TYPE.getKey(), "Dynamic Segment Form");
            // Reads the index stored in the view model, not the argument, so callers store the
            // index before tracking.
            attributes.put(AnalyticsTracker2.EventKey.FOCUSED_SEGMENT_INDEX.getKey(), formViewModel.getSegmentIndex());
            tracker.logEvent(AnalyticsTracker2.EventName.OPEN_DYNAMIC_SEGMENT_FORM.getEventName(), attributes);
        }
    }

    /**
     * Inflates the segment item without a parent and treats its root as a FrameLayout. The
     * decorated segment view goes in at child 0, and the frame gets segmentWidth by segmentHeight
     * pixels with a margin on each side.
     */
    private FrameLayout createSegmentLayout(SGVModel rootView, SGVItem model) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(com.zennetec.requestor.mam.blackberry.R.layout.item_segment_layout, null, false);
        SGVContainerView sgv = SGVFactory.createWithColors(getContext(), rootView, SGVFactory.LayoutParamType.MATCH_BOTH, backgroundColor, borderColor);
        sgv.applyDecoration(model, ThemeDecorationMapper.Companion.fromColors(themeConfig));
        sgv.setBorder(borderColor);

        FrameLayout childFrameLayout = (FrameLayout) view;
        childFrameLayout.addView(sgv, 0);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                segmentWidth,
                segmentHeight
        );
        layoutParams.leftMargin = (int) getContext().getResources().getDimension(com.zennetec.requestor.mam.blackberry.R.dimen.margin_1x);
        layoutParams.rightMargin = (int) getContext().getResources().getDimension(com.zennetec.requestor.mam.blackberry.R.dimen.margin_1x);
        childFrameLayout.setLayoutParams(layoutParams);

        return childFrameLayout;
    }

    /**
     * Falls back to the view model's application when detached, and to white when neither context
     * is available.
     */
    private int resolveColor(int id) {
        Context context = getContext();
        if (context == null && formViewModel != null) {
            context = formViewModel.getApplication();
        }

        if (context == null) {
            return Color.WHITE;
        }

        return ContextCompat.getColor(context, id);
    }

    /**
     * Returns null when the full document key is absent; an empty bundle is only logged.
     */
    private FullDocumentNetworkModel getDocumentModel() {
        Bundle args = getArgumentsBundle();
        if (args.isEmpty()) {
            Logger.warn("Fragment without arguments");
        }

        if (!args.containsKey("ARG_FULL_DOCUMENT_NETWORK_MODEL"))
            return null;

        return (FullDocumentNetworkModel) Parcels.unwrap(args.getParcelable("ARG_FULL_DOCUMENT_NETWORK_MODEL"));
    }

    /**
     * Null for factories that store no group id, such as newFavoriteInstance.
     */
    private String getGroupId() {
        Bundle args = getArgumentsBundle();
        if (args.isEmpty()) {
            Logger.warn("Fragment without arguments");
        }

        return args.getString("ARG_GROUP_ID");
    }

    /**
     * Prefers the template already held by the view model, then the one in the argument document.
     * Only a form screen template yields a request context; anything else gives null.
     */
    private String getTemplateRequestContext() {
        TemplateModel documentTemplate = (formViewModel.getCurrentTemplate() == null)
                ? (getDocumentModel() != null)
                ? getDocumentModel().getTemplate()
                : null
                : formViewModel.getCurrentTemplate();

        if (documentTemplate instanceof FormScreenTemplateModel) {
            return ((FormScreenTemplateModel)documentTemplate).getRequestContext();
        }

        return null;
    }

    /**
     * A full document model takes precedence over the template key. The result can be null when
     * neither key is present.
     */
    private TemplateModel getTemplateModel() {
        Bundle args = getArgumentsBundle();
        if (args.isEmpty()) {
            Logger.warn("Fragment without arguments");
        }

        FullDocumentNetworkModel fullDocumentModel = getDocumentModel();
        if (fullDocumentModel != null) {
            return fullDocumentModel.getContent().getTemplate();
        }

        return (TemplateModel) Parcels.unwrap(args.getParcelable("TEMPLATE_MODEL"));
    }

    /**
     * Uses the items most recently passed to setMenuItems, without the offline flag.
     */
    private void showQuickActionsSheet() {
        if (bottomSheetMenuItems != null && !bottomSheetMenuItems.isEmpty()) {
            QuickActionsDialogFragment.newInstance(bottomSheetMenuItems, false)
                    .show(getChildFragmentManager(), "actions");
        }
    }

    /**
     * shows the alert after the card loading
     *
     * @param alert alert to be displayed
     */
    private void showScreenAlert(ScreenAlertModel alert) {
        // The view model decides whether there is alert content. The primary button runs its
        // action and suppresses the alert, and the options menu is invalidated so
        // onPrepareOptionsMenu reapplies the alert icon and visibility. onAlertVisited is called
        // after show.
        if (!formViewModel.hasAlertContent()) return;
        ScreenAlertDialogFragment alertDialog = ScreenAlertDialogFragment.newInstance(alert);

        alertDialog.setAlertListener(new ScreenAlertDialogFragment.AlertListener() {
            @Override
            public void onPrimaryButtonClicked() {
                ActionButtonModel button = alert.getPrimaryButton();
                if (button != null) {
                    createViewModel().getActionManager().executeActionSimple(button.getActionModel(), button.getTitle(), getDocumentId(), null);
                    formViewModel.suppressAlert();
                }
            }

            @Override
            public void onSecondaryButtonClicked() {
                //noop
            }
        });
        getActivity().invalidateOptionsMenu();
        alertDialog.show(getChildFragmentManager(), null);
        formViewModel.onAlertVisited();
    }

    /**
     * when primary button of alert is pressed executes it if not null
     *
     * @param button the {@link ActionButtonModel} to be executed
     */
    private void executeButtonAction(ActionButtonModel button) {
        // Same action path as the dialog's primary button, for a button emitted by the view model;
        // null does nothing.
        if (button != null) {
            createViewModel().getActionManager().executeActionSimple(button.getActionModel(), button.getTitle(), getDocumentId(), null);
            formViewModel.suppressAlert();
        }
    }

    /**
     * show the action header with the items to be displayed, or hides it
     * if not available
     *
     * @param header the data to be displayed
     */
    private void showActionHeader(ActionHeader header) {

        // With a header view, it replaces the content frame's child and shows the offline-modified
        // banner when flagged. The header is clickable only when it has an action. It is announced
        // to accessibility once per view model. Without a header, frame and overlay are hidden and
        // the pager is told there is none.
        if (header != null && header.getItemView() != null) {
            SGVContainerView headerView = SGVFactory.create(getContext(),
                    header.getItemView().getRootView());
            headerView.applyDecoration(header, ThemeDecorationMapper.Companion.fromColors(themeConfig));
            binding.setBannerVisible(header.isModifiedOffline());
            binding.contentFrame.removeAllViews();
            binding.contentFrame.addView(headerView);

            if (header.getActionModel() != null) {
                binding.contentFrame.setOnClickListener(view -> onActionHeaderClicked(header, view));
            } else {
                binding.contentFrame.setOnClickListener(null);
                AccessibilityHelper.helper.setNonClickableDelegate(binding.contentFrame);
            }

            // Tells the pager adapter a header is shown, presumably so pages can lay out around
            // it.
            pagerAdapter.setHasActionHeader(true);
            binding.contentFrame.setVisibility(View.VISIBLE);
            binding.contentFrame.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            if (!formViewModel.isActionHeaderAnnounced()) {
                binding.contentFrame.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                formViewModel.setActionHeaderAnnounced(true);
            }
            binding.overlay.setVisibility(View.VISIBLE);
            // Clicks inside the header view open the segment action menu instead of the header
            // action.
            headerView.setOnSGVIewClickListener(this::showSegmentMenu);

        } else {
            pagerAdapter.setHasActionHeader(false);
            binding.contentFrame.setVisibility(View.GONE);
            binding.overlay.setVisibility(View.GONE);
        }
    }

    /**
     * A non-static screen loads remotely by id, with destination key and favorite id. A static one
     * uses the argument full document when present, otherwise the argument template.
     */
    private void loadForm() {
        if (isNonStatic()) {
            formViewModel.loadDocument(getDocumentId(), getDocumentParams(),
                    getDocumentContext(), getPreviousDocumentId(),
                    getMasterItemId(), getDestinationKey(), getFavoriteId());
        } else {
            FullDocumentNetworkModel model = getDocumentModel();
            if (model != null) {
                formViewModel.loadFullDocument(model, getDocumentId(), getDocumentParams(),
                        getDocumentContext(), getPreviousDocumentId(), getMasterItemId(),
                        getGroupId(), getDestinationKey());
            } else {
                formViewModel.showTemplate(getTemplateModel(), getDocumentId(),
                        getDocumentParams(), getDocumentContext(), getPreviousDocumentId(),
                        getMasterItemId(), getGroupId(), getDestinationKey());
            }
        }
    }

    // ******************** Listener Methods **********************
    private void onActionHeaderClicked(ActionHeader header, View view) {
        // The view argument is unused; the header's action model is performed.
        performAction(header.getActionModel());
    }

    /**
     * Returns Unit because the dispatcher's callback is a Kotlin function.
     */
    private Unit onSegmentActionTapped(ActionModel action, SGVItem model) {
        performAction(action);
        return Unit.INSTANCE;
    }

    /**
     * The dispatcher gets this fragment as its host and calls back through onSegmentActionTapped
     * for each chosen action.
     */
    private void showSegmentMenu(SgvViewBuilder builder, List actionModels) {
        new ActionDispatcher().dispatchWithoutItem(actionModels, (action, button) -> onSegmentActionTapped(action, button), this);
    }

    /**
     * Update the UI when a template model is received
     * @param model the template model
     */
    private void onTemplateChanged(TemplateModel model) {
        // Ignores non-form templates. Segment style must be set up before showEmbeddedTemplates,
        // because selectSegment there needs segmentAdapter and layoutManager.
        if (model instanceof FormScreenTemplateModel) {
            trackFormOpened();
            FormScreenTemplateModel formModel = (FormScreenTemplateModel) model;
            performanceTraceLogger.logMetadataBundle(TraceBundleFactory.INSTANCE.renderFormScreen(formModel.getName()));
            binding.toolbar.setTitle(formModel.getTitle());
            showActionHeader(formModel.getActionHeader());
            binding.setSegmented(formViewModel.isSegmentedControlShown());
            if (formViewModel.isSegmentedControlShown()) {
                updateSegmentStyle();
            }
            showEmbeddedTemplates(formModel);
        }
    }

    /**
     * process the alert icon when clicked
     *
     * @param v: the clicked view
     */
    private void onAlertIconClicked(View v) {
        // Android does not send clicks on a menu item's custom action view to
        // onOptionsItemSelected, so the listener set in onPrepareOptionsMenu forwards them here.
        onOptionsItemSelected(alertMenuItem);
    }

    /**
     * Evaluates if the Fragment is of type {@link ActivityStreamFragment}
     *
     * @param fragment object to be evaluated
     * @return true if object corresponds to {@link ActivityStreamFragment} false otherwise
     */
    private static boolean isActivityStreamFragment(Fragment fragment) {
        // Filter used by onSecondaryAction over the child fragments.
        return fragment instanceof ActivityStreamFragment;
    }

    /**
     * Cast the {@link Fragment} object to type {@link ActivityStreamFragment}
     *
     * @param fragment object to cast
     * @return fragment object casted to type {@link ActivityStreamFragment}
     */
    private static ActivityStreamFragment asActivityStreamFragment(Fragment fragment) {
        // Safe only after isActivityStreamFragment returned true, as onSecondaryAction does.
        return (ActivityStreamFragment) fragment;
    }

    /***
     * Counts the number of items displayed by the given template model and updates
     * the internal counter.
     *
     * @param templateModel the model whose items need to be counted
     */
    private void countTemplateItems(@NonNull TemplateModel templateModel) {
        // Adds the count for known template types and ignores others. Cells with 5 visible cells,
        // then a list with 3 items, bring itemCount from 0 to 8.
        if (templateModel instanceof CellsTemplateModel) {
            // Count the number of visible cells
            int numberOfCells = ((CellsTemplateModel) templateModel).getVisibleCells().size();
            itemCount += numberOfCells;
        } else if (templateModel instanceof ActivityStreamTemplateModel) {
            // Count the number of groups
            int numberOfConversations = ((ActivityStreamTemplateModel)templateModel).getGroups().size();
            itemCount += numberOfConversations;
        } else if (templateModel instanceof ListTemplateModel) {
            int numberOfItems = ((ListTemplateModel) templateModel).getItems().size();
            itemCount += numberOfItems;
        } else if (templateModel instanceof RedirectionsTemplateModel) {
            //Count the number of content redirections
            int numberOfItems = ((RedirectionsTemplateModel) templateModel).getContentRedirections().size();
            itemCount += numberOfItems;
        }
    }

    /**
     * The listener later receives selections forwarded by onItemSelected.
     */
    @Override
    public void setSelectionListener(QuickActionsDialogFragment.ItemSelectionListener listener) {
        this.bottomSheetListener = listener;
    }

    /**
     * Runs the base handling first, then tracks the button's title.
     */
    @Override
    public void onActionSelected(ActionModel action, ActionButtonModel item) {
        super.onActionSelected(action, item);
        trackButtonTapped(item);
    }

    /**
     * Replaces the list that showQuickActionsSheet will show.
     */
    @Override
    public void setMenuItems(List<BottomSheetMenuItem> items) {
        bottomSheetMenuItems = items;
    }

    /**
     * A null flag hides the badge just as false does; the badge view is looked up inside the alert
     * item's custom action view.
     */
    public void updateAlertBadge(Boolean hasBadges) {
        if (alertMenuItem != null) {
            View menuItemView = alertMenuItem.getActionView();
            View badgeView = menuItemView.findViewById(com.zennetec.requestor.mam.blackberry.R.id.alert_badge);
            badgeView.setVisibility(hasBadges == Boolean.TRUE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Set the favorite state description
     *
     * @param descriptionId Resource ID string for the description of the favorite state
     */
    public void setFavoriteContentDescription(int descriptionId) {
        // Sets the description through MenuItemCompat, so the favorite icon is announced with its
        // current state.
        if (favoriteMenuItem != null) {
            String description = getString(descriptionId);
            MenuItemCompat.setContentDescription(favoriteMenuItem, description);
        }
    }

    // *********** Listener Overrides ************
    @Override
    public void onPrimaryAction() {
        // Also the swipe-refresh handler set in setupRefresh.
        formViewModel.reloadTemplate();
    }

    @Override
    public void onSecondaryAction() {
        // Forwards a back request to every activity stream page currently attached as a child
        // fragment.
        getChildFragmentManager()
                .getFragments()
                .stream()
                .filter(fragment -> isActivityStreamFragment(fragment))
                .map(fragment -> asActivityStreamFragment(fragment))
                .forEach(fragment -> fragment.handleBackRequest());
    }

    /**
     * Attachment actions go to startAttachmentAction; every other type, or a null action, goes to
     * the view model.
     */
    @Override
    public void onActionPicked(ActionButtonModel button) {
        ActionModel model = button.getActionModel();

        if (model != null && model.getType() == ActionType.ATTACHMENT) {
            this.startAttachmentAction((AttachmentActionModel) model);
        } else {
            formViewModel.runAction(button.getActionModel());
        }
    }

    /**
     * Reports the form screen type as this screen's analytics identifier.
     */
    @NonNull
    @Override
    public String getIdentifier() {
        return AnalyticsTracker2.ScreenType.FORM.getValue();
    }

    /**
     * After the flag changes, the page listener refreshes the selected page so it sees the new
     * isActive value.
     */
    @Override
    public void setActive(boolean active) {
        editable = active;
        if (pageChangeListener != null) {
            pageChangeListener.refreshSelectedPage();
        }
    }

    /**
     * Drops the selection when no listener has been set.
     */
    @Override
    public void onItemSelected(BottomSheetMenuItem menuItem) {
        if (bottomSheetListener != null) {
            bottomSheetListener.onItemSelected(menuItem);
        }
    }

    /**
     * Dial tracks the call and builds a call intent; any other option builds an SMS intent. A
     * blocked intent shows the data-leakage toast, a null intent stops silently, and an intent no
     * app resolves shows a toast. Otherwise the intent is opened through a chooser.
     */
    @Override
    public void onOptionSelected(@NotNull final PhoneNumberOptionsDialog.PhoneOption option, @NotNull final Phone phone) {
        final Context context = requireContext();

        final Intent numberIntent;
        try {
            if (PhoneNumberOptionsDialog.PhoneOption.DIAL_NUMBER == option) {
                trackDialAction();
                numberIntent = intentFactory2.createCallIntent(phone);
            } else {
                numberIntent = intentFactory2.createSmsIntent(phone);
            }
        } catch (IntentFactory.MAMBlockedException e) {
            Toast.makeText(context, com.zennetec.requestor.mam.blackberry.R.string.data_leakage_prevented, Toast.LENGTH_LONG).show();
            return;
        }

        if (null == numberIntent) {
            return;
        }

        if (null == numberIntent.resolveActivity(context.getPackageManager())) {
            Toast.makeText(context, com.zennetec.requestor.mam.blackberry.R.string.err_no_app_for_action, Toast.LENGTH_LONG).show();
            return;
        }

        context.startActivity(Intent.createChooser(numberIntent, context.getString(com.zennetec.requestor.mam.blackberry.R.string.chooser_title_universal)));
        return;
    }

    /**
     * The offline state is passed so the sheet can reflect connectivity.
     */
    @Override
    public void onButtonsLoaded(@NotNull List<ActionButtonModel> list) {
        QuickActionsSheet actionSheet = QuickActionsSheet.newInstance(list, connectivity.isOfflineValue());
        actionSheet.show(getChildFragmentManager(), QuickActionsSheet.TAG);
    }

    /**
     * The entered title is not used; only the id is added to favorites.
     */
    @Override
    public void saveFavorite(@NotNull String id, @NotNull String title) {
        formViewModel.addScreenToFavorites(id);
    }

    /**
     * Prefixes a menu title with the screen title: "Orders" and "Favorite" give "Orders,
     * Favorite"; a null screen title gives ", Favorite".
     */
    @NonNull
    public CharSequence formatTitle(@NonNull CharSequence title) {
        String screenTitle = createViewModel().getTemplateTitle();
        return String.format("%s, %s", (screenTitle == null) ? "" : screenTitle, title);
    }

    /**
     * Returns the instance created in onCreate, so calls before onCreate get null.
     */
    @Override
    public DocumentViewModel createViewModel() {
        return formViewModel;
    }

    // ****************** LIFECYCLE METHODS **********************
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Loading only on a fresh start leaves state restoration to the fragment-scoped view
        // model, so a restore does not request the document again.
        super.onCreate(savedInstanceState);
        Logger.debug("Favorites Flow : onCreate: was called");
        formViewModel = new ViewModelProvider(this, viewModelFactory2).get(DocumentViewModel.class);
        if (savedInstanceState == null) {
            this.loadForm();
        }
    }

    /**
     * The alert item gets the badge layout, its current badge value, and is hidden. The favorite
     * item is added in code at order 20 and always shown but hidden until the loading LiveData
     * shows it. Every title is then prefixed with the screen title, and the view model refreshes
     * favorite state now that the item exists.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.zennetec.requestor.mam.blackberry.R.menu.menu_form_screen, menu);

        alertMenuItem = menu.findItem(com.zennetec.requestor.mam.blackberry.R.id.alert);
        alertMenuItem.setActionView(com.zennetec.requestor.mam.blackberry.R.layout.alert_with_badge_layout);
        updateAlertBadge(formViewModel.getAlertFlag().getValue());
        alertMenuItem.setVisible(false);

        Logger.debug("Favorites Flow : onCreateOptionsMenu: was called");
        favoriteMenuItem = menu.add(
                Menu.NONE,
                com.zennetec.requestor.mam.blackberry.R.id.favorite,
                20,
                com.zennetec.requestor.mam.blackberry.R.string.favorite
        );
        Drawable icon = DrawableUtils.createTintedDrawable(getContext(), com.zennetec.nowchat.R.color.white, com.zennetec.requestor.mam.blackberry.R.drawable.ic_bookmark_outline);
        if (icon != null) {
            favoriteMenuItem.setIcon(icon);
        }

        favoriteMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        favoriteMenuItem.setVisible(false);

        // Prefix every menu item title with the screen title
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setTitle(formatTitle(item.getTitle()));
        }

        formViewModel.onFavoriteRefresh();
    }

    /**
     * Order matters: listeners before the pager, the pager before the toolbar and observers, and
     * observers last, so callbacks find binding, pager and toolbar set up.
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, com.zennetec.requestor.mam.blackberry.R.layout.fragment_form_screen, container, false);
        binding.setLifecycleOwner(this);
        binding.setListState(formViewModel);
        binding.setPageViewModel(themeConfig);
        binding.setTabsVisible(false);
        binding.setSegmented(false);
        binding.setHasLeadingSegment(false);
        initListeners();
        setupRefresh();
        setupTabs();
        setupPager();
        setupToolbar();
        // Tracks now if the document name is already known; otherwise the first template emission
        // does it.
        trackFormOpened();
        setScreenTitle();
        observeViewModel();
        return binding.getRoot();
    }

    /**
     * Coming back into view reinstalls this toolbar and applies any pager refresh flagged while
     * hidden.
     */
    @Override
    public void onHiddenChanged(final boolean hidden) {
        if (!hidden) {
            this.setupToolbar();
            this.refreshPagerIfChanged();
        }
    }

    /**
     * The alert item subscribes to alerts for the argument template, and the favorite item toggles
     * favorite state; other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case com.zennetec.requestor.mam.blackberry.R.id.alert:
                formViewModel.subscribeToAlert(this.getTemplateModel());
                return true;
            case com.zennetec.requestor.mam.blackberry.R.id.favorite:
                formViewModel.toggleFavorite();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Mirrors onResume: bottom sheet watching and the alert subscription stop together.
     */
    @Override
    public void onPause() {
        super.onPause();
        getParentFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
        formViewModel.cancelAlertSubscription();
    }

    /**
     * The alert icon is drawn 24sp square, for example 48 pixels at a scaled density of 2. Its
     * font color falls back to white when unparsable. Visibility is reapplied from the LiveData
     * because the menu may have been rebuilt after the value arrived.
     */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if (formViewModel.getAlertIcon() != null) {
            float height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    24,
                    getResources().getDisplayMetrics()
            );
            float width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    24,
                    getResources().getDisplayMetrics()
            );
            IconModel iconModel = formViewModel.getAlertIcon();
            Drawable icon = DrawableUtils.createIconDrawable(getContext(), iconModel, width, height,
                    DisplayValueUtils.parseColor(iconModel.getFontColor(), Color.WHITE));

            alertMenuItem.setIcon(icon);
            View menuView = alertMenuItem.getActionView();
            menuView.setOnClickListener(this::onAlertIconClicked);
            IconView iconView = menuView.findViewById(com.zennetec.requestor.mam.blackberry.R.id.alert_icon_view);

            iconView.setIcon(iconModel, false);
        }

        if (formViewModel.getAlertVisible().getValue() != null) {
            setAlertMenuVisible(formViewModel.getAlertVisible().getValue());
        }
    }

    /**
     * Watches the parent manager, including nested fragments because of the true flag, for bottom
     * sheets. It then resumes the view model, subscribes to the alert button for the argument
     * template, and applies a pending pager refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        getParentFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);
        formViewModel.onResume();
        formViewModel.subscribeToAlertButton(this.getTemplateModel());
        refreshPagerIfChanged();
    }

    /**
     * Reflects the last setActive call; false until then.
     */
    @Override
    public boolean isActive() {
        return editable;
    }

    // ****************** ActionCallback ******************

    @Override
    public void onRedirect(String redirectionType, String redirectUrl) {
        // Track analytics
        AnalyticsTracker2 tracker = analyticsProvider.get();
        // Records the redirection type and URL as a confirmed action when a tracker exists.
        if (tracker != null) {
            tracker.trackActionConfirmation(redirectionType, redirectUrl);
        }
    }

    /**
     * Returns null for every URL, so callers get no URL model from this screen.
     */
    @Override
    public UrlModel createUrlModel(String url) {
        return null;
    }

    /**
     * Always false, so back presses are never consumed here.
     */
    @Override
    public boolean canHandleBack() {
        return false;
    }

    // Keeps the screen paused while a bottom sheet is shown on top of it
    private final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks =
            new FragmentManager.FragmentLifecycleCallbacks() {

                // A resumed bottom sheet dialog stops the alert subscription while it covers the
                // screen.
                @Override
                public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    super.onFragmentResumed(fm, f);
                    if (f instanceof BottomSheetDialogFragment) {
                        formViewModel.cancelAlertSubscription();
                    }
                }

                // When the bottom sheet pauses, the alert button subscription restarts for the
                // argument template.
                @Override
                public void onFragmentPaused(@NonNull final FragmentManager fm, @NonNull final Fragment f) {
                    super.onFragmentPaused(fm, f);
                    if (f instanceof BottomSheetDialogFragment) {
                        formViewModel.subscribeToAlertButton(FormScreenFragment.this.getTemplateModel());
                    }
                }
            };
}
