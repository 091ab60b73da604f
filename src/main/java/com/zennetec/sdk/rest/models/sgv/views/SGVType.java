/*
 * Maps each kind of view node to its display name, as used in the raw type string, and to the
 * SGVModel subclass that represents it. parse matches that name exactly and case-sensitively and
 * returns VIEW for null, empty or unknown input. So "ViewGroup" gives LINEAR_LAYOUT while
 * "viewgroup" gives VIEW. getClassOf tells the parcel converters which class loader to use.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import android.text.TextUtils;

/**
 * Utility for managing different types of SGV views
 */
public enum SGVType {

    VIEW("View", SGVModel.class),
    LINEAR_LAYOUT("ViewGroup", LinearLayoutSGVModel.class),
    TEXT("Text", TextSGVModel.class),
    HTML_TEXT("HtmlText", HtmlTextSGVModel.class),
    BUTTON("Button", ButtonSGVModel.class),
    MENU_BUTTON("MenuButton", MenuButtonSGVModel.class),
    IMAGE("Image", ImageSGVModel.class),
    VIDEO("Video", VideoSGVModel.class),
    MEDIA_VIDEO("Media-Video", CampaignVideoSGVModel.class),
    MEDIA_IMAGE("Media-Image", CampaignImageSGVModel.class),
    BACKGROUND_COLOR("Color", BackgroundColorSGVModel.class);

    private String name;
    private Class<? extends SGVModel> classOf;

    SGVType(String name, Class<? extends SGVModel> classOf) {
        this.name = name;
        this.classOf = classOf;
    }

    public static SGVType parse(String type) {
        if (TextUtils.isEmpty(type)) {
            return VIEW;
        }

        for (SGVType value : SGVType.values()) {
            if (value.name.equals(type)) {
                return value;
            }
        }

        return VIEW;
    }

    public String getName() {
        return name;
    }

    public Class<? extends SGVModel> getClassOf() {
        return classOf;
    }

}
