/*
 * The TypedValue the widget providers fetch, once per thread, before they resolve resource colours.
 */
package c0

import android.util.TypedValue

object TypedValueCache {
    private val holder = ThreadLocal.withInitial { TypedValue() }

    val typedValue: TypedValue
        get() = holder.get()!!

    val cache: TypedValue
        get() = typedValue
}
