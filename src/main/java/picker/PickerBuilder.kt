/*
 * Adapts MultiRoleHandler for a generic list picker. It puts a null entry before the inherited
 * items and hands out a ForwardingCallback built around the callback as the picker.
 */
package picker

import android.content.Context
import app.dispatch2.MultiRoleHandler
import certifications.filter.compose.ForwardingCallback
class PickerBuilder(context: Context, params: PickerParams, callback: Function1<Any?, Any?>) :
        MultiRoleHandler(context, params, null, callback) {

    val adapterFactory: ForwardingCallback

    init {
        adapterFactory = ForwardingCallback(callback, 12)
    }

    override fun buildPickerItems(): ArrayList<Any?> {
        // Leading empty entry before the inherited items.
        val items = ArrayList<Any?>()
        // Every inherited item moves one position later in the list.
        items.add(null)
        items.addAll(super.buildPickerItems())
        return items
    }

    override fun getPicker(): Function1<Any?, Any?> {
        return adapterFactory
    }
}
