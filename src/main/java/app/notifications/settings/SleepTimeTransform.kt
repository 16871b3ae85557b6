/*
 * Validates and stores a sleep schedule time picked on a 12-hour picker, converting it to seconds
 * since midnight. The mode given at construction selects whether the value is the bedtime (mode 0)
 * or the wake time (any other mode). Each branch reads the opposite time through the view model's
 * dependencies. When the two times are equal, it shows an error dialog on target instead of
 * saving. Otherwise it writes the seconds under the view's valueId and notifies observers.
 */
package app.notifications.settings

import android.content.Context
import annotations.CommonUtils
import app.log.ConnectionType
import app.settings11.DiveSettingsTransformer
import app.settings5.SettingsTransform
import com.garmin.androiddynamicsettings.R
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import java.util.concurrent.TimeUnit

/**
 * mode is a public val fixed at construction, so one instance handles only one of the two times.
 */
class SleepTimeTransform(context: Context, val mode: Int) : SettingsTransform(context, 13) {
    /**
     * A non-list objToSave is ignored. Otherwise the list must hold at least three Numbers, read
     * as hour, minute and AM/PM flag, or the indexing and casts throw.
     */
    public override fun applyValue(
        viewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any>,
        objToSave: Any?
    ) {
        when (mode) {
            0 -> {
                (objToSave as? List<*>)?.let { list ->
                    val hour = (list[0] as Number).toInt()
                    val minute = (list[1] as Number).toInt()
                    val amPm = (list[2] as Number).toInt()

                    // 12-hour picker value (hour, minute, AM/PM) to seconds since midnight
                    val hour24 = if (amPm == 0 && hour == 12) 0 else hour
                    // Worked values: 12:15 with flag 0 gives 0 + 900 = 900; 7:30 with flag 1 gives
                    // 25200 + 1800 + 43200 = 70200; 12:00 with flag 1 adds no extra 12 hours and
                    // gives 43200.
                    val bedTimeSeconds = TimeUnit.HOURS.toSeconds(hour24.toLong()) +
                            TimeUnit.MINUTES.toSeconds(minute.toLong()) +
                            (if (amPm == 1 && hour != 12) TimeUnit.HOURS.toSeconds(12) else 0L)
                    // Null dependencies count as no conflict. A conflict needs a dependency whose
                    // id is wakeTime and whose stored value, parsed with parseLongOrDefault,
                    // equals the new bedtime exactly, so only identical bed and wake times are
                    // rejected.
                    val wakeTimeDependency = viewModel.getDependencies(viewAttributeMap)
                            ?.any {
                                it["id"] == "wakeTime" &&
                                        viewModel.getDataValue(it["valueId"].toString())?.let { wakeTimeValue ->
                                            CommonUtils.parseLongOrDefault(wakeTimeValue) == bedTimeSeconds
                                        } == true
                            } ?: false
                    if (wakeTimeDependency) {
                        val dialog = ConnectionType.getInstance().createDialog(
                            target,
                            target.getString(R.string.sleep_error),
                            String.format(
                                target.getString(R.string.sleep_time_validation_error_message),
                                target.getString(R.string.ampm0),
                                target.getString(R.string.ampm1)
                            ),
                            Pair(
                                target.getString(R.string.lbl_ok),
                                DialogCancelListener.CANCEL_ACTION
                            )
                        )
                        // Nothing is saved on this path, so the stored bedtime keeps its previous
                        // value.
                        DiveSettingsTransformer.showDialog(dialog, target)
                    } else {
                        val keyId = viewAttributeMap["valueId"].toString()
                        // Stored as a Long count of seconds, the same form the wake-time branch
                        // parses and compares against.
                        viewModel.updateAndNotifyObservers(bedTimeSeconds, keyId)
                    }
                }
            }
            else -> {
                (objToSave as? List<*>)?.let { list ->
                    val hour = (list[0] as Number).toInt()
                    val minute = (list[1] as Number).toInt()
                    val amPm = (list[2] as Number).toInt()

                    // 12-hour picker value (hour, minute, AM/PM) to seconds since midnight
                    val hour24 = if (amPm == 0 && hour == 12) 0 else hour
                    val wakeTimeSeconds = TimeUnit.HOURS.toSeconds(hour24.toLong()) +
                            TimeUnit.MINUTES.toSeconds(minute.toLong()) +
                            (if (amPm == 1 && hour != 12) TimeUnit.HOURS.toSeconds(12) else 0L)
                    // Mirror of the bedtime check: it looks for a bedTime dependency whose stored
                    // seconds equal the new wake time.
                    val bedtimeDependency = viewModel.getDependencies(viewAttributeMap)
                            ?.any {
                                it["id"] == "bedTime" &&
                                        viewModel.getDataValue(it["valueId"].toString())?.let { bedTimeValue ->
                                            CommonUtils.parseLongOrDefault(bedTimeValue) == wakeTimeSeconds
                                        } == true
                            } ?: false
                    if (bedtimeDependency) {
                        // Differs from the bedtime dialog in its title, its cancel action and the
                        // reversed order of the two AM/PM strings passed to the message format.
                        val dialog = ConnectionType.getInstance().createDialog(
                            target,
                            target.getString(R.string.sleep_error2),
                            String.format(
                                target.getString(R.string.sleep_time_validation_error_message),
                                target.getString(R.string.ampm1),
                                target.getString(R.string.ampm0)
                            ),
                            Pair(
                                target.getString(R.string.lbl_ok),
                                DialogCancelListener.CANCEL_ACTION_ALT
                            )
                        )
                        DiveSettingsTransformer.showDialog(dialog, target)
                    } else {
                        val keyId = viewAttributeMap["valueId"].toString()
                        viewModel.updateAndNotifyObservers(wakeTimeSeconds, keyId)
                    }
                }
            }
        }
    }
}
