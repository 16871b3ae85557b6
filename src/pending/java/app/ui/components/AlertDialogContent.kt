/*
 * Builds an alert dialog body as a full-width column holding a scrollable text section and then a
 * button row. The text section shows the title, then the message when one is given, or else the
 * custom content, so content is ignored whenever message is non-null. The buttons are laid out by
 * FlowRowMeasurePolicy, which keeps them side by side at the right edge and stacks them when they
 * are too wide.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.ui.font.Typography
import theme.TextStyleProvider

/**
 * Content of a simple alert dialog: a scrollable title followed by either a message or
 * custom content, and below it the confirm and dismiss buttons.
 */
@Composable
fun AlertDialogContent(
    title: String,
    testTag: String,
    message: String?,
    messageTestTag: String,
    content: @Composable (() -> Unit)?,
    confirmText: String,
    onConfirm: () -> Unit,
    dismissText: String,
    dismissEnabled: Boolean,
    dismissEmphasis: Boolean,
    onDismiss: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 6.dp)) {
        // A weight with fill = false lets this section shrink and scroll when space is short, so
        // the buttons below stay visible.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false)
                .padding(horizontal = 24.dp)
        ) {
            val titleStyle = TextStyleProvider.resolve(TextStyleProvider.emphasized(Typography.Title))
            // The safe call emits nothing when textContent returns null.
            textContent(title, titleStyle, Modifier.semantics { this.testTag = testTag })?.invoke()
            if (message != null) {
                val messageStyle = TextStyleProvider.resolve(Typography.Body)
                textContent(
                    message,
                    messageStyle,
                    Modifier.padding(top = 16.dp).semantics { this.testTag = messageTestTag }
                )?.invoke()
            } else if (content != null) {
                Spacer(Modifier.height(16.dp))
                content()
            }
        }
        Spacer(Modifier.height(32.dp))
        // Confirm is always enabled and emphasized; as the first child it sits leftmost in a row
        // but at the bottom once stacked.
        Layout(
            content = {
                DialogButton(confirmText, true, true, onConfirm)
                DialogButton(dismissText, dismissEnabled, dismissEmphasis, onDismiss)
            },
            modifier = Modifier.fillMaxWidth().padding(end = 6.dp),
            measurePolicy = FlowRowMeasurePolicy
        )
    }
}
