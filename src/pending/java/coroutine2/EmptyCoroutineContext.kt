/*
 * Context holding no elements: lookups return null, folds return the initial value, and removing
 * any key leaves it unchanged.
 */
package coroutine2

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

public object EmptyCoroutineContext : CoroutineContext, Serializable {

    public override fun <E : Element> get(key: Key<E>): E? = null

    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial
    /**
     * Acts as the identity for plus, and CombinedContext checks for this object by reference
     * before merging.
     */
    public override fun plus(context: CoroutineContext): CoroutineContext = context

    public override fun minusKey(key: Key<*>): CoroutineContext = this
    public override fun hashCode(): Int = 0
    public override fun toString(): String = "EmptyCoroutineContext"
}
