/*
 * Shows a calendar-based document: a month or week calendar sits above a list of the items for the
 * chosen day, and both are driven by CalendarTemplateViewModel. Creation runs in order: onAttach
 * builds the day decorators, setupViews obtains the view model, onCreateView inflates the binding
 * and wires the toolbar, list, refresh, calendar and mode toggle, and observeFavoriteState
 * subscribes to the view model's live data. Taps on a day, on the Today menu item or on a list
 * action are passed to the view model. Its answers come back through the observers and update the
 * calendar bounds, the event dots, the selected date and the list. The calendar mode and the
 * selected day are saved with the instance state and restored from it.
 */
package com.zennetec.mobilesky.ui.documents.templates.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zennetec.mobilesky.ui.documents.templates.filters.DocumentFilterFragment;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuController;
import com.zennetec.mobilesky.ui.dynamic_menu.core.Tab;
import com.zennetec.mobilesky.utils.DateTimeUtils;
import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.CalendarTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;

import app.databinding.CalendarFragmentBinding;

import app.sgv.SgvAdapter;

import app.alp.ActionListener;
import app.alp.QuickActionsSheet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.support.DrawableUtils;
import app.support.NetworkSecurityUtils;
import app.support.PageLoadTracker;

import app.binding.ActionsBottomSheetDialog;

import logging.Logger;

import javax.inject.Provider;

public class CalendarTemplateFragment extends DocumentFilterFragment<ListTemplateItem>
        implements ActionListener, SgvAdapter.ItemActionListener<ListTemplateItem>, QuickActionsSheet.ButtonsListener {

    /**
     * Not assigned in this class; it must be set before setupViews runs, because setupViews builds
     * the view model from it.
     */
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Read only when an action is tracked; a null tracker from get() is skipped, not treated as an
     * error.
     */
    Provider<AnalyticsTracker2> analyticsProvider;
    DynamicMenuController dynamicMenuController;

    private CalendarFragmentBinding binding;
    private CalendarTemplateViewModel viewModel;
    private SgvAdapter adapter;
    private EventDayDecorator eventDecorator;
    private TodayDecorator todayDecorator;
    private DrawableDayDecorator selectionDecorator;
    /**
     * The mode to write into saved state. setCalendarMode updates it only when
     * shouldKeepCalendarMode allows, so otherwise it keeps the value chosen in setupCalendar.
     */
    private CalendarMode calendarMode;

    @Nullable
    private String getTabTitle() {
        // With no selected tab the title is null, and the swipe analytics event then gets a null
        // tab name.
        Tab selectedTab = dynamicMenuController.getSelectedTab();
        return selectedTab == null ? null : selectedTab.getTitle();
    }

    private CalendarDay getSelectedDate() {
        return binding.calendar.getSelectedDate();
    }

    private void updateToolbar() {
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        // Installs the banner toolbar as the activity's action bar each time, so the shared
        // activity shows this fragment's menu and title again after it is hidden and shown.
        activity.setSupportActionBar(binding.banner.toolbar);
        binding.banner.title.setText(viewModel.getTemplateTitle());
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            configureActionBar(actionBar, binding.banner.title);
        }
    }

    private void setupRecycler() {
        // Each callback kind is routed back to this fragment. The default listener only scrolls
        // the list to the position the adapter reports.
        adapter = new SgvAdapter(themeColors);
        adapter.setItemListener(this);
        adapter.setActionListener(this);
        adapter.setMenuListener(this);
        adapter.setDefaultListener(this::scrollToPosition);

        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        binding.list.setLayoutManager(lm);
        Context context = requireContext();
        DividerItemDecoration decoration =
                new DividerItemDecoration(context, lm.getOrientation());
        // Replaces the platform default divider drawable with the app's thin line shape.
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_simple_line_divider, null));
        binding.list.addItemDecoration(decoration);
        binding.list.setAdapter(adapter);
        binding.list.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Every scroll state change, not only the end of a fling, is reported to
                        // the shared page load tracker.
                        PageLoadTracker.INSTANCE.onScroll();
                    }
                });
    }

    private void setupRefresh() {
        binding.refresher.setOnRefreshListener(this::refreshContent);
    }

    private boolean isTodaySelected() {
        CalendarDay selectedDate = binding.calendar.getSelectedDate();
        // Returns false when nothing is selected, which is the case right after
        // onCalendarDateChanged or onSelectedDatesChanged clears the widget selection.
        return selectedDate != null && selectedDate.equals(SelectedDay.getSelectedOrToday());
    }

    private void scrollToPosition(int position) {
        binding.list.scrollToPosition(position);
    }

    private void onTemplateTitleChanged(@Nullable String newText) {
        // A null subtitle leaves the toolbar as it is. Any other value rebuilds it, and the title
        // is read again from getTemplateTitle rather than taken from newText.
        if (newText != null) {
            updateToolbar();
        }
    }

    private void onSelectedDatesChanged(List dates) {
        // New event dates replace the dots, and the widget selection is cleared. The content
        // description formatter is then reinstalled, because formatDayDescription asks
        // eventDecorator whether a day has events.
        eventDecorator.setEventDates(dates);
        binding.calendar.clearSelection();
        setupDayFormatter();
    }

    private void onTemplateStateChanged(CalendarTemplateViewModel.TemplateState templateState) {
        if (templateState != null) {
            // Moves the visible page to the state's date before selecting it, so the selected day
            // is on screen; the list is then replaced with that day's items.
            binding.calendar.setCurrentDate(templateState.getDate());
            binding.calendar.setSelectedDate(templateState.getDate());
            adapter.updateItems(templateState.getItems(), templateState.getItemViews());
        }
    }

    private void onTemplateChanged(TemplateModel templateModel) {
        if (templateModel instanceof CalendarTemplateModel) {
            CalendarTemplateModel calendarTemplateModel = (CalendarTemplateModel) templateModel;

            // Bounds are applied only when both start and end are positive; if either is zero or
            // negative the calendar keeps its current range.
            if (calendarTemplateModel.getStartDate() > 0 && calendarTemplateModel.getEndDate() > 0) {
                binding
                        .calendar
                        .state()
                        .edit()
                        .setMinimumDate(DateTimeUtils.toLocalDate(calendarTemplateModel.getStartDate()))
                        .setMaximumDate(DateTimeUtils.toLocalDate(calendarTemplateModel.getEndDate()))
                        .commit();
            }
        }
        // Runs for every template emission, including ones that are not calendar templates.
        viewModel.navigateToSettings();
    }

    private void onRetryClicked(View v) {
        refreshContent();
    }

    /**
     * The custom action view does not fire the menu callback by itself, so a tap is forwarded as
     * if the menu item had been selected.
     */
    private void onTodayClicked(MenuItem item, View view) {
        onOptionsItemSelected(item);
    }

    private void onCalendarDateChanged(MaterialCalendarView widget, CalendarDay date, boolean selected) {

        // When the tapped day equals the reference day from SelectedDay.getSelectedOrToday, its
        // color and style spans are turned off; any other day turns them back on.
        boolean isToday = date.equals(SelectedDay.getSelectedOrToday());
        todayDecorator.setColorSpanEnabled(!isToday);
        todayDecorator.setStyleSpanEnabled(!isToday);
        eventDecorator.setSelectedDay(date);
        // The widget's own selection is cleared after the tapped day is handed to eventDecorator,
        // and the view model then loads the items for that date.
        binding.calendar.clearSelection();
        viewModel.onDateSelected(date.getDate());
    }

    private String formatDayDescription(CalendarDay day) {
        // Builds the accessibility text: the weekday enum name, then the localized long date, then
        // whether the day has events. Each part is appended directly with no separator.
        String dayOfWeek = day.getDate().getDayOfWeek().name();
        return dayOfWeek
                + formatDayDate(day.getYear(), day.getMonth(), day.getDay())
                + (eventDecorator.isEventDay(day)
                ? getContext().getString(R.string.there_are_events_this_date)
                : getContext().getString(R.string.no_events_this_date));
    }

    private void toggleCalendarMode(View view) {
        // Animates the layout change of the content container so the calendar's height change
        // between week and month view is not abrupt.
        TransitionManager.beginDelayedTransition(binding.content);
        setCalendarMode(
                binding.calendar.getCalendarMode() == CalendarMode.MONTHS
                        ? CalendarMode.WEEKS
                        : CalendarMode.MONTHS);
    }

    private String formatDayDate(int year, int month, int day) {
        // Day 5, month 3, year Y gives "5/3/Y". The lenient dd/MM/yyyy pattern accepts
        // single-digit fields, and the parsed Date is then reformatted in the device's long date
        // style.
        String dateString = day + "/" + month + "/" + year;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException pe) {
            Logger.d("Error parsing date: " + pe.getMessage());
            // On a parse failure the date part becomes empty and the rest of the description is
            // kept.
            return "";
        }
        return DateFormat.getLongDateFormat(getContext()).format(date);
    }

    // Checked: filled circle, pressed: ripple over a white circle, otherwise: transparent circle.
    private Drawable createSelectionDrawable(int circleColor, int width, int animDuration) {
        Context c = requireContext();
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Fades out the old state's drawable over the short animation time when the state changes.
        stateListDrawable.setExitFadeDuration(animDuration);
        stateListDrawable.addState(
                new int[]{android.R.attr.state_checked}, DrawableUtils.createCircleDrawable(c, circleColor, width));
        ColorStateList colorStateList = ColorStateList.valueOf(circleColor);
        int[] statePressed = {android.R.attr.state_pressed};
        Drawable shape = DrawableUtils.createCircleDrawable(c, Color.WHITE, width);
        RippleDrawable ripple = new RippleDrawable(colorStateList, null, shape);
        stateListDrawable.addState(statePressed, ripple);
        // StateListDrawable uses the first state that matches, so this empty state set catches
        // everything and has to be added last.
        stateListDrawable.addState(
                new int[0], DrawableUtils.createCircleDrawable(c, Color.TRANSPARENT, width));

        return stateListDrawable;
    }

    /**
     * Builds the fragment with its document, parameters, context, favorite ids and home-as-up flag
     * stored under fixed string keys in one Bundle.
     */
    public static CalendarTemplateFragment newInstance(
            String documentId,
            List<ParamValue<?>> documentParams,
            String documentContext,
            boolean shouldDisplayHomeAsUpEnabled,
            String favoriteItemId,
            String favoriteId) {
        CalendarTemplateFragment fragment = new CalendarTemplateFragment();
        Bundle args = new Bundle();

        args.putString("DOCUMENT_ID", documentId);
        args.putString("FAVORITE_ID", favoriteId);
        // The generic parameter list is wrapped first so it can be stored as a single Parcelable.
        args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(documentParams));
        args.putString("DOCUMENT_CONTEXT", documentContext);
        args.putString("ITEM_ID", favoriteItemId);
        args.putBoolean("SHOULD_DISPLAY_HOME_AS_UP_ENABLED", shouldDisplayHomeAsUpEnabled);

        // The bundle goes through setCachedArguments rather than setArguments.
        fragment.setCachedArguments(args);
        return fragment;
    }

    private void resetToToday() {
        // Returning to the reference day turns its spans off, the same way onCalendarDateChanged
        // does when that day is tapped.
        todayDecorator.setColorSpanEnabled(false);
        todayDecorator.setStyleSpanEnabled(false);
        eventDecorator.setSelectedDay(SelectedDay.getSelectedOrToday());
        binding.calendar.clearSelection();
        // Marks the reference day selected and makes it the selected date, then asks the view
        // model for that day's items, just as a tap on the day would.
        binding.calendar.setDateSelected(SelectedDay.getSelectedOrToday(), true);
        binding.calendar.setSelectedDate(SelectedDay.getSelectedOrToday());

        viewModel.onDateSelected(SelectedDay.getSelectedOrToday().getDate());
    }

    private void setCalendarMode(CalendarMode mode) {
        // On devices where shouldKeepCalendarMode is false the field is left alone, so a toggle
        // there is shown but is not what gets saved.
        if (KeyboardAndScreenUtils.shouldKeepCalendarMode(requireContext())) {
            calendarMode = mode;
        }
        binding.calendar.state().edit().setCalendarDisplayMode(mode).commit();
        switch (mode) {
            case MONTHS:
                // The button shows the mode it switches to: in month view it offers the week icon
                // and its description, and in week view the month icon.
                binding.fab.setImageResource(R.drawable.ic_week_mode_white);
                binding.fab.setContentDescription(getString(R.string.content_description_week_view_fab));
                break;
            case WEEKS:
                binding.fab.setImageResource(R.drawable.ic_month_mode_white);
                binding.fab.setContentDescription(getString(R.string.content_description_month_view_fab));
                break;
        }
    }

    private void setupCalendar() {
        // Uses the decorators built in onAttach, which has to have run before onCreateView calls
        // this.
        binding.calendar.addDecorator(eventDecorator);
        binding.calendar.addDecorator(todayDecorator);
        binding.calendar.addDecorator(selectionDecorator);
        binding.calendar.setOnDateChangedListener(this::onCalendarDateChanged);
        // The first mode comes from the device: week view when shouldDefaultToWeekMode is true,
        // otherwise month view.
        calendarMode =
                KeyboardAndScreenUtils.shouldDefaultToWeekMode(requireContext()) ? CalendarMode.WEEKS : CalendarMode.MONTHS;
        setCalendarMode(calendarMode);
    }

    private void setupDayFormatter() {
        // Reinstalled from onSelectedDatesChanged whenever the event dates change.
        binding.calendar.setDayFormatterContentDescription(day -> formatDayDescription(day));
    }

    private void setupCalendarModeToggle() {
        binding.fab.setOnClickListener(this::toggleCalendarMode);
    }

    private void trackActionButton(ActionButtonModel actionButtonModel) {
        AnalyticsTracker2 analyticsTracker = analyticsProvider.get();
        // Nothing is tracked when either the tracker or the button is null; the action itself
        // still runs.
        if (analyticsTracker != null && actionButtonModel != null) {
            analyticsTracker.trackActionSheetTap(actionButtonModel.getTitle());
        }
    }

    @Override
    public void onActionSelected(ActionModel actionModel, @Nullable ActionButtonModel actionButtonModel) {
        if (actionModel == null) {
            return;
        }
        trackActionButton(actionButtonModel);
        // Attachment actions are opened by the fragment itself; every other action type is handed
        // to the view model.
        if (actionModel.getType() == ActionType.ATTACHMENT) {
            startAttachmentAction((AttachmentActionModel) actionModel);
        } else {
            viewModel.runAction(actionModel);
        }
    }

    @Override
    protected void refreshContent() {
        Context context = requireContext();
        // Offline with the legacy mode off, the refresh spinner is stopped at once and the
        // no-network error is shown, so no request is made.
        if (connectivity.isOfflineValue()
                && !NetworkSecurityUtils.isLegacyEnabled(context)) {
            binding.refresher.setRefreshing(false);
            showNoNetworkError();
        } else {
            // A document opened without a favorite id is fetched again; one opened from a favorite
            // is loaded through its favorite.
            if (getFavoriteId() == null) {
                viewModel.refreshDocument();
            } else {
                viewModel.loadFavoriteDocument();
            }
        }
    }

    @Override
    protected boolean isFilterAllowed() {
        return false;
    }

    @Override
    public void onActionClicked(ListTemplateItem item, ActionModel actionModel) {
        if (actionModel == null) {
            return;
        }
        // Unlike onActionSelected, nothing is tracked for attachments here. For other types the
        // item's selection is recorded before the action runs, but only when an item is given.
        if (actionModel.getType() == ActionType.ATTACHMENT) {
            startAttachmentAction((AttachmentActionModel) actionModel);
        } else {
            if (item != null) {
                viewModel.trackItemSelection(item.getId(), item.getViewId());
            }
            viewModel.runAction(actionModel);
        }
    }

    @Override
    public void onRedirect(Redirection redirection) {
        viewModel.openRedirection(redirection);
    }

    @Override
    protected AnalyticsTracker2 getAnalyticsTracker() {
        return null;
    }

    @Override
    protected void observeFavoriteState() {
        super.observeFavoriteState();
        // Each observer is bound to this fragment's lifecycle, so updates stop when it is
        // destroyed.
        viewModel.getSubtitleLiveData().observe(this, this::onTemplateTitleChanged);
        viewModel.getSelectedDatesLive().observe(this, this::onSelectedDatesChanged);
        viewModel.getTemplateStateLive().observe(this, this::onTemplateStateChanged);
        viewModel.getTemplateLiveData().observe(this, this::onTemplateChanged);
    }

    @Override
    public String getIdentifier() {
        return AnalyticsTracker2.ScreenType.CALENDAR.getValue();
    }

    @Override
    public boolean shouldShowHeader() {
        return false;
    }

    @Override
    public void onActionInvoked(ActionModel actionModel, String swipe) {
        // Only redirection actions are logged; other types are ignored here.
        if (actionModel.getType() == ActionType.REDIRECTION) {
            RedirectionActionModel redirectionAction = (RedirectionActionModel) actionModel;

            AnalyticsTracker2 analyticsTracker = analyticsProvider.get();
            if (analyticsTracker != null) {
                Map<String, Object> params = new HashMap<>();

                // The action name and the final trackAction call both use the redirection's title.
                params.put(AnalyticsTracker2.EventKey.ACTION_NAME.getKey(), redirectionAction.getRedirection().getTitle());
                params.put(AnalyticsTracker2.EventKey.TAB_NAME.getKey(), getTabTitle());
                params.put(AnalyticsTracker2.EventKey.APPLET_NAME.getKey(), analyticsTracker.getAppletName());
                params.put(AnalyticsTracker2.EventKey.SWIPE.getKey(), swipe);

                analyticsTracker.logEvent(AnalyticsTracker2.EventName.SWIPE_ACTION.getEventName(), params);

                analyticsTracker.trackAction(redirectionAction.getRedirection().getTitle());
            }
        }
    }

    @Override
    public CalendarTemplateViewModel createViewModel() {
        // Returns the instance set in setupViews, so this is null if called before setupViews.
        return viewModel;
    }

    @Override
    public void onEvent(String eventName, Map<String, Object> params) {

    }

    @Override
    public void onSubActionsClicked(
            ListTemplateItem item, List<ActionButtonModel> actionButtons) {
        // Sub-actions and loaded buttons open the same bottom sheet dialog under the same
        // "actions" tag.
        ActionsBottomSheetDialog.newInstance(actionButtons)
                .show(getChildFragmentManager(), "actions");
    }

    /**
     * A row with several buttons offers them in the same actions sheet as the sub-actions.
     */
    @Override
    public void onButtonsLoaded(List<ActionButtonModel> buttons) {
        ActionsBottomSheetDialog.newInstance(buttons)
                .show(getChildFragmentManager(), "actions");
    }

    @Override
    protected void setupViews() {
        viewModel =
                new ViewModelProvider(this, viewModelFactory).get(CalendarTemplateViewModel.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The event dots and both selection circles all use the theme's primary color.
        int selectedColor = themeColors.getPrimaryColor();
        float eventDotRadius =
                context.getResources().getDimension(R.dimen.calendar_event_dot_radius);
        eventDecorator = new EventDayDecorator(selectedColor, eventDotRadius);

        int circleColor = themeColors.getPrimaryColor();
        int width =
                context.getResources().getDimensionPixelSize(R.dimen.calendar_tile_height);
        // Each of the two decorators gets its own drawable from createSelectionDrawable instead of
        // sharing one instance, since a Drawable holds state.
        int animDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        todayDecorator = new TodayDecorator(circleColor);
        todayDecorator.setDayBackground(createSelectionDrawable(circleColor, width, animDuration));

        selectionDecorator = new DrawableDayDecorator();
        selectionDecorator.setDrawable(createSelectionDrawable(circleColor, width, animDuration));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_calendar, menu);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_template, container, false);

        // Depends on viewModel already existing: updateToolbar reads the template title from it.
        binding.setPresenter(viewModel);
        binding.setModel(themeColors);
        binding.setLifecycleOwner(this);
        updateToolbar();
        setupRecycler();
        setupRefresh();
        setupCalendar();
        setupCalendarModeToggle();

        // Tapping the label in the toolbar container reloads the content through refreshContent.
        binding.toolbarContainer.label.setOnClickListener(this::onRetryClicked);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only showing the fragment again resets the toolbar; hiding it changes nothing.
        if (!hidden) {
            updateToolbar();
        }
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_today) {
            resetToToday();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_today);
        FrameLayout frameLayout = (FrameLayout) item.getActionView();
        ((TextView) frameLayout.findViewById(R.id.tv_text)).setText(String.valueOf(Calendar.getInstance().get(Calendar.DATE)));
        frameLayout.setOnClickListener(v -> onTodayClicked(item, v));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The keys written here are the ones onViewStateRestored reads back.
        outState.putBoolean("is_today_selected", isTodaySelected());
        outState.putSerializable("calendar_mode", this.calendarMode);
        // The selected date is null when nothing is selected, and is restored as such into
        // eventDecorator.
        outState.putParcelable("selected_date", this.getSelectedDate());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Loads content only on a first creation without a favorite id; a recreated fragment or a
        // favorite-backed document does not refresh here.
        if (savedInstanceState == null && getFavoriteId() == null) {
            refreshContent();
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            this.calendarMode = (CalendarMode) savedInstanceState.getSerializable("calendar_mode");
            // Devices where shouldKeepCalendarMode is false always come back in week view,
            // whatever mode was saved.
            if (KeyboardAndScreenUtils.shouldKeepCalendarMode(requireContext())) {
                setCalendarMode(this.calendarMode);
            } else {
                setCalendarMode(CalendarMode.WEEKS);
            }
            boolean isTodaySelected = savedInstanceState.getBoolean("is_today_selected");
            // Today's spans stay off if the reference day was selected before recreation, and are
            // on for any other selection.
            todayDecorator.setColorSpanEnabled(!isTodaySelected);
            todayDecorator.setStyleSpanEnabled(!isTodaySelected);
            eventDecorator.setSelectedDay((CalendarDay) savedInstanceState.getParcelable("selected_date"));
        } else {
            // With no saved state, the reference day is both selected and shown, and its spans
            // start disabled.
            binding.calendar.setSelectedDate(SelectedDay.getSelectedOrToday());
            binding.calendar.setCurrentDate(SelectedDay.getSelectedOrToday());
            todayDecorator.setColorSpanEnabled(false);
            todayDecorator.setStyleSpanEnabled(false);
        }
    }

    @Override
    public void onRedirect(String redirectTitle, String redirectTo) {
        AnalyticsTracker2 analyticsTracker = analyticsProvider.get();
        if (analyticsTracker != null) {
            // Records the confirmation's title and target when a tracker is available.
            analyticsTracker.trackActionConfirmation(redirectTitle, redirectTo);
        }
    }

    @Override
    public void onSheetDismissed() {}

    @Override
    protected void initFilters() {
        super.initFilters();
        // Starts the search with the document id, parameters, context and favorite id the fragment
        // was created with, then moves the view model to the document view.
        viewModel.submitSearch(
                getDocumentId(), getDocumentParams(), getDocumentContext(), getFavoriteId());
        viewModel.navigateToDocument();
    }

    @Override
    public void onItemClicked(ListTemplateItem item) {
        super.onItemClicked(item);
    }

    @Override
    public boolean isItemClickable(ListTemplateItem item) {

        // Every item is clickable, and clicks go to the base class handling.
        return true;
    }

    @Override
    public UrlModel createUrlModel(String url) {
        return null;
    }
    @Override
    protected boolean isEmbedded() {
        return false;
    }
}
