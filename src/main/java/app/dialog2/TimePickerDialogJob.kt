/*
 * Builds and shows a minutes-and-seconds picker dialog. The range jobs for view ids 1 and 2 run as
 * separate coroutines, so run does not wait for the pickers' ranges before building the dialog.
 * Two PickerLinkListeners tie the pickers together. Done passes both pickers to
 * PickerDialogClickListener, and Cancel has no handler.
 */
package app.dialog2

import android.app.AlertDialog
import android.view.View
import android.widget.NumberPicker
import app.heightpicker.PickerDialogClickListener
import app.settings11.DiveSettingsTransformer
import app.timepicker.PercentFormatter
import app.util2.LifecycleScopes
import kotlinx.coroutines.launch

class TimePickerDialogJob(private val owner: PickerDialogContext) {

    suspend fun run() {
        owner.logger.logDebug("show picker")

        val contentView = View.inflate(owner.context, R.layout.minutes_seconds_picker, null)

        val minutesPicker = contentView.findViewById<NumberPicker>(R.id.left_number_picker)
        LifecycleScopes.getLifecycleScope(owner.context).launch {
            PickerRangeJob(owner, 1, minutesPicker).run()
        }

        val secondsPicker = contentView.findViewById<NumberPicker>(R.id.second_number_picker)
        // The seconds picker shows its values through PercentFormatter(1).
        secondsPicker.setFormatter(PercentFormatter(1))
        LifecycleScopes.getLifecycleScope(owner.context).launch {
            PickerRangeJob(owner, 2, secondsPicker).run()
        }
        // The minutes picker uses mode 0 and the seconds picker uses mode 1, so each one corrects
        // the other.
        minutesPicker.setOnValueChangedListener(PickerLinkListener(secondsPicker, 0))
        secondsPicker.setOnValueChangedListener(PickerLinkListener(minutesPicker, 1))

        // run suspends here until loadPopupTitle returns the title.
        val dialog: AlertDialog = AlertDialog.Builder(owner.context, R.style.LoiDialogTheme)
            .setTitle(owner.loadPopupTitle())
            .setPositiveButton(
                owner.context.getString(R.string.loi_done),
                PickerDialogClickListener(
                    owner, minutesPicker, secondsPicker, 1
                )
            ).setView(contentView)
            .setNegativeButton(owner.context.getString(R.string.loi_cancel), null)
            .create()

        DiveSettingsTransformer.showDialog(dialog, owner.context)
    }

}
