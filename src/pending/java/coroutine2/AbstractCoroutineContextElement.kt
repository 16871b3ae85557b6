/*
 * Element base class that returns the key given at construction.
 */
package coroutine2

import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

public abstract class AbstractCoroutineContextElement(
    override val key: Key<*>
) : Element
