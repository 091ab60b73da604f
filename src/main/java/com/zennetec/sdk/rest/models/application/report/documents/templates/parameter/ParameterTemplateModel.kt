/*
 * Models a parameter template read by Gson. It holds either categories with a pagination type, or
 * pages whose sections hold inputs, along with button labels, header settings and the parameter
 * values. The input list flattens whichever layout is present, while the page lookups search only
 * pages. Parcelling also goes through Gson: the whole object is written as one JSON string and
 * parsed back, so every field Gson serializes survives the round trip, including isModified and
 * the private parameter data.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.rest.models.application.report.documents.Header
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Contains data related to parameter templates.
 */
@Parcelize
data class ParameterTemplateModel(
    @SerializedName("PaginationType")
    var paginationType: PaginationType? = null,
    @SerializedName("Resume")
    val resume: Boolean? = null,
    @SerializedName("Active")
    val active: Boolean = true,
    @SerializedName("Categories")
    val categories: List<Categories>? = null,
    @SerializedName("Variables")
    val variables: List<Variable>? = null,
    // Next Submit Cancel Prev buttons
    @SerializedName("CancelLabel")
    val cancelLabel: String? = null,
    @SerializedName("PrevLabel")
    val prevLabel: String? = null,
    @SerializedName("SubmitLabel")
    val submitLabel: String? = null,
    @SerializedName("NextLabel")
    val nextLabel: String? = null,
    @SerializedName("UIRules")
    val uiRules: JsonElement? = null,
    // A container for the parameter 'values'.
    @SerializedName("ParameterData")
    private var _parameterData: ParameterData? = null,
    @SerializedName("Header")
    val header: Header? = null,
    @SerializedName("HeaderOnlyOnFirstPage")
    val headerOnlyOnFirstPage: Boolean? = null,
    @SerializedName("Pages")
    var pages: List<Page>? = null,

    var isModified: Boolean = false,
) : BaseTemplateModel(), Parcelable {

    // getter that creates and stores an empty ParameterData when [_parameterData] is null
    var parameterData: ParameterData
        get() = _parameterData ?: ParameterData().also { _parameterData = it }
        set(value) { _parameterData = value }

    /**
     * True only when categories and paginationType are both non-null; allInputs then reads
     * categories and ignores pages.
     */
    val hasQuebecModels: Boolean
        get() = categories != null && paginationType != null

    val allInputs: List<Input>
        get() = if (hasQuebecModels) {
            // Null lists and null inputs are dropped, so the result is never null and contains no
            // nulls.
            categories?.map { it.inputs?.filterNotNull().orEmpty() }?.flatten().orEmpty()
        } else {
            // Flattens the pages, then their sections; a null page, section or input list adds
            // nothing.
            pages?.map { page -> page?.sections?.map { section -> section?.inputs?.filterNotNull().orEmpty() }.orEmpty() }?.flatten()?.flatten().orEmpty()
        }

    /**
     * Returns the first page containing an input with a matching id. Returns null when pages is
     * null or no id matches, even if the input sits under categories.
     */
    fun getPageFromInput(inputArg: Input): Page? {
        pages?.filterNotNull()?.forEach { page ->
            page.sections?.filterNotNull()?.forEach { section ->
                section.inputs?.filterNotNull()?.forEach { input ->
                    if (inputArg.id == input.id) {
                        return page
                    }
                }
            }
        } ?: return null
        return null
    }

    /**
     * Only non-hidden inputs are checked: true when the match is its section's single visible
     * input and the page has exactly one non-null section. Returns null when pages is null or
     * nothing matches, so a hidden input is never found.
     */
    fun isInputAloneInPage(inputArg: Input): Boolean? {
            pages?.filterNotNull()?.forEach { page ->
                page.sections?.filterNotNull()?.let { pageSection ->
                    pageSection.forEach { section ->
                        section.inputs?.filterNotNull()?.filter { !it.hidden }?.let {
                            it.forEach { input ->
                                if (inputArg.id == input.id) {
                                    return it.size == 1 && pageSection.size == 1
                                }
                            }
                        }
                    }
                }
            } ?: return null
            return null
        }

    /**
     * Replaces the generated parcel code, so write and create must share one Gson configuration,
     * which is taken lazily from the singleton's app component on first use.
     */
    companion object : Parceler<ParameterTemplateModel> {
        val gson: Gson by lazy {
            (ServiceNow.getInstance()).appComponent.gson
        }

        override fun create(parcel: Parcel): ParameterTemplateModel =
            gson.fromJson(parcel.readString(), ParameterTemplateModel::class.java)

        override fun ParameterTemplateModel.write(parcel: Parcel, flags: Int) {
            parcel.writeString(gson.toJson(this))
        }
    }
}
