/*
 * Read-only window onto a PickerConfigurationList in which index i maps to source index fromIndex
 * + i. subList adds its offsets onto the same source, so a view from 2 to 8 with subList(1, 3)
 * reads source indices 3 to 5.
 */
package items

import kotlin.collections.AbstractList
import app.support.b
import picker.PickerConfigurationList

internal class SubListView(
    private val source: PickerConfigurationList,
    private val fromIndex: Int,
    toIndex: Int
) : AbstractList<Any?>(), MenuItemList {
    init {
        b.l(fromIndex, toIndex, source.size)
    }

    override val size: Int = toIndex - fromIndex

    override fun get(index: Int): Any? {
        b.j(index, size)
        return source.get(fromIndex + index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<Any?> {
        b.l(fromIndex, toIndex, size)
        return SubListView(this.source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
    }
}
