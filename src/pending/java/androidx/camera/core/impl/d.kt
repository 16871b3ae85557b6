// The app's own helpers that the minifier moved out of their callers into this package (outlined
// hash steps, string building and the node set-up of inlined Compose layouts). Not part of CameraX.
package androidx.camera.core.impl

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

object d {
    /** One hash step for a Float field: (hash(value) + result) * multiplier. */
    @JvmStatic
    fun b(value: Float, result: Int, multiplier: Int): Int = (value.hashCode() + result) * multiplier

    /** One hash step for an Int field: (value + result) * multiplier. */
    @JvmStatic
    fun c(value: Int, result: Int, multiplier: Int): Int = (value.hashCode() + result) * multiplier

    /** One hash step for a Boolean field: (result + hash(value)) * multiplier. */
    @JvmStatic
    fun e(result: Int, multiplier: Int, value: Boolean): Int = (result + value.hashCode()) * multiplier

    @JvmStatic
    fun v(prefix: String): StringBuilder = StringBuilder(prefix)

    @JvmStatic
    fun n(a: String, b: String, c: String): String = a + b + c

    @JvmStatic
    fun p(a: String, b: String, c: String, d: String, e: String): String = a + b + c + d + e

    @JvmStatic
    fun j(id: Int, a: String, b: String, c: String, d: String): String = a + b + c + id + d

    /** Sets the measure policy and the composition locals of a new layout node; returns the key-hash setter. */
    @JvmStatic
    fun h(
        companion: ComposeUiNode.Companion,
        composer: Composer,
        measurePolicy: MeasurePolicy,
        localsComposer: Composer,
        locals: CompositionLocalMap,
    ): (ComposeUiNode, Int) -> Unit {
        Updater<ComposeUiNode>(composer).set(measurePolicy, companion.SetMeasurePolicy)
        Updater<ComposeUiNode>(localsComposer).set(locals, companion.SetResolvedCompositionLocals)
        return companion.SetCompositeKeyHash
    }

    /** Remembers the composite key hash and applies it to the node. */
    @JvmStatic
    fun x(hash: Int, composer: Composer, value: Int, setter: (ComposeUiNode, Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}
