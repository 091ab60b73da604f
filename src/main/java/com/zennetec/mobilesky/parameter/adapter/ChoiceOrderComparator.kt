/*
 * Orders items by Choice.order through compareValues. Each argument is cast to Choice, so a null
 * or non-Choice argument throws.
 */
package com.zennetec.mobilesky.parameter.adapter

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import kotlin.comparisons.compareValues

class ChoiceOrderComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as Choice).order, (second as Choice).order)
    }
}
