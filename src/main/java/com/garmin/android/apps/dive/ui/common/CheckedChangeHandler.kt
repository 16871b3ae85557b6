/*
 * Routes a switch toggle to one of three actions chosen by the integer type. Type 0 records or
 * clears a YouTube terms agreement timestamp, type 1 writes the flag into the gear being edited,
 * and any other type forwards it to the adapter's interaction handler. The view and item arguments
 * are untyped and are cast inside each branch, so callers must pair each type with the matching
 * adapter and item classes or the cast throws ClassCastException.
 */
package com.garmin.android.apps.dive.ui.common

import android.os.Parcelable
import android.widget.CompoundButton
import app.fenvetix.edit.EditFenveTixAdapter
import app.gear.edit.AirIntegratedDiveComputer
import app.gear.edit.EditGearAdapter
import app.gear.edit.EditGearItem
import app.gear.edit.FoldingKnifeOption
import app.gear.edit.HavingProblemsOption
import app.gear.edit.O2ServiceFlag
import app.gear.edit.Rechargeable
import app.gear.edit.ReflectiveFlag
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BuoyField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.DiveComputerField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.LightField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.TankField
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem

class CheckedChangeHandler(private val type: Int, private val view: Any, private val item: Any) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                // Only the YouTube privacy row stores anything; other items arriving with type 0
                // are ignored.
                if (item == PrivacyPolicyRow.PrivacyPolicy.YouTube) {
                    if (isChecked) {
                        // Checking stores the current time, and unchecking removes the key, so an
                        // absent key means the terms are not agreed to.
                        PreferencesUtil.putLongPreference(
                            "agreedToYouTubeTermsTimestamp",
                            System.currentTimeMillis(),
                            true
                        )
                    } else {
                        PreferencesUtil.removePreference("agreedToYouTubeTermsTimestamp", true)
                    }
                }
            }

            1 -> {
                val activity = (view as EditGearAdapter).activity
                val item = item as EditGearItem
                // If the view model has no gear loaded, the toggle changes nothing.
                activity.viewModel.gear?.let { gear ->
                    val field = gear.field
                    // Each item kind updates its matching field subtype through a copy.
                    // HavingProblemsOption sets a flag on the gear itself rather than on its
                    // field. Unlisted items yield the gear unchanged.
                    val newValue = when (item) {
                        is AirIntegratedDiveComputer ->
                            gear.updateGearField((field as? DiveComputerField)?.copy(isChecked))

                        is FoldingKnifeOption ->
                            gear.updateGearField((field as? CuttingToolField)?.copy(foldingKnife = isChecked))

                        is HavingProblemsOption -> gear.copy(havingProblem = isChecked)

                        is O2ServiceFlag -> {
                            // Regulators and tanks both carry an O2 service flag. Any other field
                            // type throws, so giving O2ServiceFlag to another gear type needs a
                            // branch here.
                            val newField: Parcelable = when (field) {
                                is RegulatorField -> field.copy(o2ServiceFlag = isChecked)
                                is TankField -> field.copy(o2ServiceFlag = isChecked)
                                else -> throw Exception("Field $field not setup to handle O2 Service Flag")
                            }
                            gear.updateGearField(newField)
                        }

                        is Rechargeable ->
                            gear.updateGearField((field as? LightField)?.copy(rechargeable = isChecked))

                        is ReflectiveFlag ->
                            gear.updateGearField((field as? BuoyField)?.copy(reflective = isChecked))

                        else -> gear
                    }
                    // The resulting gear is passed back even when it is unchanged.
                    activity.updateGear(newValue)
                }
            }

            else -> {
                // Every other type hands the toggle to the handler, and the item must be an
                // EditDiveDetailItem.
                val handler = (view as EditFenveTixAdapter).interactionHandler
                val type = item as EditDiveDetailItem
                handler.onSwitchToggled(type, isChecked)
            }
        }
    }
}
