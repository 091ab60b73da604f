/*
 * Enumerates render styles, each paired with the lowercase string that parse matches against.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

enum class RenderType(val lowercaseStringValue: String) {
    TOGGLE("toggle"),
    CHECKBOX("checkbox"),
    PERCENTAGE("percentage"),
    LIKERT("likert"),
    IMAGE("image"),
    DATE("date"),
    DATE_TIME("date-time"),
    AUDIO("audio"),
    FILE("file"),
    BOX("box"),
    LINE("line"),
    INTEGER("integer");

    companion object {
        /**
         * Case is ignored, so "DATE-TIME" yields DATE_TIME; unmatched text returns null instead of
         * throwing.
         */
        fun parse(stringValue: String): RenderType? =
            values().firstOrNull { it.lowercaseStringValue.equals(stringValue, ignoreCase = true) }
    }
}
