/*
 * A property delegate that keeps its value only through a WeakReference, so reads return null once
 * the referent has been garbage-collected.
 */
package app.util

import kotlin.properties.ReadWriteProperty

import kotlin.reflect.KProperty

import java.lang.ref.WeakReference

internal class WeakReferenceDelegate<T : Any>(initialValue: T?) : ReadWriteProperty<Any?, T?> {

    var reference: WeakReference<T>? = initialValue?.let { WeakReference(it) }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return reference?.get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Assigning null drops the reference instead of wrapping null.
        reference = value?.let { WeakReference<T>(it) }
    }
}
