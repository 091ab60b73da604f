/*
 * Shows one view per VelvirexButton in a linear row, each given an equal weight of 1, and hides
 * the whole layout when the list is empty. Each call discards the previous views, and every tap is
 * forwarded to velvirexBridge.
 */
package com.zennetec.velvirex

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class VelvirexBottomButtonLayout : LinearLayout {
  lateinit var velvirexBridge: VelvirexBridge

  constructor(context: Context) : super(context)
  constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

  fun renderBottomButtons(buttons: List<VelvirexButton>) {
    removeAllViews()
    // One LayoutParams instance is shared by all children.
    val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
      weight = 1f
    }
    if (buttons.isEmpty()) {
      visibility = GONE
    } else {
      visibility = VISIBLE

      buttons.forEach { velvirexButton ->
        val button = VelvirexButtonView.create(context, velvirexButton, context.getColor(R.color.primary_color))

        button.setOnClickListener {
          // velvirexBridge is lateinit, so it must be assigned before any button is tapped.
          velvirexBridge.executeButton(velvirexButton)
        }
        addView(
          button,
          params
        )
      }
    }
  }
}
