/*
 * Compares titles ignoring case, and a null title takes part as an empty string through getTitle.
 */
package com.zennetec.sdk.rest.models.application.report.documents.favorites

import java.util.Comparator
import app.text.StringUtils

class FavoriteModelNameComparator : Comparator<FavoriteModel> {
    override fun compare(one: FavoriteModel, another: FavoriteModel): Int =
            StringUtils.compareIgnoreCase(one.getTitle(), another.getTitle(), true)
}
