/*
 * Sets a content description on a semantics node and marks the node disabled when enabled is
 * false. Because it implements the receiver function type, an instance can be passed wherever a
 * semantics block is expected.
 */
package app.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled

class ContentDescriptionSemantics(
    val variant: Int,
    val contentDescription: String,
    val enabled: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {

    // Both variants apply the same semantics.
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (variant) {
            0 -> {
                receiver.contentDescription = this.contentDescription
                // When enabled is true, no disabled flag is added.
                if (!enabled) {
                    receiver.disabled()
                }
            }
            else -> {
                receiver.contentDescription = this.contentDescription
                if (!enabled) {
                    receiver.disabled()
                }
            }
        }
    }
}
