package app.dialog2

import android.widget.NumberPicker
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import kotlinx.coroutines.CoroutineScope

/** The block that the weight picker launches for each of its two pickers ([viewId] 1 or 2) to fill it. */
internal class WeightPickerSuspendLambda(
    private val pickerContext: PickerDialogContext,
    private val viewId: Int,
    private val numberPicker: NumberPicker,
    private val label: StyledTextView,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PickerBindingJob(pickerContext, viewId, numberPicker, label).run()
    }
}
