package app.ui.lambda

import app.measurement.Measurement
import com.garmin.android.apps.dive.util.data.MeasurementSystem

/**
 * OK action of a TenthsConversionDialog: hands the picked value, in the params' unit and the
 * system of the tab selected now, to onResult (null when the picker holds no value).
 */
class PickerResultCallback(
    private val onResult: (Any?) -> Any?,
    private val dialog: TenthsConversionDialog,
    private val params: Params,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val tabs = dialog.binding.unitTabs
        val isMetric = tabs.getTabAt(tabs.selectedTabPosition) == tabs.mMetricTab
        val value = dialog.requirePickerView.currentValue
        val picked = if (value != null) {
            Measurement(value, params.unit, MeasurementSystem.fromMetric(isMetric))
        } else {
            null
        }
        dialog.measurement = picked
        onResult(picked)
    }
}
