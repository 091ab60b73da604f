package app.floorlist

import androidx.lifecycle.MutableLiveData

/**
 * MutableLiveData of an index. A value that was never set reads as -1, meaning no index.
 */
open class EmptyFlag : MutableLiveData<Int> {

    constructor() : super()

    constructor(index: Int) : super(index)

    fun getIndex(): Int = value ?: -1
}
