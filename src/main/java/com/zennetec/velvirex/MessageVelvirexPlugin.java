/*
 * Turns a "showMessage" message into a callback call with a style and a title text. Both "style"
 * and "title" must be present in the options; otherwise nothing happens. The style string is
 * matched against the enum ignoring case. A style that matches nothing reaches the callback as
 * null, so MessageVelvirexCallback implementations must accept a null style.
 */
package com.zennetec.velvirex;

import com.google.gson.JsonElement;

public class MessageVelvirexPlugin extends VelvirexPlugin {

    private MessageVelvirexCallback callback;

    public enum VelvirexMessageStyle {
        SUCCESS_MESSAGE_STYLE("success"),
        WARNING_MESSAGE_STYLE("warning"),
        ERROR_MESSAGE_STYLE("error"),
        INFO_MESSAGE_STYLE("style");

        private String style;

        VelvirexMessageStyle(String style) {
            this.style = style;
        }

        /**
         * A linear scan over values(). equalsIgnoreCase makes "Warning" map to
         * WARNING_MESSAGE_STYLE, while a null rawStyle matches nothing and yields null.
         */
        public static VelvirexMessageStyle fromString(String rawStyle) {
            for (final VelvirexMessageStyle cms : VelvirexMessageStyle.values()) {
                if (cms.style.equalsIgnoreCase(rawStyle)) {
                    return cms;
                }
            }
            return null;
        }
    }

    public interface MessageVelvirexCallback {
        void onShowMessage(VelvirexMessageStyle velvirexMessageStyle, String message);
    }

    /**
     * Package-private, so instances are created from this package, for example by the factory.
     */
    MessageVelvirexPlugin(MessageVelvirexCallback messageVelvirexCallback) {
        this.callback = messageVelvirexCallback;
    }

    @Override
    protected String[] getActions() {
        return new String[]{"showMessage"};
    }

    @Override
    boolean handleMessage(String action, VelvirexMessage message, VelvirexBridge velvirexBridge) {
        JsonElement txt, style;
        switch(action) {
            case "showMessage":
                if (message.getOptions() != null) {
                    style = message.getOptions().get("style");
                    txt = message.getOptions().get("title");

                    // Only missing keys are excluded here. A JSON null value arrives as a JsonNull
                    // element, passes this test, and its getAsString then throws.
                    if (style != null && txt != null) {
                        final VelvirexMessageStyle velvirexMessageStyle = VelvirexMessageStyle.fromString(style.getAsString());
                        callback.onShowMessage(velvirexMessageStyle, txt.getAsString());
                    }
                }
                break;
        }
        // Returns true whatever the action or options.
        return true;
    }

    @Override
    public String getIdentifier() {
        return "com.zennetec.velvirex.message";
    }
}
