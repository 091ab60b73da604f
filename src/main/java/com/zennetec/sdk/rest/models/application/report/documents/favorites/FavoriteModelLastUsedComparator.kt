/*
 * Puts the most recently used favorites first; a missing last-used date counts as 0 and sorts
 * last.
 */
package com.zennetec.sdk.rest.models.application.report.documents.favorites

import java.util.Comparator

class FavoriteModelLastUsedComparator : Comparator<FavoriteModel> {
    override fun compare(one: FavoriteModel, another: FavoriteModel): Int {
        return another.getLastUsedDate().compareTo(one.getLastUsedDate())
    }
}
