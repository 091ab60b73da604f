/*
 * Translates the integer state codes that Material's BottomSheetBehavior reports into a Kotlin
 * enum, so callers can switch on named states instead of raw constants.
 */
package custommap

import com.google.android.material.bottomsheet.BottomSheetBehavior

enum class BottomSheetState {
    StateDragging,
    StateSettling,
    StateExpanded,
    StateCollapsed,
    StateHidden,
    StateHalfExpanded,
    StateUnknown;

    companion object {
        fun fromCode(code: Int): BottomSheetState {
            return when (code) {
                BottomSheetBehavior.STATE_DRAGGING -> StateDragging
                BottomSheetBehavior.STATE_SETTLING -> StateSettling
                BottomSheetBehavior.STATE_EXPANDED -> StateExpanded
                BottomSheetBehavior.STATE_COLLAPSED -> StateCollapsed
                BottomSheetBehavior.STATE_HIDDEN -> StateHidden
                BottomSheetBehavior.STATE_HALF_EXPANDED -> StateHalfExpanded
                else -> StateUnknown
            }
        }
    }
}
