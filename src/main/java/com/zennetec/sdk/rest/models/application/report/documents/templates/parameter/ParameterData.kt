/*
 * Holds a parameter document's input values, variable values and attachments under Gson field
 * names, and prepares them for writeback. prepareForWritebackAction builds a copy whose input
 * values are flattened to plain values: reference and choice selections become their underlying
 * values, and dates or date strings become text whose format depends on the matching Input's
 * includeTimezone attribute. The copy drops its attachments and is flagged ready for writeback.
 * Parceling goes through Gson, writing the whole object as one JSON string and reading it back the
 * same way.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.zennetec.sdk.ServiceNow

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParameterData(
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("InputValues")
    var inputValues: ParameterDataValueMap? = ParameterDataValueMap(),
    @SerializedName("VariableValues")
    var variableValues: ParameterDataValueMap? = ParameterDataValueMap(),
    @SerializedName("Attachments")
    var attachments: Map<String, List<AttachedFile>>? = null,
    @Transient
    var isReadyForWriteback: Boolean? = false
) : Parcelable {

    /**
     * Creates a copy of ParameterData with Reference fields replaced with their values.
     */
    private fun copyAndStripReferenceAndChoiceListDisplayValues(inputs: List<Input>?): ParameterData {
        val updatedInputValues = ParameterDataValueMap()

        inputValues?.forEach { (key, value) ->
            var newValue: Any? = value ?: ""

            if (newValue is ReferenceListSelection) {
                newValue = newValue.value
            } else if (newValue is List<*>) {
                // Once any element is a ReferenceListSelection, only those elements are kept and
                // mapped to their values, so [ref(a), "x"] becomes [a]; Choice lists below follow
                // the same rule, and a list with neither is left as is.
                if (newValue.any { it is ReferenceListSelection }) {
                    val refValues = newValue.filterIsInstance<ReferenceListSelection>().map { it.value }
                    newValue = refValues
                } else if (newValue.any { it is Choice }) {
                    val choiceValues = newValue.filterIsInstance<Choice>().map { it.value }
                    newValue = choiceValues
                }
            } else if (newValue is Date) {
                // input is null when inputs has no entry named key; a null inputs list skips the
                // lookup.
                val input = inputs?.firstOrNull { it.name == key }
                val includeTimeZone = input?.attributes?.includeTimezone == true

                val simpleDateFormat = when {
                    includeTimeZone -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
                    else -> SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                }
                // The Date is printed in the device's default zone; with the zoned pattern, Z
                // appends that zone's offset, such as +0200.
                simpleDateFormat.timeZone = TimeZone.getDefault()

                newValue = simpleDateFormat.format(newValue)
            } else if (newValue is String) {
                val input = inputs?.firstOrNull { it.name == key }
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                val sdfZone = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
                // A string in yyyy-MM-dd HH:mm:ss form is read as UTC and then rewritten in the
                // default zone, so 12:00:00 becomes 14:00:00 under UTC+2; a string that fails to
                // parse keeps its original value.
                sdf.timeZone = TimeZone.getTimeZone("UTC")

                newValue = try {
                    val date = sdf.parse(newValue)
                    sdf.timeZone = TimeZone.getDefault()

                    val includeTimeZone = input?.attributes?.includeTimezone == true
                    if (includeTimeZone) {
                        sdfZone.format(date)
                    } else {
                        sdf.format(date)
                    }
                } catch (_: ParseException) {
                    newValue
                }
            }
            updatedInputValues[key] = newValue
        }

        // copy is shallow, so variableValues and attachments are shared with this instance.
        return copy(inputValues = updatedInputValues)
    }

    fun prepareForWritebackAction(inputs: List<Input>?): ParameterData {
        // apply changes only the new copy, so this instance keeps its attachments and its flag.
        return copyAndStripReferenceAndChoiceListDisplayValues(inputs).apply {
            attachments = null
            isReadyForWriteback = true
        }
    }

    companion object : Parceler<ParameterData> {
        /**
         * Resolved on first use when parceling, so the ServiceNow instance must be available by
         * then.
         */
        val gson by lazy { ServiceNow.getInstance().appComponent.gson }

        /**
         * Reads the single JSON string that write stores.
         */
        override fun create(parcel: Parcel): ParameterData = gson.fromJson(parcel.readString(), ParameterData::class.java)

        override fun ParameterData.write(dest: Parcel, flags: Int) {
            dest.writeString(gson.toJson(this))
        }
    }
}
