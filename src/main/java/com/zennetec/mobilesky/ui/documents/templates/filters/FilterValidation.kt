/*
 * Decides whether a filter cell holds no usable input and whether a two-value range is in order,
 * picking the rule by the filter's concrete subtype. isCellEmpty and isCellRangeValid dispatch to
 * the per-type checks, and each check reads selectedValues, using each entry's first component as
 * its text. Range checks treat entry 0 as the start and entry 1 as the end. The JvmName exposes
 * these top-level functions to Java as FilterUtils.
 */
@file:JvmName("FilterUtils")

package com.zennetec.mobilesky.ui.documents.templates.filters

import com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.DataType
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.SliderFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter

import java.math.BigDecimal

/**
 * Returns false as soon as any entry has text that is non-blank after trimming. Null entries, null
 * text or whitespace alone count as empty, so entries "  " and "5" give false, while a single " "
 * gives true.
 */
internal fun BoxFilter.isBoxEmpty(): Boolean {
    val list = selectedValues
    if (list.isNotEmpty() && list.isNotEmpty()) {
        val iterator = list.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                return true
            }
            val next = iterator.next()
            if (next?.first?.trim()?.isNotEmpty() == true) {
                break
            }
        }
        return false
    }
    return true
}

internal fun isCellEmpty(filter: CellFilter): Boolean {
    // The first matching is-branch wins. Any other subtype only checks that selectedValues has
    // entries, so an entry holding blank text counts as filled there.
    return when (filter) {
        is DurationFilter -> filter.isDurationEmpty()
        is BoxFilter -> filter.isBoxEmpty()
        is TextFilter -> filter.isTextEmpty()
        is ListFilter -> filter.isListEmpty()
        is DateFilter -> filter.isDateEmpty()
        is SliderFilter -> filter.isSliderEmpty()
        else -> filter.selectedValues.isEmpty()
    }
}

internal fun DateFilter.isDateEmpty(): Boolean {
    val list = selectedValues
    if (list.isNotEmpty() && list.isNotEmpty()) {
        val startDate = list.firstOrNull()?.first?.orEmpty().orEmpty()
        if (this.isRange()) {
            // A range filter reads the second entry when present; a missing end date counts as
            // blank.
            val endDate = list.getOrNull(1)?.first.orEmpty()
            if (startDate.trim().isNotEmpty() && endDate.trim().isNotEmpty()) {
                return false
            }
        }
        // Reached for non-range filters and for ranges missing an end date, so a non-blank start
        // alone marks the filter as filled.
        if (startDate.trim().isNotEmpty()) {
            return false
        }
    }
    return true
}

/**
 * Same rule as isBoxEmpty: any entry with non-blank trimmed text makes the filter non-empty.
 */
internal fun DurationFilter.isDurationEmpty(): Boolean {
    val list = selectedValues
    if (list.isNotEmpty() && list.isNotEmpty()) {
        val iterator = list.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                return true
            }
            val next = iterator.next()
            if (next?.first?.trim()?.isNotEmpty() == true) {
                break
            }
        }
        return false
    }
    return true
}

/**
 * Same rule as isBoxEmpty, applied to list selections.
 */
internal fun ListFilter.isListEmpty(): Boolean {
    val list = selectedValues
    if (list.isNotEmpty() && list.isNotEmpty()) {
        val iterator = list.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                return true
            }
            val next = iterator.next()
            if (next?.first?.trim()?.isNotEmpty() == true) {
                break
            }
        }
        return false
    }
    return true
}

/**
 * Counts as filled only with at least two entries whose start and end texts are both non-empty.
 * There is no trimming, so "  " counts as a value, and a single entry always gives true.
 */
internal fun SliderFilter.isSliderEmpty(): Boolean {
    val list = selectedValues
    if (list.isNotEmpty()) {
        if (list.size > 1) {
            val start = list.firstOrNull()?.first.orEmpty()
            val end = list[1]?.first.orEmpty()
            if (start.isNotEmpty() && end.isNotEmpty()) {
                return false
            }
            return true
        }
        return true
    }
    return true
}

internal fun TextFilter.isTextEmpty(): Boolean {
    val list = selectedValues
    if (list.isNotEmpty()) {
        return if (list.isNotEmpty()) {
            // Only the first entry is read. Null text or text that is blank after trimming makes
            // the filter empty.
            list.firstOrNull()?.first.orEmpty().trim().isEmpty()
        } else {
            true
        }
    }
    return true
}

internal fun isRangeInverted(from: String, to: String, dataType: DataType): Boolean {
    // Gives true only when both texts parse for the data type and from is greater than to. For
    // INTEGER, "10" and "3" give true. Text that fails to parse, such as "1e" or an Int overflow
    // like "99999999999", throws NumberFormatException and yields false.
    return try {
        when (dataType) {
            DataType.INTEGER -> from.toInt() > to.toInt()
            // BigDecimal compares by numeric value, so "2.50" against "2.5" is not greater and
            // gives false.
            DataType.CURRENCY, DataType.PRICE, DataType.DECIMAL -> BigDecimal(from) > BigDecimal(to)
            DataType.FLOATING_POINT -> from.toFloat() > to.toFloat()
            DataType.DOUBLE -> from.toDouble() > to.toDouble()
            DataType.LONG -> from.toLong() > to.toLong()
            else -> false
        }
    } catch (e: NumberFormatException) {
        false
    }
}

/**
 * A range is invalid only when an end is unfinished or the start is greater than the end. Fewer
 * than two entries, or a blank side, counts as valid.
 */
fun BoxFilter.isBoxRangeValid(): Boolean {
    val selectedValues = this.selectedValues
    if (selectedValues.isNotEmpty() && selectedValues.size > 1) {
        val startValue = selectedValues.firstOrNull()?.first.orEmpty()
        val endValue = selectedValues[1]?.first.orEmpty()

        // A lone "." or "-" is an unfinished number
        if (startValue.length == 1 && startValue.matches(Regex("[.-]")) ||
            endValue.length == 1 && endValue.matches(Regex("[.-]"))
        ) {
            return false
        }

        // "-." is the other unfinished form a signed decimal passes through while being typed.
        if (startValue == "-." || endValue == "-.") {
            return false
        }

        if (startValue.isNotEmpty() && endValue.isNotEmpty()) {
            // Commas are stripped as group separators before parsing, so "1,000" against "999"
            // compares 1000 > 999, which is inverted and returns false.
            return !isRangeInverted(
                startValue.replace(",", ""),
                endValue.replace(",", ""),
                this.dataType
            )
        }
    }

    return true
}

/**
 * Only duration and box filters have their ranges checked; every other subtype passes.
 */
internal fun isCellRangeValid(filter: CellFilter): Boolean {
    return when (filter) {
        is DurationFilter -> filter.isDurationRangeValid()
        is BoxFilter -> filter.isBoxRangeValid()
        else -> true
    }
}

internal fun DurationFilter.isDurationRangeValid(): Boolean {
    val list = selectedValues
    if (list.isNotEmpty()) {
        if (list.size > 1) {
            val start = list.firstOrNull()?.first.orEmpty()
            val end = list[1]?.first.orEmpty()
            // Compares the millisecond totals returned by DurationParser.toTotalMillis. Equal
            // durations pass, and a start later than the end fails.
            if (start.isNotEmpty() && end.isNotEmpty() && DurationParser.toTotalMillis(start) > DurationParser.toTotalMillis(end)) {
                return false
            }
            return true
        }
        return true
    }
    return true
}
