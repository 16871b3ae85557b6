package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * The inside of the simple dialog's surface: title, subtitle, message and the optional content
 * stacked in a column, then a row of buttons at the end: the dismiss button (only with
 * showDismiss) and the confirm button. tag, when given, is the column's test tag.
 * dismissOnClickOutside belongs to the dialog window and is only carried here.
 */
class SimpleAlertDialogBody(
    val title: String?,
    val subtitle: String?,
    val confirmText: String?,
    val dismissText: String?,
    val content: Function2<*, *, *>?,
    val message: String?,
    val onConfirm: Function0<*>?,
    val tag: String?,
    val dismissOnClickOutside: Boolean,
    val showDismiss: Boolean,
    val onDismiss: Function0<*>?,
) : (Composer, Int) -> Unit {

    private val body: @Composable () -> Unit = {
        val modifier = if (tag != null) Modifier.testTag(tag) else Modifier
        Column(modifier = modifier.padding(24.dp)) {
            title?.let { Text(text = it, style = MaterialTheme.typography.titleLarge) }
            subtitle?.let { Text(text = it, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(top = 4.dp)) }
            message?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(top = 16.dp)) }
            if (content != null) {
                // A composable lambda is a (Composer, Int) function at runtime
                @Suppress("UNCHECKED_CAST")
                (content as (@Composable () -> Unit))()
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                horizontalArrangement = Arrangement.End
            ) {
                if (showDismiss) {
                    TextButton(onClick = { onDismiss?.invoke() }) { Text(text = dismissText.orEmpty()) }
                }
                TextButton(onClick = { onConfirm?.invoke() }) { Text(text = confirmText.orEmpty()) }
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
