/*
 * Maps each chart axis index to the string at that position in data.
 */
package com.zennetec.mobilesky.ui.homepage

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

class LabelAdapter(data: List<String>) : IndexAxisValueFormatter(data)
