/*
 * A mutable list view over a slice of a shared array, starting at offset and holding count
 * elements. Reads go straight to the backing array. Every structural change is passed up the
 * parent chain to the root BackingStore, and each view on that path adjusts its own count and
 * modCount. Insertions re-read root.backing, since the root's array may be replaced. Nearly every
 * operation first compares root.currentModCount() with this view's modCount and throws
 * ConcurrentModificationException when they differ.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collections.sublist

import app.collections.ArrayUtils
import java.io.Serializable
import java.util.Arrays
import java.util.ConcurrentModificationException
import java.util.RandomAccess

internal class BackedSubList(
    private var backing: Array<Any?>,
    private val offset: Int,
    private var count: Int,
    private val parent: BackedSubList?,
    private val root: BackingStore,
) : AbstractMutableList<Any?>(), RandomAccess, Serializable {
    init {
        // The view starts in step with the root's counter, so it stays usable until the root's
        // counter moves without this view following.
        modCount = root.currentModCount()
    }

    override val size: Int
        get() {
            checkForComodification()
            return count
        }

    override fun add(element: Any?): Boolean {
        checkMutable()
        checkForComodification()
        // Appending inserts at the absolute position just past this view's last element; with
        // offset 3 and count 2, the element goes to backing index 5.
        insertItem(offset + count, element)
        return true
    }

    override fun add(
        index: Int,
        element: Any?,
    ) {
        checkMutable()
        checkForComodification()
        AbstractList.checkPositionIndex(index, count)
        insertItem(offset + index, element)
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        checkMutable()
        checkForComodification()
        val size = elements.size
        // The size is read once and used both as the insert count and for the result, so an empty
        // collection returns false.
        insertAll(offset + count, elements, size)
        return size > 0
    }

    override fun addAll(
        index: Int,
        elements: Collection<Any?>,
    ): Boolean {
        checkMutable()
        checkForComodification()
        AbstractList.checkPositionIndex(index, count)
        val size = elements.size
        insertAll(offset + index, elements, size)
        return size > 0
    }

    override fun clear() {
        checkMutable()
        checkForComodification()
        // Removes exactly this view's slice from the root; on an already empty view, modCount
        // stays unchanged.
        removeItemRange(offset, count)
    }

    override fun equals(other: Any?): Boolean {
        checkForComodification()
        if (other === this) {
            return true
        } else if (other is List<*>) {
            // Only this view's slice is compared with the other list, not the whole backing array.
            if (ArrayUtils.rangeEquals(backing, offset, count, other)) {
                return true
            }
        }
        return false
    }

    override fun get(index: Int): Any? {
        checkForComodification()
        AbstractList.checkElementIndex(index, count)
        return backing[offset + index]
    }

    override fun hashCode(): Int {
        checkForComodification()
        var hashCode = 1
        for (i in 0 until count) {
            // This is the List.hashCode formula; for elements "a" and null it gives 31*(31*1+97)+0
            // = 3968.
            hashCode = 31 * hashCode + (backing[offset + i]?.hashCode() ?: 0)
        }
        return hashCode
    }

    override fun indexOf(element: Any?): Int {
        checkForComodification()
        for (i in 0 until count) {
            // The returned index is relative to the view, not to the backing array.
            if (backing[offset + i] == element) return i
        }
        return -1
    }

    override fun isEmpty(): Boolean {
        checkForComodification()
        return count == 0
    }

    override fun iterator(): MutableIterator<Any?> {
        return listIterator(0)
    }

    override fun lastIndexOf(element: Any?): Int {
        checkForComodification()
        for (i in count - 1 downTo 0) {
            if (backing[offset + i] == element) return i
        }
        return -1
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return listIterator(0)
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        checkForComodification()
        AbstractList.checkPositionIndex(index, count)
        return BackedListIterator(this, index)
    }

    override fun remove(element: Any?): Boolean {
        checkMutable()
        checkForComodification()
        // Only the first matching element is removed.
        val index = indexOf(element)
        if (index >= 0) {
            removeAt(index)
        }
        return index >= 0
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        checkMutable()
        checkForComodification()
        val n = count
        // Returns true only if the chain reports at least one removal; batchRemove shrinks count
        // by that amount.
        return batchRemove(offset, n, elements, false) > 0
    }

    override fun removeAt(index: Int): Any? {
        checkMutable()
        checkForComodification()
        AbstractList.checkElementIndex(index, count)
        return removeItemAt(offset + index)
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        checkMutable()
        checkForComodification()
        val n = count
        return batchRemove(offset, n, elements, true) > 0
    }

    override fun set(
        index: Int,
        element: Any?,
    ): Any? {
        checkMutable()
        checkForComodification()
        AbstractList.checkElementIndex(index, count)
        val oldValue = backing[offset + index]
        // Overwriting a slot does not change the size, so modCount is not touched.
        backing[offset + index] = element
        return oldValue
    }

    override fun subList(
        fromIndex: Int,
        toIndex: Int,
    ): MutableList<Any?> {
        AbstractList.checkRangeIndexes(fromIndex, toIndex, count)
        // The new view's offset is absolute in the backing array; offset 2 with fromIndex 1 gives
        // offset 3. This view becomes its parent, so changes made through the child also update
        // this view's count.
        return BackedSubList(backing, offset + fromIndex, toIndex - fromIndex, this, root)
    }

    override fun toString(): String {
        checkForComodification()
        return ArrayUtils.arrayToString(backing, offset, count, this)
    }

    override fun toArray(): Array<Any?> {
        checkForComodification()
        // Copies only the slice; offset 3 with count 2 copies backing indices 3 and 4.
        return backing.copyOfRange(offset, offset + count)
    }

    override fun <T> toArray(array: Array<T>): Array<T> {
        checkForComodification()
        // A too-small array is not filled; a new array of its runtime type is returned instead.
        // Otherwise the slice is copied to the front and, when room is left, the slot after it is
        // set to null.
        return if (array.size < count) {
            Arrays.copyOfRange(backing, offset, offset + count, array.javaClass)
        } else {
            @Suppress("UNCHECKED_CAST")
            (backing as Array<T>).copyInto(
                array,
                0,
                offset,
                offset + count)
            @Suppress("UNCHECKED_CAST")
            if (array.size > count) (array as Array<Any?>)[count] = null
            array
        }
    }

    private fun batchRemove(
        index: Int,
        n: Int,
        collection: Collection<Any?>,
        retain: Boolean,
    ): Int {
        val removed =
            if (parent != null) {
                // The same absolute index is passed up until the root handles it, and each view on
                // the way subtracts the removed count; modCount moves only when something was
                // removed.
                parent.batchRemove(index, n, collection, retain)
            } else {
                root.batchRemove(index, n, collection, retain)
            }
        if (removed > 0) modCount++
        count -= removed
        return removed
    }

    private fun insertAll(
        index: Int,
        collection: Collection<Any?>,
        n: Int,
    ) {
        modCount++
        if (parent != null) {
            parent.insertAll(index, collection, n)
        } else {
            root.insertAll(index, collection, n)
        }
        // The root may have switched to a new array during insertion, so each view on the path
        // picks up root.backing after delegating.
        backing = root.backing
        count += n
    }

    private fun insertItem(
        index: Int,
        element: Any?,
    ) {
        modCount++
        if (parent != null) {
            parent.insertItem(index, element)
        } else {
            root.insertItem(index, element)
        }
        backing = root.backing
        count++
    }

    private fun removeItemAt(index: Int): Any? {
        modCount++
        val res =
            if (parent != null) {
                parent.removeItemAt(index)
            } else {
                root.removeItemAt(index)
            }
        count--
        return res
    }

    private fun removeItemRange(
        index: Int,
        n: Int,
    ) {
        // Removing an empty range leaves modCount alone.
        if (n > 0) modCount++
        if (parent != null) {
            parent.removeItemRange(index, n)
        } else {
            root.removeItemRange(index, n)
        }
        count -= n
    }

    private fun checkForComodification() {
        // Checking against the root's counter rather than the parent's means a change made outside
        // this view's chain makes it throw on every later use.
        if (root.currentModCount() != modCount) throw ConcurrentModificationException()
    }

    private fun checkMutable() {
        // Read-only roots reject every mutating call, and this check runs before the
        // comodification check.
        if (root.isReadOnly) throw UnsupportedOperationException()
    }
}
