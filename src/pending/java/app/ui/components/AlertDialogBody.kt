/*
 * Lays out an alert dialog's body as a column: a scrollable text area with a title and either a
 * message or caller-supplied content, then an end-aligned stack of up to three text buttons. Each
 * button takes its label, enabled flag and click callback from matching constructor fields.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.dive.lambdas.MultiCaseLambda
import app.ui.font.Typography
import theme.colored
import theme.resolve

/**
 * Because it is a composable function type, an instance can be passed wherever a dialog content
 * lambda is expected and is drawn by calling it.
 */
class AlertDialogBody(val title: String?, val titleTag: String?, val message: String?, val messageTag: String?, val fallbackContent: (@Composable () -> Unit)?, val confirmText: String, val confirmEnabled: Boolean, val onConfirm: () -> Unit, val dismissText: String?, val dismissEnabled: Boolean, val onDismiss: (() -> Unit)?, val neutralText: String?, val neutralEnabled: Boolean, val onNeutral: (() -> Unit)?) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        Column(modifier = Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 6.dp)) {
            // Weight with fill = false lets the text area shrink below its content height when
            // space runs short, so long text scrolls while the spacer and buttons below stay on
            // screen.
            Column(modifier = Modifier.verticalScroll(rememberScrollState()).weight(1.0f, fill = false).padding(horizontal = 24.dp)) {
                val titleStyle = Typography.headline3.colored().resolve()
                DialogButtons.rememberTextComposable(text = title, style = titleStyle, modifier = Modifier.semantics(properties = MultiCaseLambda(titleTag, 6)))?.invoke()
                // A non-null message wins over fallbackContent, so the custom content is drawn
                // only when there is no message.
                if (message != null) {
                    val messageStyle = Typography.body1.resolve()
                    val messageModifier = Modifier.padding(top = 16.dp).semantics(properties = MultiCaseLambda(messageTag, 7))
                    DialogButtons.rememberTextComposable(text = message, style = messageStyle, modifier = messageModifier)?.invoke()
                } else if (fallbackContent != null) {
                    // Gives custom content the same 16dp gap above it that the message gets from
                    // its top padding.
                    Spacer(modifier = Modifier.height(16.dp))
                    fallbackContent.invoke()
                }
            }
            Spacer(modifier = Modifier.height(32.dp))
            // Buttons stack vertically in confirm, dismiss, neutral order, aligned to the end
            // edge.
            Column(modifier = Modifier.fillMaxWidth().padding(end = 6.dp), horizontalAlignment = Alignment.End) {
                DialogButtons.renderTextButton(text = confirmText, isEnabled = confirmEnabled, onClick = onConfirm)
                DialogButtons.renderTextButton(text = dismissText, isEnabled = dismissEnabled, onClick = onDismiss)
                DialogButtons.renderTextButton(text = neutralText, isEnabled = neutralEnabled, onClick = onNeutral)
            }
        }
    }
}
