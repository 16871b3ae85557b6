package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The inside of the stacked dialog's surface: an optional icon (showIcon), title, subtitle,
 * message, extra text and the optional content in a column, then the buttons stacked at full
 * width: confirm, the secondary action (when showSecondary or a secondary text is given) and
 * dismiss (when a dismiss text is given). dismissOnClickOutside belongs to the dialog window and
 * is only carried here.
 */
class StackedAlertDialogBody(
    val title: String?,
    val subtitle: String?,
    val confirmText: String?,
    val dismissText: String?,
    val content: Function2<*, *, *>?,
    val message: String?,
    val showIcon: Boolean,
    val onConfirm: Function0<*>?,
    val extra: String?,
    val dismissOnClickOutside: Boolean,
    val onDismiss: Function0<*>?,
    val secondary: String?,
    val showSecondary: Boolean,
    val onSecondary: Function0<*>?,
) : (Composer, Int) -> Unit {

    private val body: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(24.dp)) {
            if (showIcon) {
                Icon(imageVector = Icons.Filled.Warning, contentDescription = null, modifier = Modifier.padding(bottom = 16.dp))
            }
            title?.let { Text(text = it, style = MaterialTheme.typography.titleLarge) }
            subtitle?.let { Text(text = it, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(top = 4.dp)) }
            message?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(top = 16.dp)) }
            extra?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(top = 8.dp)) }
            if (content != null) {
                // A composable lambda is a (Composer, Int) function at runtime
                @Suppress("UNCHECKED_CAST")
                (content as (@Composable () -> Unit))()
            }
            Column(modifier = Modifier.fillMaxWidth().padding(top = 24.dp)) {
                TextButton(onClick = { onConfirm?.invoke() }, modifier = Modifier.fillMaxWidth()) {
                    Text(text = confirmText.orEmpty())
                }
                if (showSecondary || secondary != null) {
                    TextButton(onClick = { onSecondary?.invoke() }, modifier = Modifier.fillMaxWidth()) {
                        Text(text = secondary.orEmpty())
                    }
                }
                if (dismissText != null) {
                    TextButton(onClick = { onDismiss?.invoke() }, modifier = Modifier.fillMaxWidth()) {
                        Text(text = dismissText)
                    }
                }
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A composable lambda is a (Composer, Int) function at runtime
            @Suppress("UNCHECKED_CAST")
            (body as Function2<Composer, Int, Unit>).invoke(composer, 0)
        }
    }
}
