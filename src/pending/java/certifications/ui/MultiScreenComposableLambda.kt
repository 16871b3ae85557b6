/*
 * Renders one certification card as AnimatedVisibility content, passing the caller's modifier plus
 * 16 dp horizontal padding to miviVel. The edit option shows exactly when the card is not
 * read-only, the delete flag passes through, and the card's action reports this certification to
 * onActionClick.
 */
package certifications.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mivivel.DiverMiviVelDataObject
import mivivel.miviVel

/**
 * Content of an AnimatedVisibility showing a single certification card.
 */
internal class MultiScreenComposableLambda(
    val modifier: Modifier,
    val certification: DiverMiviVelDataObject,
    val isReadOnly: Boolean,
    val showDeleteMenuOption: Boolean,
    val onActionClick: (DiverMiviVelDataObject) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Padding is appended after the caller's modifier, so the caller's modifiers apply first.
        val cardModifier: Modifier = modifier.padding(horizontal = 16.dp)
        val showEditMenuOption = !isReadOnly
        miviVel(
            cardModifier,
            certification,
            showEditMenuOption,
            showDeleteMenuOption,
            { onActionClick(certification) }
        )
    }
}
