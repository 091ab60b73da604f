/*
 * A bridge plugin that turns named actions into calls on a ViewLayoutVelvirexCallback. These cover
 * button lists, the title, the spinner and the back button, plus one query whose answer goes back
 * through the bridge. getActions returns the eight action names, which are exactly the cases
 * handleMessage switches on, and optional fields are read from the message's JSON options with
 * Gson. Both gson and callback are set from outside and are dereferenced by handleMessage.
 */
package com.zennetec.velvirex;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * View Layout Plugin for Velvirex.
 */
public class ViewLayoutVelvirexPlugin extends VelvirexPlugin {
    private static final String GET_TITLE = "getTitle";
    private static final String HIDE_SPINNER = "hideSpinner";
    private static final String HIDE_BACK_BUTTON = "hideBackButton";
    private static final String SET_BOTTOM_BUTTONS = "setBottomButtons";
    private static final String SET_NAVIGATION_BAR_BUTTONS = "setNavigationBarButtons";
    private static final String SET_TITLE = "setTitle";
    private static final String SHOW_BACK_BUTTON = "showBackButton";
    private static final String SHOW_SPINNER = "showSpinner";

    /**
     * Package-private so the generated members injector can assign it.
     */
    Gson gson;

    /**
     * Set either by injection or by setViewLayoutVelvirexCallback, whichever call comes last.
     */
    ViewLayoutVelvirexCallback callback;

    @Override
    protected String[] getActions() {
        return new String[] { SET_NAVIGATION_BAR_BUTTONS, SET_BOTTOM_BUTTONS, SET_TITLE, SHOW_SPINNER, HIDE_SPINNER, SHOW_BACK_BUTTON, HIDE_BACK_BUTTON, GET_TITLE };
    }

    @Override
    public boolean handleMessage(String action, VelvirexMessage message, VelvirexBridge bridge) {
        List<VelvirexButton> menuButtons;
        String title;
        switch (action) {
            case SET_NAVIGATION_BAR_BUTTONS:
            // Both button actions share one parse, and the action name then chooses the callback.
            // The TypeToken keeps the List element type, which would otherwise be erased. An empty
            // array passes through as an empty list. getAsJsonArray throws if buttons exists but
            // isn't an array.
            case SET_BOTTOM_BUTTONS:
                if (message.getOptions() != null) {
                    JsonArray buttons = message.getOptions().getAsJsonArray("buttons");
                    if (buttons != null) {
                        menuButtons = gson.fromJson(buttons, new TypeToken<List<VelvirexButton>>(){}.getType());
                        if (menuButtons != null) {
                            if (action.equals(SET_NAVIGATION_BAR_BUTTONS)) {
                                callback.onSetNavigationButtons(menuButtons);
                            } else { // SET_BOTTOM_BUTTONS
                                callback.onSetBottomButtons(menuButtons);
                            }
                        }
                    }
                }
                break;
            case SET_TITLE:
                if (message.getOptions() != null) {
                    JsonElement element = message.getOptions().get("title");
                    if (element != null) {
                        // A title that isn't a primitive, such as an object or JSON null, makes
                        // getAsString throw.
                        title = element.getAsString();
                        callback.onSetTitle(title);
                    }
                }
                break;
            case SHOW_SPINNER:
                // mask defaults to false, so the spinner is shown even without options.
                // getAsBoolean also parses strings, so "true" gives true, while 1 gives false.
                boolean mask = false;
                if (message.getOptions() != null) {
                    JsonPrimitive maskPrimitive = message.getOptions().getAsJsonPrimitive("mask");
                    if (maskPrimitive != null) {
                        mask = maskPrimitive.getAsBoolean();
                    }
                }
                callback.showSpinner(mask);
                break;
            case HIDE_SPINNER:
                callback.hideSpinner();
                break;
            case SHOW_BACK_BUTTON:
                callback.velvirexShowBackButton();
                break;
            case HIDE_BACK_BUTTON:
                callback.velvirexHideBackButton();
                break;
            case GET_TITLE:
                // The only action that replies: the callback's current title is sent back as the
                // answer to this message.
                bridge.executeCallbackScript(message, callback.getTitle());
                break;
        }
        return true;
    }

    /**
     * Receives every UI change the plugin decodes. getTitle is the only method whose result goes
     * back to the bridge.
     */
    public interface ViewLayoutVelvirexCallback {
        void onSetNavigationButtons(List<VelvirexButton> buttons);
        void onSetBottomButtons(List<VelvirexButton> buttons);
        void onSetTitle(String title);
        void showSpinner(boolean mask);
        void hideSpinner();
        void velvirexShowBackButton();
        void velvirexHideBackButton();
        String getTitle();
    }

    public void setViewLayoutVelvirexCallback(ViewLayoutVelvirexCallback callback) {
        this.callback = callback;
    }

    @Override
    public String getIdentifier() {
        return "com.zennetec.velvirex.viewLayout";
    }
}
