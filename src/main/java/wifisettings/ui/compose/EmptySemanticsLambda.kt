/*
 * A single shared semantics block that sets no properties, for use where a semantics lambda is
 * required but nothing should be added.
 */
package wifisettings.ui.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class EmptySemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    companion object {
        @JvmField
        val instance = EmptySemanticsLambda()
    }

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // no-op
    }
}
