/*
 * Holds the entry count as LiveData: updateCount writes it, and observers read it through
 * getCount, exposed read-only.
 */
package com.zennetec.mobilesky.ui.params

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue

/**
 * Number of entries in the multi-entry value under review, shown in the title and the menu.
 */
class MultiEntryCountViewModel : ViewModel() {

    private val count = MutableLiveData<Int>()

    fun getCount(): LiveData<Int> = count

    fun updateCount(multiEntryParamValue: MultiEntryParamValue) {
        // Setting value directly must happen on the main thread; the count has no value until the
        // first call.
        count.value = multiEntryParamValue.value.size
    }
}
