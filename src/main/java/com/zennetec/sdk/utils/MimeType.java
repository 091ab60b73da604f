/*
 * Sorts MIME type strings into a few document and media categories through a static lookup table
 * filled once when the enum loads. Many word-processing, spreadsheet and presentation variants,
 * including template, macro-enabled and add-in types, map to the same category. Anything not in
 * the table becomes OTHER.
 */
package com.zennetec.sdk.utils;

import java.util.HashMap;
import java.util.Map;

public enum MimeType {
    WORD,
    EXCEL,
    POWER_POINT,
    PDF,
    MP4,
    JPEG,
    OTHER;

    /**
     * Keys are exact MIME strings and lookup is case-sensitive, so "Image/JPEG" is not found.
     */
    private static final Map<String, MimeType> mimeTypes = new HashMap<>();

    static {
        // The static block runs after every constant is created, so each value put here is
        // non-null.
        mimeTypes.put("application/msword", WORD);

        mimeTypes.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", WORD);

        mimeTypes.put("application/vnd.ms-word.document.macroEnabled.12", WORD);

        mimeTypes.put("application/vnd.openxmlformats-officedocument.wordprocessingml.template", WORD);

        mimeTypes.put("application/vnd.ms-word.template.macroEnabled.12", WORD);

        mimeTypes.put("application/vnd.ms-excel", EXCEL);

        mimeTypes.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", EXCEL);

        mimeTypes.put("application/vnd.openxmlformats-officedocument.spreadsheetml.template", EXCEL);

        mimeTypes.put("application/vnd.ms-excel.sheet.macroEnabled.12", EXCEL);

        mimeTypes.put("application/vnd.ms-excel.template.macroEnabled.12", EXCEL);

        mimeTypes.put("application/vnd.ms-excel.addin.macroEnabled.12", EXCEL);

        mimeTypes.put("application/vnd.ms-excel.sheet.binary.macroEnabled.12", EXCEL);

        mimeTypes.put("application/vnd.ms-powerpoint", POWER_POINT);

        mimeTypes.put("application/vnd.openxmlformats-officedocument.presentationml.presentation", POWER_POINT);

        mimeTypes.put("application/vnd.openxmlformats-officedocument.presentationml.template", POWER_POINT);

        mimeTypes.put("application/vnd.openxmlformats-officedocument.presentationml.slideshow", POWER_POINT);

        mimeTypes.put("application/vnd.ms-powerpoint.addin.macroEnabled.12", POWER_POINT);

        mimeTypes.put("application/vnd.ms-powerpoint.presentation.macroEnabled.12", POWER_POINT);

        mimeTypes.put("application/vnd.ms-powerpoint.template.macroEnabled.12", POWER_POINT);

        mimeTypes.put("application/vnd.ms-powerpoint.slideshow.macroEnabled.12", POWER_POINT);

        mimeTypes.put("application/pdf", PDF);

        mimeTypes.put("video/mp4", MP4);

        mimeTypes.put("image/jpeg", JPEG);
    }

    public static MimeType fromMimeType(String mimeType) {
        // HashMap.get accepts null, so a null input also gives OTHER; parameters are not stripped,
        // so "image/jpeg; q=1" gives OTHER too.
        MimeType mimeTypeEnum = mimeTypes.get(mimeType);
        return mimeTypeEnum == null ? OTHER : mimeTypeEnum;
    }
}
