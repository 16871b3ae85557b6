/*
 * Handles the button of two dialogs: one on the Tsb screen that removes the device, and one on a
 * distance picker that reports the chosen value. The private constructor keeps type and target
 * paired, so type 0 always holds a TsbActivity and type 1 a DistancePicker.
 */
package tsb.ui

import android.content.DialogInterface
import app.dive.util3.ServerResponse
import picker.DistancePicker
import app.lifecycle3.UnitConversions
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity
import com.garmin.device.pairing.initializer.PairingInitializer

class TsbDialogClickListener private constructor(private val type: Int, private val flag: Boolean, private val target: Any) :
    DialogInterface.OnClickListener {

    internal constructor(picker: DistancePicker, flag: Boolean) : this(1, flag, picker)

    constructor(flag: Boolean, activity: TsbActivity) : this(0, flag, activity)

    override fun onClick(dialog: DialogInterface, which: Int) {

        when (type) {
            0 -> {
                target as TsbActivity
                // With flag set, removal goes through the server; a non-null stateFlow means a
                // request is already pending, so a second tap sends nothing. Without flag,
                // deleteTsbAndFinish runs instead.
                if (flag) {
                    val viewModel = target.viewModel
                    val unitId = target.mTsb.unitId
                    val stateFlow = viewModel.stateFlow
                    if (stateFlow.value == null) {
                        stateFlow.value = ServerResponse(isComplete = false)
                        PairingInitializer.getServerDelegate().removeDevice(
                            unitId,
                            callback = TsbPairingCallback(viewModel)
                        )
                    }
                } else {
                    target.deleteTsbAndFinish()
                }
                dialog.dismiss()
            }

            else -> {
                target as DistancePicker

                val unitIndex = target.mPickerUnitView.value
                val unitLabelsSize = target.unitLabels.size
                val value_: Double?
                if (unitIndex == 0 && target.unitLabels.isNotEmpty()) {
                    value_ = null
                } else if (flag) {
                    // Whole-unit mode: index 5 with minValue 10 and one label gives 5 + 10 - 1 =
                    // 14.0.
                    value_ = unitIndex * 1.0 + target.minValue.toInt() - unitLabelsSize
                } else {
                    // Feet-and-inches mode: index 3, wholeRange[0] 4, one label and subunit 2 give
                    // 12 × 6 + 2 = 74 inches, which is then multiplied by centimetersPerInch.
                    value_ = (
                        (12 * (unitIndex + target.wholeRange[0] - unitLabelsSize) +
                            target.mPickerSubunitView.value).toFloat() * UnitConversions.centimetersPerInch
                    ).toFloat().toDouble()
                }
                target.rangeSource.onDoubleSelected(value_)
                dialog.dismiss()
            }
        }
    }
}
