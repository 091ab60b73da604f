/*
 * Orders items by Choice.order, treating a null item as a null order, which compareValues sorts
 * before any non-null value. A non-null, non-Choice item still throws on the cast.
 */
package com.zennetec.mobilesky.parameter.adapter

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import kotlin.comparisons.compareValues

class NullableChoiceOrderComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as Choice?)?.order, (second as Choice?)?.order)
    }
}
