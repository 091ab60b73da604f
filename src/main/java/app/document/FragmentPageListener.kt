package app.document

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.module.Toggleable
import com.zennetec.mobilesky.utils.ScreenOrientationUtils

/**
 * Used to detect the selected page and apply its orientation to the parent fragment's activity.
 *
 * @param parentFragment parent fragment whose state decides whether orientation is applied
 * @param pagerAdapter ViewPager adapter for selecting fragment by page position
 */
class FragmentPageListener(
    private val parentFragment: Fragment,
    private val pagerAdapter: FragmentPagerAdapter
) : ViewPager.OnPageChangeListener {
    // Current selected fragment by page index
    private var selectedFragment: Fragment? = null

    // Check for fragment readiness
    private val isParentReady: Boolean
        get() = (parentFragment as Toggleable).isActive

    /**
     * Reapply the orientation of the selected fragment
     */
    fun refreshSelectedPage() {
        // Both a selected page and an active parent are required. Before the first onPageSelected
        // there is nothing to apply, and an inactive parent must not change the activity's
        // orientation.
        if (selectedFragment != null && isParentReady) {
            ScreenOrientationUtils.setOrientation(
                selectedFragment,
                parentFragment.getActivity()
            )
        }
    }

    override fun onPageSelected(position: Int) {
        // The selection is stored even while the parent is inactive, so refreshSelectedPage can
        // apply it once the parent becomes active.
        selectedFragment = pagerAdapter.getItem(position)
        if (isParentReady) {
            // The cast in isParentReady throws if the parent fragment does not implement
            // Toggleable.
            ScreenOrientationUtils.setOrientation(
                selectedFragment,
                parentFragment.getActivity()
            )
        }
    }

    /**
     * Only selection changes matter here. Scroll progress and scroll state are ignored.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}
}
