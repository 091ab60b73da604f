/*
 * Drives the Material bottom sheet behind a custom map card: it picks an initial state by
 * orientation, relabels the card's action button as the sheet moves, and reports settled states to
 * a CustomMapBottomSheetListener. setup must run first, since it stores the binding, listener and
 * behavior the other methods use; before that, the state setters do nothing and awaitLayout
 * returns at once. awaitLayout sizes the sheet from measured views after one layout pass.
 */
package custommap

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import androidx.cardview.widget.CardView
import app.databinding.CustomMapItemBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils
import com.zennetec.requestor.mam.blackberry.R
import logging.Logger

class MapBottomSheetController {

    private lateinit var listener: CustomMapBottomSheetListener
    private var bottomSheetBehavior: BottomSheetBehavior<CardView>? = null
    /**
     * When false, any user drag is snapped back to the orientation's resting state in
     * onStateChanged.
     */
    var allowDragging = false
    private lateinit var binding: CustomMapItemBinding


    fun setup(
            context: Context?,
            binding: CustomMapItemBinding,
            listener: CustomMapBottomSheetListener,
            bottomSheetBehavior: BottomSheetBehavior<CardView> = BottomSheetBehavior.from(binding.cardContainer)
    ) {
        this.binding = binding
        this.listener = listener
        this.bottomSheetBehavior = bottomSheetBehavior

        if (KeyboardAndScreenUtils.isLandscape(context)) {
            Logger.d("BottomSheet setting state to STATE_HALF_EXPANDED")
            // Material's bottom sheet only uses the half-expanded state when fit-to-contents is
            // off; 0.4 rests the sheet at 40 percent of its parent's height.
            bottomSheetBehavior.isFitToContents = false
            bottomSheetBehavior.halfExpandedRatio = 0.4f
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            // The listener is told the initial state directly because the state callback is only
            // registered below.
            listener.onBottomSheetStateChanged(BottomSheetState.fromCode(BottomSheetBehavior.STATE_HALF_EXPANDED))
        } else {
            Logger.d("BottomSheet setting state to STATE_COLLAPSED")
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            listener.onBottomSheetStateChanged(BottomSheetState.fromCode(BottomSheetBehavior.STATE_COLLAPSED))
        }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // With a null context the resources are null, so the button text below is set to
                // null.
                val resources = context?.resources
                when (newState) {
                    // Hidden and settling states are only logged; the listener hears only
                    // expanded, collapsed and half-expanded.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        Logger.d("BottomSheet BottomSheetBehavior.STATE_HIDDEN")
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        Logger.d("BottomSheet BottomSheetBehavior.STATE_EXPANDED")
                        binding.actionButton.text = resources?.getString(R.string.view_map)
                        listener.onBottomSheetStateChanged(BottomSheetState.fromCode(newState))
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        Logger.d("BottomSheet BottomSheetBehavior.STATE_COLLAPSED")
                        binding.actionButton.text = resources?.getString(R.string.view_steps)
                        listener.onBottomSheetStateChanged(BottomSheetState.fromCode(newState))

                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        Logger.d("BottomSheet BottomSheetBehavior.STATE_HALF_EXPANDED")
                        binding.actionButton.text = resources?.getString(R.string.view_steps)
                        listener.onBottomSheetStateChanged(BottomSheetState.fromCode(newState))
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        Logger.d("BottomSheet BottomSheetBehavior.STATE_DRAGGING")
                        // Setting the state here cancels the drag and sends the sheet back to
                        // half-expanded in landscape or collapsed in portrait.
                        if (!allowDragging) {
                            bottomSheetBehavior.state =
                                if (KeyboardAndScreenUtils.isLandscape(context))
                                    BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                    BottomSheetBehavior.STATE_SETTLING -> {
                        Logger.d("BottomSheet BottomSheetBehavior.STATE_SETTLING")
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * Sets the half-expanded ratio to the content's share of the footer height, e.g. content 400
     * px over a 1000 px footer gives 0.4.
     */
    private fun updateHalfExpandedRatio() {
        val viewHeight = binding.footerLayout.height
        val sheetHeight = binding.contentLayout.height
        val ratio = sheetHeight / viewHeight.toFloat()
        bottomSheetBehavior?.halfExpandedRatio = ratio
        Logger.d("Updating half expanded ratio $ratio")
    }

    private fun updatePeekHeight() {
        // Peek height is the bottom edge of labelText within its parent; 0 means it has not been
        // laid out, so the current peek height is kept.
        val viewHeight = binding.labelText.bottom
        if (viewHeight == 0) {
            return
        }
        bottomSheetBehavior?.setPeekHeight(viewHeight, true)
        Logger.d("Updating peek height $viewHeight")
    }

    fun collapseBottomSheet() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Only the value 2 selects half-expanded; any other value collapses the sheet.
     */
    fun setToDefaultState(navigationState: Int) {
        Logger.d("setToDefaultState: $navigationState")
        if (navigationState == 2) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        } else {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun expandOrCollapse(animate: Boolean) {
        // A null behavior or a dragging, settling or hidden sheet falls to the else branch and is
        // only logged.
        when (bottomSheetBehavior?.state) {
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED ->
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.STATE_EXPANDED -> {
                if (animate) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                } else {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            else -> Logger.d("BottomSheet state is neither STATE_COLLAPSED or STATE_EXPANDED")
        }
    }

    fun awaitLayout(navigationState: Int?) {
        // Returns before setup has stored a binding, since the listener below needs it.
        if (!this@MapBottomSheetController::binding.isInitialized) return
        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Outside navigation state 2, the whole measured content height becomes the peek
                // height, so the collapsed sheet shows all of it.
                if (navigationState == null || navigationState != 2) {
                    bottomSheetBehavior?.setPeekHeight(binding.contentLayout.height)
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    updatePeekHeight()
                    updateHalfExpandedRatio()
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
                // Removing itself makes the listener run on the first layout pass only, so later
                // layouts do not reset the sheet.
                binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
}
