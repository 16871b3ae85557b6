package app.dialog2

import android.widget.NumberPicker
import kotlinx.coroutines.CoroutineScope

/** The block that the time dialog launches for its meridies picker, whose data map is number 3. */
internal class MeridiesPickerSuspendLambda(
    private val timeDialog: TimeSelectionDialog,
    private val numberPicker: NumberPicker,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        timeDialog.frameTimePicker(3, numberPicker)
    }
}
