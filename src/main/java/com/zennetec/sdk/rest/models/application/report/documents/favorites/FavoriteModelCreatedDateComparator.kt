/*
 * Orders favorites by creation date, newest first when descending is true and oldest first
 * otherwise; a missing date counts as 0.
 */
package com.zennetec.sdk.rest.models.application.report.documents.favorites

import java.util.Comparator

class FavoriteModelCreatedDateComparator(
    val descending: Boolean

) : Comparator<FavoriteModel> {

    override fun compare(one: FavoriteModel, another: FavoriteModel): Int {
        return if (descending)
            another.getCreationDate().compareTo(one.getCreationDate())
        else
            one.getCreationDate().compareTo(another.getCreationDate())
    }
}
