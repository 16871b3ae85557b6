/*
 * Type 0 calls a function with index−1 and index−2 (index 5 gives 4 and 3) and returns true; any
 * other type returns the registry's listener at index.
 */
package certifications.filter.compose

import app.devices.DevVideoListener
import app.devices.DevVideoRegistry

class IndexedSupplier(
    val target: Any?,
    val index: Int,
    val type: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        if (type == 0) {
            (target as Function2<Int, Int, Any?>).invoke(
                Integer.valueOf(index - 1),
                Integer.valueOf(index - 2)
            )
            return true
        }
        return (target as DevVideoRegistry).listeners[index] as DevVideoListener
    }
}
