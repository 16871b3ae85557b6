package app.devices

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.builtins.nullable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Cases 13, 19 and 20 of SwitchLambda, moved here unchanged: library code copied inline
 * (kotlinx.coroutines' thread-context update fold over its internal state Ng.y_2, and
 * kotlinx.serialization's serializer lookups under their minified names Kd.d, hh.g and ah). No file
 * builds a SwitchLambda of these cases. This file stays out of the build.
 */
class SwitchLambdaLibraryCopies(val caseId: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId) {
            // Updates each thread context element and records its previous value in the state.
            13 -> {
                val state = p1 as Ng.y_2
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // state.d is the next free slot. The old value goes into b and the element
                    // into c at the same index, so the two stay paired. Each thread context
                    // element takes one slot.
                    val oldValue = element.updateThreadContext(state.a)
                    val index = state.d
                    state.b[index] = oldValue
                    state.d = 1 + index
                    state.c[index] = element as ThreadContextElement<Any?>
                }
                state
            }
            19 -> {
                val clazz = p1 as KClass<*>
                val types = p2 as List<KType>
                // !! throws NullPointerException when no serializers are returned for the types.
                val serializers = Kd.d.H(hh.g.a, types, true)!!
                Kd.d.y(clazz, serializers, ah.i(types, 0))
            }
            20 -> {
                val clazz = p1 as KClass<*>
                val types = p2 as List<KType>
                val serializers = Kd.d.H(hh.g.a, types, true)!!
                val serializer = Kd.d.y(clazz, serializers, ah.i(types, 1))
                // A null serializer is passed through as null.
                if (serializer != null) serializer.nullable else null
            }
            else -> null
        }
    }
}
