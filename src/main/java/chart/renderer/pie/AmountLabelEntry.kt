/*
 * Legend entry that carries an extra amount string beside its label, with no dash effect on its
 * form.
 */
package chart.renderer.pie

import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry

class AmountLabelEntry(
  label: String,
  labelForm: Legend.LegendForm,
  formSize: Float,
  formLineWidth: Float,
  form_color: Int,
  val amountLabel: String
) : LegendEntry(
  label,
  labelForm,
  formSize,
  formLineWidth,
  null,
  form_color
)
