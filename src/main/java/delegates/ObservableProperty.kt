package delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Implements the core functionality of a property delegate. */
@Suppress("unused")
abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {

    private var value = initialValue

    public override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ) = value

    public override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: V,
    ) {
        // The old value is read before the field is overwritten, so afterChange gets the previous
        // value and not the new one twice.
        val oldValue = this.value
        val newValue = value
        // beforeChange sees both the old and the new value. When it returns false, the stored
        // value stays as it was and afterChange is not called.
        if (beforeChange(property, oldValue, newValue)) {
            this.value = newValue
            afterChange(property, oldValue, newValue)
        }
    }

    /**
     * Called after the value of the property is changed.
     * @param property The property object for the property being changed.
     * @param oldValue The old value of the property.
     * @param newValue The new value of the property.
     */
    protected abstract fun afterChange(
        property: KProperty<*>,
        oldValue: V,
        newValue: V,
    )

    /**
     * Called before the value of the property is changed.
     * @param property The property object for the property being changed.
     * @param oldValue The old value of the property.
     * @param newValue The new value of the property.
     * @return [true] if the value of the property is assigned, [false] if the assignment is vetoed.
     */
    protected open fun beforeChange(
        property: KProperty<*>,
        oldValue: V,
        newValue: V,
    ): Boolean = true
}
