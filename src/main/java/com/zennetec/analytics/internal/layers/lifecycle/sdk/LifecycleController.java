/*
 * Tracks the SDK lifecycle as a current session, an enabled flag and a tracking level, and derives
 * an ACTIVE or INACTIVE mode from them. Event-bus handlers change these through setters that only
 * raise a shared stateChanged flag; publishChanges then recomputes the mode and, if anything
 * changed, publishes one LifecycleBroadcast plus any pending tracking-level event. Replacing the
 * session also emits an SdkBroadcast straight from setState. The static defaultState session is
 * used at startup and after a reset, and its stored user id and tracking level are copied into the
 * next real session.
 */
package com.zennetec.analytics.internal.layers.lifecycle.sdk;

import android.os.Handler;

import com.zennetec.analytics.AnalyticsClient;
import com.zennetec.analytics.AnalyticsSession;
import com.zennetec.analytics.BannerViewModel;
import com.zennetec.analytics.Preferences;
import com.zennetec.analytics.SNAnalyticsTrackingLevel;
import com.zennetec.analytics.SdkLogger;
import com.zennetec.analytics.TouchTracker;
import com.zennetec.analytics.internal.layers.api.broadcasts.ConfigurationsEvent;
import com.zennetec.analytics.internal.layers.api.broadcasts.EventBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.PauseBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.ResetBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.StopBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.TrackingLevelBroadcast;
import com.zennetec.analytics.internal.layers.common.BaseComponent;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.SdkBroadcast;
import com.zennetec.analytics.internal.layers.network.broadcasts.UploadRequestEvent;
import com.zennetec.analytics.internal.utils.CollectionUtils;
import com.zennetec.analytics.internal.utils.ElapsedTimer;
import com.zennetec.analytics.internal.utils.FileUtils;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

import java.util.Map;
import java.util.Objects;

/**
 * High-level state manager for the SDK lifecycle.
 */
public final class LifecycleController extends BaseComponent
{
    /**
     * Shared with LifecycleSession.isDefault; copyDefaultSettings clears its settings after
     * copying, so each stored value is copied into at most one later session.
     */
    static LifecycleSession defaultState = new LifecycleSession(new ConfigKey("default", "default"));
    /**
     * Tracking-level change event built by setTrackingLevel and sent, then cleared, by the next
     * publishChanges that sees a change.
     */
    private EventBroadcast pendingBroadcast;
    /**
     * Starts null so the first publishChanges always counts as a change, since computeMode never
     * returns null.
     */
    private LifecycleMode mode = null;
    private LifecycleSession state;
    private boolean enabled;
    /**
     * Dirty flag: setters only OR into it, and only publishChanges resets it.
     */
    private boolean stateChanged;
    /**
     * Null until a level is set; computeMode does not treat null as Disabled.
     */
    private SNAnalyticsTrackingLevel trackingLevel;

    public LifecycleController(EventBus eventBus, Handler backgroundHandler)
    {
        super(eventBus, backgroundHandler);
        // enabled starts false, so this already raises stateChanged before onInit.
        setEnabled(true);
    }

    @Override
    public void onInit()
    {
        // The default session and its first LifecycleBroadcast go out before any of the handlers
        // below are subscribed.
        setState(defaultState);
        publishChanges();

        // Pairing as wired: StopBroadcast disables, ResetBroadcast re-enables, and PauseBroadcast
        // performs the full reset.
        subscribe(SessionBroadcast.class, this::onSessionKeyChanged);
        subscribe(StopBroadcast.class, this::onPaused);
        subscribe(ResetBroadcast.class, this::onResumed);
        subscribe(PauseBroadcast.class, this::onReset);
        subscribe(TrackingLevelBroadcast.class, this::onTrackingLevelChanged);
        subscribe(UploadRequestEvent.class, this::onNetworkStateChanged);
        subscribe(ConfigurationsEvent.class, this::onStateFlagReceived);
    }

    private void onResumed(ResetBroadcast ignored)
    {
        setEnabled(true);
        publishChanges();
    }

    private void onNetworkStateChanged(UploadRequestEvent e)
    {
        // Only the user id is synced, announced by an SdkBroadcast without raising stateChanged;
        // since session equality includes the user id, changing it on the default session makes
        // isDefault false.
        if(e.getConfig() == null || state == null) return;

        String userId = e.getConfig().getUserId();
        if(!Objects.equals(userId, state.getUserId()))
        {
            state.setUserId(userId);
            publish(new SdkBroadcast(state));
        }
    }

    private void copyDefaultSettings(LifecycleSession s)
    {
        Preferences localSettings = s.getSettings();
        Preferences remoteSettings = defaultState.getSettings();

        // Only values the default session actually stored are copied; clearing afterwards keeps
        // them from reaching a later session.
        if(remoteSettings.hasKey("SNAnalytics_UserId")) localSettings.setUserId(remoteSettings.getUserId());
        if(remoteSettings.hasKey("SNAnalytics_TrackingConsentEnum")) localSettings.setTrackingLevel(remoteSettings.getTrackingLevel());

        remoteSettings.clear();
    }

    private void onStateFlagReceived(ConfigurationsEvent configurationsEvent)
    {
        // Replaces the session's properties without publishing anything; they are lost when the
        // session object is replaced.
        if(state != null) state.properties = configurationsEvent.getConfigurations();
    }

    private void onTrackingLevelChanged(TrackingLevelBroadcast e)
    {
        // Passing true queues an event holding the old and new level names, sent by publishChanges
        // below.
        setTrackingLevel(e.getLevel(), true);

        // Persist the new level in the session settings.
        if(state != null) state.getSettings().setTrackingLevel(trackingLevel);
        publishChanges();
    }

    private void onReset(PauseBroadcast e)
    {
        setEnabled(true);
        // Disabled forces INACTIVE mode, and passing false queues no level event.
        setTrackingLevel(SNAnalyticsTrackingLevel.Disabled, false);
        setState(defaultState);

        publishChanges();
        // The static component resets run only after the lifecycle broadcast has been published.
        AnalyticsClient.reset();
        AnalyticsSession.reset();
        BannerViewModel.reset();
        TouchTracker.reset();
    }

    private void publishChanges()
    {
        // The pending broadcast goes out before the lifecycle broadcast when inactive,
        // and after it when active.
        setMode(computeMode());
        if(stateChanged)
        {
            if(pendingBroadcast != null && mode == LifecycleMode.INACTIVE)
            {
                publish(pendingBroadcast);
            }

            publish(new LifecycleBroadcast(mode, state, trackingLevel, enabled));

            if(pendingBroadcast != null && mode == LifecycleMode.ACTIVE)
            {
                publish(pendingBroadcast);
            }

            pendingBroadcast = null;
            stateChanged = false;
        }
    }

    private void onPaused(StopBroadcast ignored)
    {
        setEnabled(false);
        publishChanges();
    }

    private LifecycleMode computeMode()
    {
        // Checked in order: Disabled level, disabled flag, missing session; enabled with a session
        // and a null level yields ACTIVE.
        if(trackingLevel == SNAnalyticsTrackingLevel.Disabled) return LifecycleMode.INACTIVE;
        if(!enabled) return LifecycleMode.INACTIVE;
        if(state == null) return LifecycleMode.INACTIVE;
        return LifecycleMode.ACTIVE;
    }

    private void onSessionKeyChanged(SessionBroadcast e)
    {
        LifecycleSession oldState = state;
        ConfigKey newState = e.getSession();
        // Same key as the current session: nothing happens, not even re-enabling.
        if(oldState != null && Objects.equals(oldState.key, e.getSession())) return;

        LifecycleSession s = null;
        setEnabled(true);

        // A null key leaves s null, so setState clears the session and computeMode returns
        // INACTIVE.
        if(newState != null)
        {
            s = new LifecycleSession(newState);
            // isDefault compares both key and user id with defaultState.
            if(oldState != null && (oldState.isDefault()))
            {
                copyDefaultSettings(s);
            }

            // Read from the new session's settings after any copying; passing false queues no
            // level event.
            setTrackingLevel(s.getSettings().getTrackingLevel(), false);
        }

        setState(s);
        publishChanges();
    }

    public void setState(LifecycleSession state)
    {
        // Equality uses key and user id, so a new session object with the same key and user id is
        // not a change and emits no SdkBroadcast, though the logger reporter is still replaced.
        final boolean changed = !Objects.equals(this.state, state);
        this.stateChanged = stateChanged || changed;
        this.state = state;
        SdkLogger.reporter = state;
        if(changed) { publish(new SdkBroadcast(state)); }
    }

    public void setTrackingLevel(SNAnalyticsTrackingLevel level, boolean offerBroadcast)
    {
        // Compared before assignment. The event is built whenever anything is dirty, even if this
        // level is unchanged, and records the old level (empty if none) and the new one; level
        // must be non-null when offerBroadcast is true, because level.name() is called.
        this.stateChanged = stateChanged || (trackingLevel != level);
        if(offerBroadcast && stateChanged)
        {
            String name = ElapsedTimer.decodeString("");
            Map<String, Object> data = CollectionUtils.mapOf(
                String.class, Object.class,
                new Object[]{
                    FileUtils.decode(""), trackingLevel == null ? "" : trackingLevel.name(),
                    ElapsedTimer.decodeString(""), level.name()
                }
            );

            pendingBroadcast = new EventBroadcast(name, data);
        }

        this.trackingLevel = level;
    }

    public void setEnabled(boolean enabled)
    {
        this.stateChanged = stateChanged || (this.enabled != enabled);
        this.enabled = enabled;
    }

    public void setMode(LifecycleMode mode)
    {
        this.stateChanged = stateChanged || (this.mode != mode);
        this.mode = mode;
    }
}
