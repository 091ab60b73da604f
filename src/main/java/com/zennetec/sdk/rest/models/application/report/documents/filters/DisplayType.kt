package com.zennetec.sdk.rest.models.application.report.documents.filters

import com.google.gson.annotations.SerializedName

/**
 * Each response type maps to the model class used to parse it. UNKNOWN uses the base FiltersModel.
 */
enum class DisplayType(val classOf: Class<out FiltersModel> = FiltersModel::class.java) {
    // BOX type response
    @SerializedName("Box")
    BOX_FILTER(BoxFilter::class.java),

    // Slider type response
    @SerializedName("Slider")
    SLIDER_FILTER(SliderFilter::class.java),

    // Text type response
    @SerializedName("Text")
    TEXT_FILTER(TextFilter::class.java),

    // Boolean type response
    @SerializedName("Boolean")
    BOOLEAN_FILTER(BooleanFilter::class.java),

    // Select type (normal) response
    @SerializedName("ChoiceList")
    LIST_FILTER(ListFilter::class.java),

    // Select type (reference) response
    @SerializedName("ReferenceList")
    REFERENCE_LIST_FILTER(ListFilter::class.java),

    // Date picker type response
    @SerializedName("DateTimePicker")
    DATE_SINGLE_FILTER(DateFilter::class.java),

    // Date range picker type response
    @SerializedName("DateTimeRangePicker")
    DATE_FILTER(DateFilter::class.java),

    // Duration picker type response
    @SerializedName("DurationPicker")
    DURATION_FILTER(DurationFilter::class.java),

    // No match found
    UNKNOWN,
}
