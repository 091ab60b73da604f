/*
 * Slider filter that keeps a numeric range, read from the JSON key RangeOperators, and derives
 * what a range slider needs from it: bounds, step count, thumb positions and the indicator's
 * number format. getMin and getMax read the range's string bounds and fall back to 0. The other
 * getters build on those bounds and on the selected values and format held by FiltersModel.
 * Parcel, copy, equality and hash code each extend the base class with the range.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SliderFilter : FiltersModel {
    @SerializedName(value = "RangeOperators")
    var range: Range? = Range()

    constructor() : super()

    /**
     * Assigns the same Range object rather than copying it, so a clone and its source share range
     * changes.
     */
    constructor(sliderFilter: SliderFilter) : super(sliderFilter) {
        this.range = sliderFilter.range
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Reads in the order writeToParcel writes: base fields first, then the range.
        this.range = parcel.readParcelable<Range>(Range::class.java.classLoader)
    }

    override fun clone(): SliderFilter {
        return SliderFilter(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SliderFilter> = object : Parcelable.Creator<SliderFilter> {
            override fun createFromParcel(parcel: Parcel): SliderFilter {
                return SliderFilter(parcel)
            }

            override fun newArray(size: Int): Array<SliderFilter?> = arrayOfNulls(size)
        }
    }

    private fun isMinValid(): Boolean {
        return !range?.from?.min.isNullOrEmpty()
    }

    private fun isMaxValid(): Boolean {
        return !range?.to?.max.isNullOrEmpty()
    }

    /**
     * Counts the digits after the first dot, e.g. "10.25" gives 2 and "7" gives 0.
     */
    private fun getDecimalPlace(s: String): Int {
        val i = s.indexOf('.')
        return if (i > -1) s.substring(i + 1).length else 0
    }

    /**
     * Works on each bound's Float text, so bounds 0.5 and 10.25 give 1 and 2, and the larger, 2,
     * wins.
     */
    private fun getDecimalPlaceForSlider(): Int {
        val minDecimalPlace = getDecimalPlace(getMin().toString())
        val maxDecimalPlace = getDecimalPlace(getMax().toString())
        return if (minDecimalPlace > maxDecimalPlace) minDecimalPlace else maxDecimalPlace
    }

    /**
     * Truncated number of steps between the bounds, e.g. min 0, max 10 and step size 3 give 3; a
     * missing or non-positive step size gives 0.
     */
    fun getSliderStepSize(): Int {
        val size =
            range?.sliderStepSize ?: return 0
        return if (size > 0) {
            ((getMax() - getMin()) / size).toInt()
        } else 0
    }

    /**
     * A non-empty base format string wins. Otherwise decimal-like types get one zero per decimal
     * place of the bounds (two places give "0.00"), and a null or other type gives "0".
     */
    fun getIndicatorTextDecimalFormat(): String {
        val format = format.formatString
        if (format.isNotEmpty()) {
            return format
        }
        val dataType = dataType ?: return "0"
        return when (dataType) {
            DataType.DECIMAL,
            DataType.DOUBLE,
            DataType.FLOATING_POINT,
            DataType.PRICE,
            DataType.CURRENCY -> {
                val num = getDecimalPlaceForSlider()
                if (num > 0) "0." + "0".repeat(num) else "0.00"
            }
            else -> "0"
        }
    }

    /**
     * An empty or unparsable first selected value falls back to the lower bound; getRightProgress
     * does the same with the second value and the upper bound.
     */
    fun getLeftProgress(): Float {
        val selectedValue = getSelectedItemPosition(0)
        return when {
            selectedValue.isEmpty() -> getMin()
            else -> try {
                selectedValue.toFloat()
            } catch (ex: NumberFormatException) {
                getMin()
            }
        }
    }

    fun getRightProgress(): Float {
        val selectedValue = getSelectedItemPosition(1)
        return when {
            selectedValue.isEmpty() -> getMax()
            else -> try {
                selectedValue.toFloat()
            } catch (ex: NumberFormatException) {
                getMax()
            }
        }
    }

    /**
     * With max true, the result starts at getMin and takes the first entry's first value. With max
     * false, it starts at getMax and takes the second entry's value when there are at least two. A
     * null entry or value keeps the starting value.
     */
    fun getValue(max: Boolean = true): Float {
        var result = if (max) getMin() else getMax()
        val selectedValuesList = selectedValues
        if (selectedValuesList.isNotEmpty()) {
            if (max) {
                selectedValuesList.firstOrNull()?.first?.let {
                    result = it.toFloat()
                }
            } else {
                if (selectedValuesList.size > 1) {
                    selectedValuesList[1]?.first?.let {
                        result = it.toFloat()
                    }
                }
            }
        }
        return result
    }

    fun getMin(): Float = if (isMinValid()) range?.from?.min?.toFloat() ?: 0f else 0f

    fun getMax(): Float = if (isMaxValid()) range?.to?.max?.toFloat() ?: 0f else 0f

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (range?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SliderFilter) return false
        if (!super.equals(other)) return false
        if (range != other.range) return false
        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(this.range, flags)
    }
}
