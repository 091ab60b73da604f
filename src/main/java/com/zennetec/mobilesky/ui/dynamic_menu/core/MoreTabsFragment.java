/*
 * Shows the tab models passed in as arguments as a vertical list. Each row has an icon and a
 * title, and notification and settings rows also show a count badge. Tapping a row records it as
 * selectedTab, tells a hosting TabsActivity, pushes the tab's destination on the navigator and
 * sends an app-open analytics event. The list is read back from the "more_tabs_list" argument
 * written by newInstance, and every non-null tab bar emission rebuilds the adapter from it.
 * selectedTab is shared with the row holders: a click sets it, and the first bind of an equal row
 * plays a highlight once and clears it.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.repository.ClientRepository;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.mobilesky.utils.ViewAnimationUtils;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabType;

import dagger.android.support.DaggerFragment;

import app.databinding.BannerListBinding;
import app.databinding.ContactRowBinding;

import app.activity.FragmentStackManagerProvider;

import org.parceler.Parcels;

import app.theme.ColorScheme;

import java.util.ArrayList;
import java.util.List;

public class MoreTabsFragment extends DaggerFragment {
    /**
     * Package-private so MoreTabsFragment_MembersInjector can assign them; analytics and
     * offlineCountRepository are null-checked where used, the others are dereferenced directly.
     */
    ClientRepository tabBarRepository;
    PushNotificationRepository notificationRepository;
    AnalyticsManager analytics;
    OutboxViewModel offlineCountRepository;
    ColorScheme colorScheme;
    /**
     * Set only by selectTab and cleared by the first bind of an equal row, so the highlight
     * animation plays once per click.
     */
    private TabModel selectedTab;
    private BannerListBinding binding;
    private TabAdapter adapter;

    /**
     * Parceler wraps the list so it fits in a Bundle; the key must match the one getMoreTabs
     * reads.
     */
    private static Bundle buildArguments(@NonNull List<TabModel> tabModels) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("more_tabs_list", Parcels.wrap(tabModels));
        return arguments;
    }

    @NonNull
    public static StaticDestinationScreen newInstance(@NonNull List<TabModel> tabModels) {
        return DestinationScreen.create(
                StaticDestinationScreen.StaticScreenType.MORE, buildArguments(tabModels));
    }

    /**
     * Does nothing for a null model or a host that is not a TabsActivity, so in those cases
     * selectedTab keeps its old value and no highlight follows.
     */
    private void selectTab(@Nullable TabModel tabModel) {
        if (tabModel != null && getActivity() != null && getActivity() instanceof TabsActivity) {
            selectedTab = tabModel;
            ((TabsActivity) getActivity()).onTabModelUpdated(tabModel);
        }
    }

    /**
     * Returns null when the host does not provide a fragment stack manager; holders created then
     * ignore clicks, because onTabClicked checks the navigator.
     */
    private DestinationStack getTabNavigator() {
        if (getActivity() instanceof FragmentStackManagerProvider) {
            return ((FragmentStackManagerProvider) getActivity()).getNavigatorProvider().get();
        }
        return null;
    }

    /**
     * Never returns null: missing arguments or a null unwrap give a new empty list, so the adapter
     * always has a list to size.
     */
    private List<TabModel> getMoreTabs() {
        if (getArguments() != null) {
            List<TabModel> list = Parcels.unwrap(getArguments().getParcelable("more_tabs_list"));
            return list != null ? list : new ArrayList<>();
        }
        return new ArrayList<>();
    }

    /**
     * Uses the view lifecycle as owner, so delivery stops when the view is destroyed; LiveData
     * also replays its current value once active, which can replace the adapter soon after
     * onCreateView.
     */
    private void observeTabBar() {
        tabBarRepository
            .getTabBarLiveData()
            .observe(getViewLifecycleOwner(), tabBar -> {
                onTabBarChanged(tabBar);
            });
    }

    /**
     * The tab bar's content is not used: any non-null emission rebuilds the adapter from the same
     * arguments, rebinding every row and its badge observer.
     */
    private void onTabBarChanged(TabBarModel tabBar) {
        if (tabBar == null) {
            return;
        }
        adapter = new TabAdapter(getMoreTabs());
        binding.list.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more_tab, container, false);
        adapter = new TabAdapter(getMoreTabs());
        binding.list.setAdapter(adapter);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.setScreenViewModel(colorScheme);
        // Must run after binding is assigned, because onTabBarChanged writes to binding.list.
        observeTabBar();
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On becoming visible, only the row equal to selectedTab is rebound so its highlight can
        // play; this relies on the adapter created in onCreateView.
        if (!hidden) {
            adapter.refreshTab(selectedTab);
        }
    }

    private class TabAdapter extends RecyclerView.Adapter<MoreTabsFragment.TabViewHolder> {
        private final List<TabModel> tabs;

        private TabAdapter(List<TabModel> tabs) {
            this.tabs = tabs;
        }

        /**
         * Linear scan using equals that notifies only the first match; null does nothing. Example:
         * tabs [A, B, C] and a model equal to B notify position 1, which rebinds B.
         */
        public void refreshTab(@Nullable TabModel tabModel) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabModel != null && tabModel.equals(tabs.get(i))) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MoreTabsFragment.TabViewHolder holder, int position) {
            holder.bind(tabs.get(position));
        }

        @NonNull
        @Override
        public MoreTabsFragment.TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ContactRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.row_tab_fragment_cell,
                    parent,
                    false);
            // The navigator is fetched once per holder here, so a holder keeps the stack that was
            // selected when it was created.
            return new MoreTabsFragment.TabViewHolder(binding, getTabNavigator());
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }

        @Override
        public void onViewRecycled(@NonNull MoreTabsFragment.TabViewHolder holder) {
            // Removes this holder's badge observer so a recycled row stops updating its title for
            // its previous model.
            holder.clearBadgeObserver();
        }
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
        private final ContactRowBinding binding;
        private final DestinationStack navigator;
        /**
         * Undo action for the single LiveData observer this holder registered; null when none is
         * active.
         */
        private Runnable badgeObserverRemover;

        public TabViewHolder(@NonNull ContactRowBinding binding, DestinationStack navigator) {
            super(binding.getRoot());
            this.binding = binding;
            this.navigator = navigator;
        }

        private void clearBadgeObserver() {
            if (badgeObserverRemover != null) {
                badgeObserverRemover.run();
                badgeObserverRemover = null;
            }
        }

        /**
         * Keeps only one remover, so callers clear the previous observer first, as bind does;
         * otherwise the earlier observer could no longer be removed.
         */
        private <T> void observeBadge(@NonNull LiveData<T> data, @NonNull Observer<T> observer) {
            data.observe(getViewLifecycleOwner(), observer);
            badgeObserverRemover = () -> data.removeObserver(observer);
        }

        private void updateNotificationBadge(@NonNull List<?> notifications) {
            // INVISIBLE keeps the badge's space in the row. The text is set even when hidden: an
            // empty list gives an invisible "0", and three items give a visible "3".
            binding.title.setVisibility(notifications.size() > 0 ? View.VISIBLE : View.INVISIBLE);
            binding.title.setText(String.valueOf(notifications.size()));
        }

        private void updateSettingsBadge(@NonNull Integer offlineCount) {
            binding.title.setVisibility(offlineCount > 0 ? View.VISIBLE : View.INVISIBLE);
            binding.title.setText(String.valueOf(offlineCount));
        }

        /**
         * Selection is recorded before the push, so it is already in place when the fragment is
         * shown again and onHiddenChanged refreshes that row.
         */
        private void onTabClicked(@NonNull TabModel model, @NonNull View v) {
            if (navigator != null) {
                selectTab(model);
                navigator.push(DestinationScreen.create(model));
                if (analytics != null) {
                    analytics.sendAppOpen(model.getAnalyticsSysId(), model.getTitle());
                }
            }
        }

        public void bind(@NonNull TabModel model) {
            binding.subtitle.setText(model.getTitle());
            String resourceName = TabIconUtils.toIconResourceName(model);
            // The icon is looked up by name: the formatted string is resolved as a drawable in the
            // app package, and getIdentifier returns 0 when no such drawable exists, which selects
            // the misconfiguration icon.
            String fullResourceName = getString(R.string.bottom_bar_unselected_icon_name, resourceName);
            int resources = getResources().getIdentifier(
                    fullResourceName, "drawable", getContext().getPackageName()
            );
            if (resources == 0) {
                resources = R.drawable.ic_misconfiguration_outline;
            }
            binding.icon.setImageResource(resources);
            binding.icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.tab_default));

            binding.container.setOnClickListener(v -> {
                onTabClicked(model, v);
            });

            // Badge observers use the view lifecycle as owner, and each bind first removes the
            // observer this holder added before.
            clearBadgeObserver();
            // Only notification and settings tabs get a live badge; every other type, and settings
            // without an injected outbox model, hides the title.
            if (model.getType() == TabType.NOTIFICATIONS) {
                observeBadge(
                    notificationRepository.getDistinctNotifications(),
                    list -> {
                        updateNotificationBadge(list);
                    }
                );
            } else if (model.getType() == TabType.SETTINGS) {
                if (offlineCountRepository != null) {
                    observeBadge(
                        offlineCountRepository.getItemCount(),
                        count -> {
                            updateSettingsBadge(count);
                        }
                    );
                } else {
                    binding.title.setVisibility(View.INVISIBLE);
                }
            } else {
                binding.title.setVisibility(View.INVISIBLE);
            }
            // Clearing selectedTab here means later rebinds of the same row, such as after
            // scrolling, do not animate again.
            if (model.equals(selectedTab)) {
                ViewAnimationUtils.animateBackgroundColor(binding.container);
                selectedTab = null;
            }
        }
    }
}
