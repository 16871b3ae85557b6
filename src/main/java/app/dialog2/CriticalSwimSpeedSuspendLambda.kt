package app.dialog2

import kotlinx.coroutines.CoroutineScope

/** The block that the critical swim speed row launches to build and show its minutes and seconds picker. */
internal class CriticalSwimSpeedSuspendLambda(
    private val pickerContext: PickerDialogContext,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TimePickerDialogJob(pickerContext).run()
    }
}
