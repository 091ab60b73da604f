package com.zennetec.nowchat.ui.controls.inline.html

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.zennetec.sdk.mam.ui.views.WebView

internal class NestedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    /**
     * Re-evaluated on every intercepted touch, so a page that grows or shrinks after loading
     * switches between scrolling itself and letting the parent scroll.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Keep the parent from intercepting touches while the page content is taller
        // than this view, so the page itself can scroll vertically.
        requestDisallowInterceptTouchEvent(
            computeVerticalScrollRange() > computeVerticalScrollExtent()
        )
        return super.onInterceptTouchEvent(ev)
    }
}
