package chart.renderer.pie

import r0.e_2
import r0.f_2

/**
 * Legend entry carrying a preformatted amount label beside the series label; the fifth argument
 * passed up is always null.
 */
class AmountLabelEntry(
  label: String,
  labelForm: e_2.c_2,
  formSize: Float,
  formLineWidth: Float,
  form_color: Int,
  val amountLabel: String
) : f_2(
  label,
  labelForm,
  formSize,
  formLineWidth,
  null,
  form_color
)
