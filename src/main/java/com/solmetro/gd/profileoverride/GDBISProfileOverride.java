package com.solmetro.gd.profileoverride;

import com.solmetro.gd.ndkproxy.GDJsonVersionCheckerImpl;

import org.json.JSONArray;

/**
 *
 * Applies or reverts BIS profile overrides for a component.
 * @hide
 */
public class GDBISProfileOverride {
    /**
     * Fixed at construction; every revert and set call from this instance is issued under this
     * component name.
     */
    private String componentName;

    public GDBISProfileOverride(String componentName) {
        this.componentName = componentName;
    }

    /**
     * @hide
     * Revert GD profile to default by passing a JSONArray of profile ID's.
     *
     * @param GDPushProfile profiles to revert
     * @param revertCallback receives the result
     */
    public void revertProfile(JSONArray GDPushProfile, GDBISProfileOverrideCallback revertCallback) {
        // Delegates directly; the result arrives only through revertCallback, on whatever thread
        // the delegate uses.
        GDJsonVersionCheckerImpl.revertProfile(this.componentName, GDPushProfile, revertCallback);
    }

    /**
     * @hide
     * Set GD profile overrides by passing a JSONArray of profiles.
     *
     * @param GDPushProfile profiles to apply
     * @param setCallback receives the result
     */
    public void setProfile(JSONArray GDPushProfile, GDBISProfileOverrideCallback setCallback){
        // The result is reported via setCallback; wrap it in GDBISProfileOverrideAsyncCallback
        // when it must run on the main thread.
        GDJsonVersionCheckerImpl.setProfile(this.componentName, GDPushProfile, setCallback);
    }

}
