package com.zennetec.sdk.rest.models.clp.chart.line

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel

/**
 * Model class representing the datasets of a line report.
 */
data class LineReportModel(@SerializedName("datasets") var datasets: MutableList<LineReportDataset> = mutableListOf()): ChartReportModel() {

    /**
     * Null when there are no datasets or the first dataset has no series. The getters below then
     * return an empty string or list.
     */
    private val series: Series? get() = datasets.firstOrNull()?.series?.firstOrNull()

    /**
     * Checks if the supplied object is the same as 'this'
     * @param other the object which should be checked for equality with 'this'
     *
     * @return a boolean indicating whether 'this' and a given 'other' model are equal or not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses javaClass rather than an is check, so a subclass instance is never equal to a
        // LineReportModel.
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as LineReportModel
        if (datasets != other.datasets) return false

        return true
    }

    /**
     * Gets the color list from the first dataset's series
     *
     * @return List<String> a list of colors contained in the first dataset
     */
    fun getColors(): List<String> {
        return mutableListOf<String>().apply {
            // Joins the colors of every series in the first dataset. For example, series colors
            // [a] and [b, c] give [a, b, c].
            datasets.firstOrNull()?.series.orEmpty().forEach { addAll(it.colors) }
        }
    }

    /**
     * Gets the color hex code from the first dataset
     *
     * @return the string representation of the hex color from the first dataset
     */
    fun getLineColorString(): String {
        return series?.colors?.firstOrNull().orEmpty()
    }

    /**
     * Gets the plural form of the table for the report or following topics.
     *
     * @return the plural form of the topic or the report
     */
    fun getTableDisplayPlural(): String {
        return series?.tableDisplayPlural.orEmpty()
    }

    /**
     * Gets list of x-Values from the first dataset
     *
     * @return List<String> representing the x axis value of the chart
     */
    fun getXValues(): List<String> {
        return series?.xValues.orEmpty()
    }

    /**
     * Gets list of y-Values from the first dataset
     *
     * @return List<String> representing the y axis value of the dataset
     */
    fun getYValues(): List<String> {
        return series?.yValues.orEmpty()
    }

    /**
     * Gets the integer representation of 'this' model.
     * @return an integer representing the information in this model
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + datasets.hashCode()
        return result
    }

    /**
     * Checks whether the current dataset is empty or not.
     *
     * @return boolean indicating whether the current dataset is empty or not.
     */
    override fun isEmpty(): Boolean {
        // Only an empty x list counts as empty. A model with no dataset or no series gives false,
        // not true.
        return series?.xValues?.isEmpty() == true
    }

    /**
     * Checks whether 'this' is a single or multi series dataset.
     *
     * @return boolean indicating whether it is a multi series
     */
    fun isMultiLine(): Boolean {
        // An empty series list gives false. True when there are two
        // or more series, or when the last series has more than one x2 value.
        return datasets.firstOrNull()?.series.orEmpty().let {
            it.size > 1 || (it.isNotEmpty() && it.last().x2Values.size > 1)
        }
    }


    /**
     * Updates 'this' current ChartReportModel with a new one.
     *
     * @param other the model to be used to 'update' the current ChartReportModel.
     */
    override fun update(other: ChartReportModel) {
        super.update(other)
        // The dataset list is shared with other, not copied, so later changes to either model's
        // list show in both.
        if (other is LineReportModel) datasets = other.datasets
    }

    override fun getName(): String = ""

    /**
     * Gets a string representation of 'this' model.
     * @return a string containing information about the current model.
     */
    override fun toString(): String {
        return "LineReportModel(datasets=$datasets)"
    }

    /**
     *  Implementation of Parcelable interface methods.
     */

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(datasets.size)
        datasets.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LineReportModel> {

            override fun createFromParcel(parcel: Parcel): LineReportModel {
                val datasetsLength = parcel.readInt()
                val datasets = mutableListOf<LineReportDataset>()
                repeat(datasetsLength) {
                    datasets.add(LineReportDataset.CREATOR.createFromParcel(parcel))
                }
                return LineReportModel(datasets)
            }

            override fun newArray(size: Int): Array<LineReportModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}
