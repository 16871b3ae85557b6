/*
 * Renders the fragment's time picker as one lazy list item, centred inside a full-width box.
 */
package app.tsb.messaging

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment

internal class VariableStepItemLambda (private val fragmentForTimePicker: TsbMessagingWizardFlowFragment) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // invoke lets the object be called like an item lambda, and all of the drawing happens in
        // Item.
        Item(scope)
    }

    @Composable
    fun Item(scope: LazyItemScope) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Aligning the picker to Center overrides the box's TopStart default for this one
            // child.
            fragmentForTimePicker.timePicker(Modifier.align(Alignment.Center))
        }
    }
}
