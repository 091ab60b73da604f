/*
 * Turns a TabLayout into a row of dot page indicators: fixed, centered tabs with no indicator bar,
 * each showing a dot icon. The constructor sets this look and adds a listener that retints icons
 * as tabs are selected or unselected. configure(count) then rebuilds the dots for a page count,
 * and selectTab moves the highlight.
 */
package com.zennetec.nowchat.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.zennetec.nowchat.R
import com.zennetec.nowchat.utilities.DisplayUtils

class DotsView : TabLayout {

    /**
     * Kotlin runs these initializers before the constructor body, so the colors are set before the
     * listener can use them.
     */
    val unselectedDotColor = ContextCompat.getColor(context, R.color.nowchat_unselected_dot)
    val selectedDotColor = ContextCompat.getColor(context, R.color.nowchat_selected_dot)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        clipToPadding = true
        setSelectedTabIndicator(null)
        tabGravity = TabLayout.GRAVITY_CENTER
        tabMode = TabLayout.MODE_FIXED

        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                tab?.icon?.setColorFilter(selectedDotColor, PorterDuff.Mode.SRC_IN)
            }
            override fun onTabUnselected(tab: Tab?) {
                tab?.icon?.setColorFilter(unselectedDotColor, PorterDuff.Mode.SRC_IN)
            }
            override fun onTabReselected(tab: Tab?) {}
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    fun configure(count: Int) {
        layoutParams?.run {
            height = DisplayUtils.dpToPx(resources, 30)
        }

        reset()

        // Zero or one page needs no indicator, so the view hides. reset has already made it
        // visible, so a later configure(3) shows it again.
        if (count <= 1) {
            visibility = View.GONE
            return
        }

        repeat(count) {
            addTab(newTab().setText(null).setIcon(R.drawable.dot))
            (getChildAt(0) as? LinearLayout)?.getChildAt(it)?.run {
                if (this is LinearLayout) {
                    setOnTouchListener { _, _ -> true }
                    setPadding(0, 0, 0, 0) // reset stock padding
                    layoutParams?.run {
                        width = DisplayUtils.dpToPx(resources, 15)
                        height = DisplayUtils.dpToPx(resources, 15)
                    }
                }
            }
        }

        // The view starts with the first dot highlighted.
        selectTab(0)
    }

    /**
     * Clears every dot and makes the view visible again, so that configure can decide visibility
     * from scratch.
     */
    fun reset() {
        removeAllTabs()
        this.visibility = View.VISIBLE
    }

    /**
     * getTabAt returns null for an out-of-range index, so such a call changes nothing.
     */
    fun selectTab(index: Int) {
        getTabAt(index)?.select()
    }

}
