/*
 * Stores a coroutine context as a left-leaning chain: each node holds one element and a left
 * context that is either another node or a plain context. Lookups walk from the newest element
 * leftward, and folds visit the oldest element first.
 */
package coroutine2

import app.devices.SwitchLambda
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {


    /**
     * Counts elements by walking left links. Starting at 2 covers this node's element plus a
     * non-chain left. For example, the chain C over (B over A) gives 2, then 3 after stepping to
     * the B node, and returns at A.
     */
    private val size: Int
       get() {
            var cur = this
            var size = 2
            while (true) {
                cur = cur.left as? CombinedContext ?: return size
                size++
            }
        }


    /**
     * Walks iteratively rather than recursively, so long chains cannot overflow the stack, and the
     * newest match wins.
     */
    override operator fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Folding the left side first feeds elements to the operation from oldest to newest.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
        val result = left.fold(initial, operation)
        return operation(result, element)
    }

    /**
     * Returns this same instance when the key is absent. If only one element is left, it returns
     * that element instead of a chain.
     */
    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this
        else context.fold<Any?>(this, SwitchLambda(17)) as CoroutineContext


    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"

    // Tells whether this context holds the given element under its key.
    private fun contains(element: Element): Boolean =
        get(element.key) == element

    /**
     * Two chains are equal when they have the same length and each element of this one is found
     * under its key in the other, regardless of order.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CombinedContext) return false

        if (other.size != this.size) return false

        // Same length and every element of this chain found in other.
        var cur = this
        while (true) {
            val next = cur.left
            if (!other.contains(cur.element)) return false
            val atEnd = next !is CombinedContext
            if (atEnd) {
                // traversed entire `this` chain, was it all present in `other`?
                return other.contains(next as Element)
            }
            cur = next as CombinedContext
        }
    }


    /**
     * Sums all element hashes down the chain, so the value does not depend on order, matching
     * equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()
}
