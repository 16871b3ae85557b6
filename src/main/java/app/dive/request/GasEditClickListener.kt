/*
 * Handles clicks on the gas editor's rows, with the integer action choosing the branch. The mode,
 * mix, tank type, tank size and SAC rate rows each open a picker seeded from the gas currently
 * held in the fragment's view model, and any other action deletes the gas. The mode, tank type,
 * tank size and SAC pickers each receive a GasUpdateCallback holding that same gas object, so a
 * confirmed choice is written into it and pushed back through setGas. The mix dialog instead hands
 * its two values to a separate handler. Every branch that reads the gas returns silently while the
 * live data holds no value.
 */
package app.dive.request

import app.measurement.MeasurementSystemResolver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBindings
import app.binding.LayoutBinding
import app.heightpicker.PickerDialogClickListener
import explore.drawer.compose.ExploreActionHandler
import app.settings.picker.PickerChangeListener
import app.support2.TaggedHolder
import app.timepicker.PercentFormatter
import app.ui.helper.DiveUtils
import dialogs.DialogFactory
import views.ViewVisibility
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment
import com.garmin.android.apps.dive.ui.more.developer.SwitchingLambda
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import com.garmin.ui.pickers.IGenericListItem
import picker.PickerBuilder
import picker.PickerParams
import ui.picker.TenthsParams

/**
 * action is fixed at construction. Values 0 to 4 open a row's picker, and any other value,
 * negatives included, falls through to the delete branch.
 */
internal class GasEditClickListener(
    private val fragment: AddGasFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Mode picker
                val gas = fragment.gasViewModel.gasLiveData.value ?: return
                // Invalid is filtered out so it can never be picked. The remaining entries are
                // offered as generic list items, with the gas's current mode as the initial
                // selection.
                val modes = Gas.GasMode.entries.filter { it != Gas.GasMode.Invalid }.toTypedArray<IGenericListItem>()
                // Callback action 1 writes the chosen entry into gasMode and republishes the gas.
                PickerBuilder(
                    fragment.requireContext(),
                    PickerParams(
                        title = fragment.getString(R.string.gas_mode),
                        list = modes,
                        initialValue = gas.gasMode
                    ),
                    GasUpdateCallback(gas, fragment, 1)
                )
            }
            1 -> {
                // Mix picker (O2/He)
                val gas = fragment.gasViewModel.gasLiveData.value ?: return
                // Missing percentages start at 0. For oxygen, 0 is below the picker minimum of 5,
                // so it is raised to 5 further down.
                val o2 = gas.percentOxygen ?: 0
                val he = gas.percentHelium ?: 0
                val o2Label = fragment.getString(R.string.oxygen)
                val heLabel = fragment.getString(R.string.helium)
                val context = fragment.requireContext()
                val title = fragment.getString(R.string.gas_mix)
                val onMixSelected = ExploreActionHandler(3, gas, fragment)
                // state receives the layout binding once all four views are found. It is shared
                // with both pickers' change listeners.
                val state = TypeCodec(0)
                // The dialog layout is inflated without a parent; its root is later handed to the
                // dialog through setView.
                val root = LayoutInflater.from(context).inflate(R.layout.dialog_two_pickers, null, false)
                // Binds the dialog views; the id of the first missing one is reported
                var missingId = R.id.first_picker_title
                val firstTitle = ViewBindings.findChildViewById<TextView>(root, R.id.first_picker_title)
                if (firstTitle != null) {
                    missingId = R.id.first_picker
                    val firstPicker = ViewBindings.findChildViewById<NumberPicker>(root, R.id.first_picker)
                    if (firstPicker != null) {
                        missingId = R.id.second_picker_title
                        val secondTitle = ViewBindings.findChildViewById<TextView>(root, R.id.second_picker_title)
                        if (secondTitle != null) {
                            missingId = R.id.second_picker
                            val secondPicker = ViewBindings.findChildViewById<NumberPicker>(root, R.id.second_picker)
                            if (secondPicker != null) {
                                // The cast requires the inflated root to be a LinearLayout; any
                                // other root type throws ClassCastException here.
                                val layout = root as LinearLayout
                                state.value = LayoutBinding(layout, firstTitle, firstPicker, secondTitle, secondPicker)
                                firstTitle.text = o2Label
                                secondTitle.text = heLabel
                                ViewVisibility.setVisible(secondTitle, true)
                                val oxygenPicker = (state.value as LayoutBinding).first as NumberPicker
                                val heliumPicker = (state.value as LayoutBinding).second as NumberPicker
                                oxygenPicker.setFormatter(PercentFormatter(3))
                                oxygenPicker.minValue = 5
                                oxygenPicker.maxValue = 100
                                // Clamps the stored value into 5..100: a missing 0 becomes 5, 32
                                // stays 32, and 120 would become 100.
                                oxygenPicker.value = maxOf(minOf(o2, oxygenPicker.maxValue), oxygenPicker.minValue)
                                oxygenPicker.setOnValueChangedListener(PickerChangeListener(2, state, oxygenPicker))
                                heliumPicker.setFormatter(PercentFormatter(3))
                                heliumPicker.minValue = 0
                                heliumPicker.maxValue = 95
                                // Helium is clamped into 0..95, so a missing value stays at 0 and
                                // 98 would become 95.
                                heliumPicker.value = maxOf(minOf(he, heliumPicker.maxValue), heliumPicker.minValue)
                                heliumPicker.setOnValueChangedListener(PickerChangeListener(2, state, heliumPicker))
                                ViewVisibility.setVisible(heliumPicker, true)
                                val builder = DialogFactory.createBuilder(context)
                                builder.setTitle(title)
                                builder.setView(layout)
                                // OK hands both pickers to the dialog listener, which passes the
                                // O2 and He values to the mix callback. Dismissing the dialog any other way leaves
                                // the gas unchanged.
                                builder.setPositiveButton(
                                    R.string.ok,
                                    PickerDialogClickListener(onMixSelected, oxygenPicker, heliumPicker, 6)
                                )
                                builder.show()
                                return
                            }
                        }
                    }
                }
                // This is reached only when one of the four lookups returned null. missingId then
                // names the first absent view; for example, it is second_picker_title when both
                // first-picker views were found.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(missingId))
                )
            }
            2 -> {
                // Tank type picker
                val gas = fragment.gasViewModel.gasLiveData.value ?: return
                // Unlike the mode list, no tank type is filtered out. Callback action 3 stores the
                // choice and may also fill in a default size.
                val tankTypes = Gas.TankType.entries.toTypedArray<IGenericListItem>()
                PickerBuilder(
                    fragment.requireContext(),
                    PickerParams(
                        title = fragment.getString(R.string.tank_type),
                        list = tankTypes,
                        initialValue = gas.tankType
                    ),
                    GasUpdateCallback(gas, fragment, 3)
                )
            }
            3 -> {
                // Tank size picker
                val gas = fragment.gasViewModel.gasLiveData.value ?: return
                // The current size, unit and type are packed into a TankSize for the picker.
                // Callback action 2 copies only the size and unit back, so the tank type is never
                // changed from this picker.
                val tankSize = gas.tankSize
                val unit = gas.tankSizeUnit
                val type = gas.tankType
                GasTankPicker.showTankPicker(
                    fragment.requireContext(),
                    TankSize(tankSize, unit, type),
                    GasUpdateCallback(gas, fragment, 2)
                )
            }
            4 -> {
                // SAC rate picker
                val gas = fragment.gasViewModel.gasLiveData.value ?: return
                // isMetric may be null. The default below then falls back to the app-wide
                // Measurements.isMetric() setting.
                val isMetric = gas.isMetric
                val sys = MeasurementSystemResolver.resolveMetricDefault(isMetric)
                val es = MeasurementSystemResolver.resolveSystem(isMetric)
                // The default used when the gas has no SAC rate is 22.8 on the metric path and 0.8
                // otherwise.
                val sac = if (isMetric ?: Measurements.isMetric()) 22.8 else 0.8
                // A stored rate is converted with the Pressure unit. If sys calls for metric but
                // es does not, it goes to metric; in the reverse case it goes to imperial;
                // otherwise it passes through unchanged. The value makes a round trip through
                // Float, which can shift its last digits.
                val requested = gas.sacRate?.let { value ->
                    val requestedUnit = Measurements.Unit.Pressure
                    val needsConversion = requestedUnit.usesMetric(sys)
                    val inputIsMetric = requestedUnit.usesMetric(es)
                    var input = value.toFloat()
                    if (needsConversion && !inputIsMetric) {
                        input = requestedUnit.toMetric(input).toFloat()
                    } else if (!needsConversion && inputIsMetric) {
                        input = requestedUnit.toImperial(input).toFloat()
                    }
                    requestedUnit.usesMetric(es)
                    input
                }?.toDouble() ?: sac

                // The picker spans 0.0 to 999.9 and is not nullable, so it always returns a
                // number. Its unit label text comes from a lambda built with es.
                val params = TenthsParams(
                    title = fragment.getString(R.string.gas_sac_rate),
                    minValue = 0.0,
                    maxValue = 999.9,
                    initialValue = requested,
                    unitTextCallback = SwitchingLambda(21, fragment, es) as (Double?) -> String,
                    isNullable = false
                )
                // Callback action 4 (the else branch of GasUpdateCallback) stores the picked rate
                // and records a unit system if none is set yet.
                TaggedHolder(fragment.requireContext(), 8).showPickerDialog(
                    params,
                    GasUpdateCallback(gas, fragment, 4)
                )
            }
            else -> {
                // Delete button
                if (fragment.isEditable) {
                    // The delete flag is set before saveGas runs, so the view model already sees
                    // the removal when the save starts.
                    fragment.gasViewModel.isDeleted = true
                    fragment.saveGas(true)
                } else {
                    // A fragment that is not editable does not save. It reports the deletion to
                    // its caller through a fragment result keyed AddGasFragment, then closes
                    // itself.
                    val result = Bundle()
                    val gasIndex = fragment.gasIndex
                    // A negative index is left out of the bundle, so the receiver finds no
                    // GasIndexKey and sees only the delete flag.
                    if (gasIndex >= 0) {
                        result.putInt("GasIndexKey", gasIndex)
                    }
                    result.putBoolean("IsDeleteKey", true)
                    fragment.setFragmentResult("AddGasFragment", result)
                    fragment.dismiss()
                }
            }
        }
    }
}
