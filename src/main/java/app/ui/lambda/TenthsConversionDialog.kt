package app.ui.lambda

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.LayoutBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.pickers.UnitPickerTabView
import com.garmin.ui.pickers.tenths.TenthsPickerView
import dialogs.ByteBufferPoolTag
import app.measurement.Measurement

/**
 * Picker for tenths values with metric and imperial unit tabs
 */
class TenthsConversionDialog(context: Context) : ByteBufferPoolTag(context, 8) {

    /** The measurement the picker currently shows; null until the caller sets it. */
    var measurement: Measurement? = null
    /**
     * Must be assigned before buildResult is called, otherwise
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var mOriginalParams: Params

    /** The same params as [mOriginalParams], under the name the pickers' callers use. */
    var originalParams: Params
        get() = mOriginalParams
        set(value) {
            mOriginalParams = value
        }
    val binding: LayoutBinding
    val rootLayout: ConstraintLayout

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_tenths_conversion_picker, null, false)
        // Fails at construction, naming the resource, if the layout lacks this child view.
        val tenthsPickerView = ViewBindings.findChildViewById<TenthsPickerView>(view, R.id.tenths_conversion_picker_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tenths_conversion_picker_view))
        val unitPickerTabView = ViewBindings.findChildViewById<UnitPickerTabView>(view, R.id.unit_picker_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.unit_picker_view))
        // The inflated root must be a ConstraintLayout; any other root type throws
        // ClassCastException.
        val layout = view as ConstraintLayout
        binding = LayoutBinding(layout, tenthsPickerView, unitPickerTabView, 20)
        rootLayout = layout
    }

    override fun getPickerView(): View {
        return rootLayout
    }

    /**
     * The tenths picker
     */
    override val requirePickerView: TenthsPickerView
        get() = binding.tenthsConversionPickerView

    /**
     * Bounds and multiplier are evaluated for the unit tab selected at call time, so switching
     * tabs changes the returned limits.
     */
    fun buildResult(value: Double?): TenthsPickerView.Params {
        val isMetric = binding.unitTabs.let {
            // Only the metric tab counts as metric; any other selection, including none, is
            // treated as imperial.
            it.getTabAt(it.selectedTabPosition) == it.mMetricTab
        }
        val params = mOriginalParams
        return TenthsPickerView.Params(
            null,
            params.minValue(isMetric),
            params.maxValue(isMetric),
            params.multiplier(isMetric),
            value,
            null,
            params.isNullable,
            params.disableTenths
        )
    }

    /** Fills the tenths picker from the original params' initial value and returns it. */
    fun buildPickerView(): TenthsPickerView {
        val pickerView = requirePickerView
        pickerView.setParams(buildResult(mOriginalParams.initialValue.number.toDouble()))
        return pickerView
    }

    /** The value rounded to tenths, the steps the picker shows. */
    fun toPickerValue(value: Double): Double = Math.round(value * 10.0) / 10.0

    /**
     * Sets the picker to [value] for the unit tab selected now and shows the dialog; OK runs
     * [onPositive].
     */
    fun showDialog(value: Double?, onPositive: () -> Unit) {
        requirePickerView.setParams(buildResult(value))
        showDialog(onPositive)
    }
}
