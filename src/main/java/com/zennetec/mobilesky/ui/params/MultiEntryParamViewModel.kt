/*
 * Drives entry of one multi-entry parameter: its grouped fields, or its single field, become a
 * list of Params that is filled one slot at a time. setCurrentParam loads the list and the limit,
 * each scan or edit writes into the slot at currentIndex, and validateAndAdvance either moves to
 * another slot or commits. Committing publishes a GroupedParamValue or a single value through
 * getParamValue, then reloads the list with default values for the next entry. All screen state is
 * exposed as LiveData; currentIndex is also kept in a plain field because posted values arrive
 * later.
 */
package com.zennetec.mobilesky.ui.params

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue

class MultiEntryParamViewModel : ViewModel() {

    private val qrScannerVisible = MutableLiveData(false)

    /**
     * Upper bound on entries taken from the field; null means no limit. Only updateFromMultiEntry
     * reads it.
     */
    private var maxEntries: Int? = null

    /**
     * Clone of the param given to setCurrentParam, used as the template when the list is rebuilt
     * after a commit.
     */
    private var currentParam: Param? = null

    private val distinctQrScannerVisible = Transformations.distinctUntilChanged(qrScannerVisible)

    private val maxReached = MutableLiveData(false)
    private val maxReachedData: LiveData<Boolean> = maxReached

    private val summary = MutableLiveData<String>()

    private val filledParams = MutableLiveData<List<Param>>(ArrayList())
    /**
     * Observers receive a copy made by toList, so they never hold the list stored in filledParams.
     */
    private val filledParamsData: LiveData<List<Param>> = Transformations.map(filledParams) { it.toList() }

    private val paramValue = MutableLiveData<ParamValue<*>?>()
    private val paramValueData: LiveData<ParamValue<*>?> = paramValue

    private val currentIndexData = MutableLiveData<Int>()
    private val currentIndexLive: LiveData<Int> = currentIndexData
    /**
     * The editing methods read this field synchronously, because currentIndexData only gets the
     * index through postValue, which lands later on the main thread.
     */
    private var currentIndex = 0

    private val entryEnabled = MutableLiveData(true)
    private val entryEnabledData: LiveData<Boolean> = entryEnabled

    private val canScanNextItem = MutableLiveData(false)
    private val canScanNextItemDistinct: LiveData<Boolean> = Transformations.distinctUntilChanged(canScanNextItem)

    private val entryCount = MutableLiveData<Int?>()
    private val entryCountData: LiveData<Int?> = entryCount

    private fun setCurrentIndex(index: Int) {
        currentIndex = index
        currentIndexData.postValue(index)
    }

    /**
     * Stores the scanned text as a StringParamValue carrying the id of the slot being filled, then
     * lets validateAndAdvance move on or commit.
     */
    fun onQrCodeScanned(qrCode: String) {
        val index = currentIndex
        val list = filledParams.value ?: return
        val paramId = list.getOrNull(index)?.id
        updateValueAt(
            StringParamValue(paramId, qrCode),
            shouldNotifyViewModel = true
        )
        validateAndAdvance()
    }

    fun selectIndex(idx: Int) = setCurrentIndex(idx)
    fun commitValue() {
        val list = filledParams.value ?: return
        setCurrentIndex(0)
        // Grouped fields yield one GroupedParamValue holding every slot's value in list order; a
        // plain field publishes only the first slot's value.
        paramValue.value = if (!currentParam?.paramField?.groupedFields.isNullOrEmpty()) {
            GroupedParamValue(
                currentParam?.paramField,
                list.map { it.paramValue }
            )
        } else {
            list.firstOrNull()?.paramValue
        }
        // Rebuilds the list from the stored template, so the next entry starts from default
        // values.
        reloadCurrentParam()
    }

    fun setQrScannerVisible(visible: Boolean) {
        qrScannerVisible.postValue(visible)
    }

    fun updateValueAt(paramValue: ParamValue<*>, shouldNotifyViewModel: Boolean = false) {
        val list = filledParams.value ?: return
        // Each param is cloned and a new list is set, so observers get a fresh list instead of one
        // changed in place; setting value rather than posting it requires the main thread.
        val updatedList = list.map { it.clone() }
        // An index outside the list drops the update and changes nothing.
        val param = updatedList.getOrNull(currentIndex) ?: return
        param.paramValue = paramValue
        filledParams.value = updatedList.toMutableList()
    }

    fun clearValueAt(index: Int) {
        setCurrentIndex(index)
        val list = filledParams.value ?: return
        val updateList = list.map { it.clone() }
        val param = updateList.getOrNull(currentIndex) ?: return
        // Clearing writes an empty string whatever the value type, through an unchecked cast.
        @Suppress("UNCHECKED_CAST") (param.paramValue as ParamValue<Any?>).value = ""
        filledParams.value = updateList.toMutableList()
    }

    private fun advanceIndex(list: List<Param>) {
        // From the last slot the index wraps to the first empty slot, or to 0 when all are filled.
        // With three slots and slot 1 empty, index 2 moves to 1.
        if (currentIndex == list.size - 1) {
            setCurrentIndex(list.findFirstEmptyIndex())
        } else {
            setCurrentIndex(currentIndex + 1)
        }
    }

    private fun reloadCurrentParam() {
        loadParam(currentParam)
    }

    // Index of the first param without a value, or 0 when every param is filled
    private fun List<Param>.findFirstEmptyIndex(): Int {
        forEachIndexed { index, param ->
            if (param.paramValue.isEmpty()) return index
        }
        return 0
    }

    private fun loadParam(param: Param?) {
        // With no param or no field the list is left as it was.
        val field = param?.paramField?.clone() ?: return
        // Entries are edited one value at a time, so the field and each grouped field are marked
        // as not multi-entry.
        field.isMultiEntry = false
        val paramList = field.groupedFields?.map { groupedField: ParamFieldModel ->
            groupedField.apply { isMultiEntry = false }
            Param.create(groupedField, ParamValueUtils.createDefaultValue(null, groupedField))
        } ?: listOf(Param.create(field, StringParamValue(param.paramField)) )
        // Posted, so filledParams.value keeps the old list until the main thread applies this one.
        filledParams.postValue(paramList)
        setCurrentIndex(0)
        canScanNextItem.postValue(false)
    }

    private fun updateMaxEntries(param: Param?) {
        maxEntries = param?.paramField?.maxEntries
    }

    fun setCurrentParam(param: Param?) {
        currentParam = param?.clone()
        // Clears any committed value before the new param loads.
        paramValue.value = null
        updateMaxEntries(param)
        loadParam(param)
        updateFromMultiEntry(param?.paramValue as? MultiEntryParamValue)
    }

    fun selectParam(param: Param) {
        // indexOf matches by equality; a param not in the list, or a missing list, leaves the
        // index unchanged.
        val index = filledParams.value?.indexOf(param)
        if (index == -1 || index == null) return
        setCurrentIndex(index)
    }

    fun updateFromMultiEntry(multiValue: MultiEntryParamValue?) {
        // Only an ArrayList value is read; anything else counts as missing, giving an empty
        // summary and a null count.
        val wrappers = multiValue?.value as? java.util.ArrayList<ParamValueWrapper>
        summary.postValue(wrappers?.lastOrNull()?.paramValue?.toString() ?: "")
        entryCount.postValue(wrappers?.size)
        // maxReached changes only when wrappers exist. With maxEntries 3, three wrappers give true
        // and two give false.
        wrappers?.let {
            // With no maxEntries there is no limit, so the maximum is never marked as reached.
            maxReached.postValue(maxEntries?.let { max -> it.size >= max } ?: false)
        }
    }

    fun getParamValue(): LiveData<ParamValue<*>?> {
        return paramValueData
    }

    fun validateAndAdvance() {
        val list = filledParams.value ?: return
        // Once the limit is reached, nothing is committed and the index does not move.
        if (maxReached.value == true) {
            return
        }

        val anyMandatoryEmpty = list.any { it.isMandatory && it.paramValue.isEmpty() }
        val atLastIndex = currentIndex == list.lastIndex
        val anyEmpty = list.any { it.paramValue.isEmpty() }
        val canScanNext = !anyMandatoryEmpty
        canScanNextItem.postValue(canScanNext)

        // The && binds first: commit at the last slot when no mandatory slot is empty, or whenever
        // no slot is empty. With three slots and only optional slot 1 empty, index 2 commits but
        // index 0 advances.
        if (canScanNext && atLastIndex || !anyEmpty) {
            commitValue()
        } else {
            advanceIndex(list)
        }
    }

    fun updateCanScanNext() {
        val list = filledParams.value ?: emptyList<Param>()
        val allEmpty = list.all { it.isEmpty() }
        val isLimitReached = maxReached.value == true
        // Scanning the next item is blocked only while every param is empty and the limit is not reached
        val canScanNext = !(allEmpty && !isLimitReached)
        canScanNextItem.postValue(canScanNext)
    }

    fun getCanScanNextItem(): LiveData<Boolean> {
        return canScanNextItemDistinct
    }

    fun getFilledParams(): LiveData<List<Param>> {
        return filledParamsData
    }

    fun getCurrentIndex(): LiveData<Int> {
        return currentIndexLive
    }

    /**
     * Unlike the other getters, this returns the mutable LiveData, so callers can also write the
     * summary.
     */
    fun getSummary(): MutableLiveData<String> {
        return summary
    }

    fun getMaxReached(): LiveData<Boolean> {
        return maxReachedData
    }

    fun getEntryCount(): LiveData<Int?> {
        return entryCountData
    }

    fun getEntryEnabled(): LiveData<Boolean> {
        return entryEnabledData
    }

    fun getQrScannerVisible(): LiveData<Boolean> {
        return distinctQrScannerVisible
    }
}
