package com.zennetec.mobilesky.parameter.adapter

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import comparison.OrderComparison

/**
 * Items must be Choice; any other type throws ClassCastException. Ordering is delegated to
 * OrderComparison on the order field.
 */
class ChoiceOrderComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return OrderComparison.compare((first as Choice).order, (second as Choice).order)
    }
}
