/*
 * Holds a search configuration parsed from JSON, with a nullable list and nullable flags exposed
 * through getters that turn null into an empty list or false. Parceling writes the fields in a
 * fixed order, and each nullable list or Boolean is preceded by a 0/1 presence marker.
 * createFromParcel must read them back in exactly that order; strings go through writeString,
 * which carries null itself.
 */
package com.zennetec.sdk.rest.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GlobalSearchConfigModel(
    @SerializedName("Id")
    var id: String?,
    @SerializedName("Placeholder")
    var placeholder: String?,
    @SerializedName("SearchSources")
    private val globalSearchSources: List<GlobalSearchSource>?,
    @SerializedName("IsSuggestionEnabled")
    private val isSuggestionEnabled: Boolean?,
    @SerializedName("SearchContextConfigId")
    var searchContextConfigId: String?,
    @SerializedName("SearchContextApplicationId")
    var searchContextApplicationId: String?,
    @SerializedName("IsVisionApiEnabled")
    private val isVisionApiEnabled: Boolean?,
) : Parcelable {
    /**
     * Null, whether from a missing JSON field or an absent parcel entry, becomes an empty list, so
     * callers of this getter never see null.
     */
    fun getGlobalSearchSources(): List<GlobalSearchSource> = globalSearchSources ?: emptyList()

    fun isSuggestionEnabled(): Boolean = isSuggestionEnabled ?: false

    fun isVisionApiEnabled(): Boolean = isVisionApiEnabled ?: false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(placeholder)
        // Marker 0 means null and nothing else follows; marker 1 is followed by the size and then
        // each source written inline by GlobalSearchSource.
        if (globalSearchSources == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(globalSearchSources.size)
            globalSearchSources.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // A present Boolean takes two ints: false gives 1 then 0, true gives 1 then 1, and null
        // gives a single 0.
        if (isSuggestionEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSuggestionEnabled) 1 else 0)
        }
        dest.writeString(searchContextConfigId)
        dest.writeString(searchContextApplicationId)
        if (isVisionApiEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isVisionApiEnabled) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GlobalSearchConfigModel> {
            override fun createFromParcel(parcel: Parcel): GlobalSearchConfigModel {
                val id = parcel.readString()
                val placeholder = parcel.readString()
                // Reads mirror writeToParcel step for step; skipping or reordering any read would
                // shift every later field onto the wrong ints or strings.
                val hasSearchSources = parcel.readInt() != 0
                val sources = if (hasSearchSources) {
                    parcel.readInt().let { size ->
                        MutableList(size) {
                            GlobalSearchSource.CREATOR.createFromParcel(parcel)
                        }
                    }
                } else {
                    null
                }
                // A present flag needs a second int, where any nonzero value reads as true.
                val hasIsSuggestionEnabled = parcel.readInt() != 0
                val isSuggestionEnabled = if (hasIsSuggestionEnabled) {
                    parcel.readInt() != 0
                } else {
                    null
                }
                val searchContextConfigId = parcel.readString()
                val searchContextApplicationId = parcel.readString()
                val hasIsVisionApiEnabled = parcel.readInt() != 0
                val isVisionApiEnabled = if (hasIsVisionApiEnabled) {
                    parcel.readInt() != 0
                } else {
                    null
                }
                return GlobalSearchConfigModel(
                    id,
                    placeholder,
                    sources,
                    isSuggestionEnabled,
                    searchContextConfigId,
                    searchContextApplicationId,
                    isVisionApiEnabled,
                )
            }

            override fun newArray(size: Int): Array<GlobalSearchConfigModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
