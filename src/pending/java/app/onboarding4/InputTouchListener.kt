/*
 * One touch listener that plays three roles, chosen by mode. Modes 0 and 1 handle taps on the
 * hours and minutes fields of a value-setting step. Mode 2 forwards chart touches to
 * DiveChartView.handleTouch. The public constructors decide which objects fill source, owner and
 * target, and onTouch casts them back according to mode. Every branch returns false, so the event
 * still reaches the view's own handling.
 */
package app.onboarding4

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.garmin.account.onboarding.ui.ValueSettingStepFragment
import com.garmin.android.apps.dive.ui.logs.chart.ChartGestureHandler
import com.garmin.android.apps.dive.ui.logs.chart.DiveChartView
import com.github.mikephil.charting.charts.CombinedChart
import com.google.android.material.datepicker.c_2
import com.garmin.account.onboarding.models.ValueSettingsControlType
import org.joda.time.Duration

class InputTouchListener private constructor(
    val mode: Int,
    val source: Any,
    val owner: Any,
    val target: View
) : View.OnTouchListener {

    /**
     * mode must be 0 or 1 here; any other value sends touches down the chart branch.
     */
    constructor(otherField: EditText, fragment: ValueSettingStepFragment, touchedField: EditText, mode: Int) :
        this(mode, otherField, fragment, touchedField)

    /**
     * The chart form always uses mode 2.
     */
    constructor(handler: ChartGestureHandler, chart: CombinedChart, diveChartView: DiveChartView) :
        this(2, handler, diveChartView, chart)

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (this.mode) {
            0 -> {
                // Action 1 is MotionEvent.ACTION_UP, so this branch runs once per tap, on release.
                if (motionEvent.action == 1) {
                    val otherField = this.source as EditText
                    val fragment = this.owner as ValueSettingStepFragment
                    // Leaving the minutes field commits it: its text is reset from currentValue,
                    // so a half-typed value does not stay on screen.
                    if (otherField.hasFocus()) {
                        otherField.clearFocus()
                        otherField.setText(fragment.formatMinutes(fragment.currentValue))
                    }
                    val touchedField = this.target as EditText
                    // The fragment is detached as a text watcher while the text is rewritten, so
                    // setText does not feed back into it. It is attached again afterward.
                    touchedField.removeTextChangedListener(fragment)
                    if (fragment.settingsStep.config.controlType == ValueSettingsControlType.DurationFreeFormOption) {
                        // currentValue is read as seconds, and a non-Int value counts as 0. For
                        // example, 5400 s becomes 5400000 ms, which is 1 whole hour, shown as "1";
                        // anything under 3600 s blanks the field.
                        val seconds = (fragment.currentValue as? Int)?.toLong() ?: 0L
                        val hours = Duration(seconds * 1000).standardHours
                        touchedField.setText(if (hours.toInt() == 0) "" else hours.toString())
                    }
                    // Posted with zero delay, so it runs after this touch has been handled.
                    touchedField.postDelayed(c_2(touchedField, 3), 0L)
                    touchedField.addTextChangedListener(fragment)
                }
                return false
            }
            1 -> {
                if (motionEvent.action == 1) {
                    val otherField = this.source as EditText
                    val fragment = this.owner as ValueSettingStepFragment
                    if (otherField.hasFocus()) {
                        otherField.clearFocus()
                        otherField.setText(fragment.formatHours(fragment.currentValue))
                    }
                    val touchedField = this.target as EditText
                    touchedField.removeTextChangedListener(fragment)
                    if (fragment.settingsStep.config.controlType == ValueSettingsControlType.DurationFreeFormOption) {
                        val seconds = (fragment.currentValue as? Int)?.toLong() ?: 0L
                        // Minutes are taken modulo 60, so only the part beyond whole hours shows.
                        // For example, 5400 s is 90 minutes, shown as "30"; an exact number of
                        // hours blanks the field.
                        val minutes = Duration(seconds * 1000).standardMinutes % 60
                        touchedField.setText(if (minutes.toInt() == 0) "" else minutes.toString())
                    }
                    touchedField.postDelayed(c_2(touchedField, 1), 0L)
                    touchedField.addTextChangedListener(fragment)
                }
                return false
            }
            else -> {
                val chartGestureHandler = this.source as ChartGestureHandler
                val combinedChart = this.target as CombinedChart
                val diveChartView = this.owner as DiveChartView
                // Every event, not only ACTION_UP, is passed on.
                DiveChartView.handleTouch(chartGestureHandler, combinedChart, diveChartView, motionEvent)
                return false
            }
        }
    }
}
