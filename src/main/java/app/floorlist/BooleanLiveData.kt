package app.floorlist

import androidx.lifecycle.MutableLiveData

/**
 * MutableLiveData of a Boolean flag. A value that was never set reads as false.
 */
open class BooleanLiveData : MutableLiveData<Boolean> {

    constructor() : super()

    constructor(value: Boolean) : super(value)

    fun isTrue(): Boolean = value == true

    /** Same as isTrue. */
    fun isEnabled(): Boolean = isTrue()

    /** Same as isTrue. */
    fun isSet(): Boolean = isTrue()
}
