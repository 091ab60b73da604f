/*
 * Holds the display settings of a navigation section: display type, orientation, whether counts
 * are shown, tiles mode, and column counts for normal and wide screens. The factory copies these
 * values straight from a section model, so view code can work from this value object instead of
 * the section model.
 */
package app.navigation

import com.zennetec.sdk.rest.models.clp.sections.AlpNavigationSectionModel
import com.zennetec.sdk.rest.models.clp.sections.DisplayType
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation

data class NavigationItemDisplay(
    val displayType: DisplayType,
    val orientation: SectionOrientation,
    val shouldDisplayCount: Boolean,
    val isTiles: Boolean,
    val columnCount: Int,
    val wideScreenColumnCount: Int
) {
    companion object NavigationItemDisplayFactory {

        /**
         * Copies each field in declaration order with no checks or defaults, so zero or negative
         * column counts pass through unchanged.
         */
        fun from(sectionModel: AlpNavigationSectionModel) = NavigationItemDisplay(
            sectionModel.displayType,
            sectionModel.orientation,
            sectionModel.isDisplayFeedCount,
            sectionModel.isTiles,
            sectionModel.columnCount,
            sectionModel.wideScreenColumnCount
        )
    }
}
