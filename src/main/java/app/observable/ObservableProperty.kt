/*
 * Holds one value and calls the subclass hook afterValueChanged with the old and new value on
 * every setValue. getValue ignores its property argument.
 */
package app.observable

import app.reflect.PropertyInfo

abstract class ObservableProperty {
    var value: Any? = null

    fun getValue(property: PropertyInfo): Any? {
        return value
    }

    fun setValue(value: Any?, property: PropertyInfo) {
        // This is read before the write so the hook gets both values, including when they are
        // equal.
        val oldValue = this.value
        this.value = value
        afterValueChanged(oldValue, value, property)
    }

    abstract fun afterValueChanged(oldValue: Any?, newValue: Any?, property: PropertyInfo)

    final override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
