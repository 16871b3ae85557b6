/*
 * Formats a picker value and passes the text to callback. For which 0 and 1 the value is cast to
 * Int; for any other which it is cast to DateTime, and a value of another type throws
 * ClassCastException.
 */
package app.onboarding4

import com.garmin.account.onboarding.ui.ValueSettingStepFragment
import org.joda.time.DateTime

class ValueFormatCallback(
    private val callback: DispatchFunction,
    private val fragment: ValueSettingStepFragment<*>,
    private val which: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (which) {
            0, 1 -> callback.invoke(fragment.formatValue(value as Int, true))
            else -> callback.invoke(fragment.formatValue(value as DateTime, true))
        }
    }
}
