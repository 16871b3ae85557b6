package dialog

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialog

/**
 * Asks whether to close a sheet with unsaved changes, for as long as show is true. Discard hides
 * the dialog and runs onDiscard; Cancel or dismissing hides it and runs onKeep.
 */
@Composable
fun MinimizeConfirmationDialog(
    show: MutableState<Boolean>,
    onDiscard: () -> Unit,
    onKeep: () -> Unit,
) {
    if (!show.value) return
    val keep = {
        show.value = false
        onKeep()
    }
    StyledAlertDialog(
        onDismissRequest = keep,
        title = stringResource(R.string.unsaved_changes_title),
        body = stringResource(R.string.unsaved_changes_body),
        confirmButton = {
            TextButton(onClick = {
                show.value = false
                onDiscard()
            }) {
                Text(stringResource(R.string.button_discard))
            }
        },
        dismissButton = {
            TextButton(onClick = keep) {
                Text(stringResource(R.string.cancel))
            }
        },
    )
}
