/*
 * Describes a button the page asks the native bar to show. It is filled by Gson from the page's
 * JSON or built in code from a title and an image name. The getters default a missing style to
 * DEFAULT and a missing title to "", while colors, image name, badge and callback may be null.
 */
package com.zennetec.velvirex;

import com.google.gson.annotations.SerializedName;

public class VelvirexButton {
    public enum Style {
        DEFAULT,
        @SerializedName("moreMenuButtonStyle")
        OVERFLOW,
        @SerializedName("replaceBackButtonStyle")
        REPLACE_BACK_BUTTON
    }

    String accessibilityLabel;
    String accessibilityValue;
    String backgroundColor;
    Integer badgeCount;
    Style buttonStyle;
    /**
     * The JSON key is "callbackScript", and VelvirexBridge.executeButton runs this text as
     * JavaScript.
     */
    @SerializedName("callbackScript")
    String javascriptCallback;
    String textColor;
    /**
     * Gson calls the no-argument constructor, so this default of true holds whenever the JSON
     * omits enabled.
     */
    boolean enabled = true;
    String title;
    String imageName;

    public VelvirexButton() {

    }

    public String getAccessibilityLabel() {
        return accessibilityLabel;
    }

    public String getAccessibilityValue() {
        return accessibilityValue;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public Integer getBadgeCount() {
        return badgeCount;
    }

    public Style getButtonStyle() {
        return (buttonStyle == null ? Style.DEFAULT : buttonStyle);
    }

    public String getImageName() {
        return imageName;
    }

    public String getJavascriptCallback() {
        return javascriptCallback;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Leaves style, colors and callback null and enabled true; a null title still reads as "".
     */
    public VelvirexButton(String title, String imageName) {
        this.title = title;
        this.imageName = imageName;
    }
}
