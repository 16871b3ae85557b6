/*
 * Applies a picker's result to a shared Gas and republishes it through the view model's setGas,
 * with action selecting the field to change. The gas is changed in place, so any other holder of
 * the same object sees the edit before setGas runs. Actions 0 and 1 cast the value to a status or
 * mode, action 2 to a TankSize, action 3 to a tank type, and any other action to a Double.
 */
package app.dive.request

import com.garmin.android.apps.dive.util.data.Measurements
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment

internal class GasUpdateCallback(
    private val gas: Gas,
    private val fragment: AddGasFragment,
    private val action: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                gas.gasStatus = value as Gas.GasStatus?
                fragment.gasViewModel.setGas(gas)
            }
            1 -> {
                gas.gasMode = value as Gas.GasMode?
                fragment.gasViewModel.setGas(gas)
            }
            2 -> {
                val tankSize = value as TankSize
                gas.tankSize = tankSize.tankSize
                gas.tankSizeUnit = tankSize.tankSizeUnit
                fragment.gasViewModel.setGas(gas)
            }
            3 -> {
                // A default size is filled in only when none is set: liters under metric settings
                // and cubic feet otherwise. An existing size is kept even when the type changes.
                val tankType = value as Gas.TankType?
                gas.tankType = tankType
                if (gas.tankSize == null && tankType != null) {
                    val isMetric = Measurements.isMetric()
                    gas.tankSize = tankType.getDefaultTankSize(isMetric)
                    gas.tankSizeUnit = if (isMetric) Gas.TankSizeUnit.Liter else Gas.TankSizeUnit.CubicFeet
                }
                fragment.gasViewModel.setGas(gas)
            }
            else -> {
                val sacValue = (value as Double?)?.toFloat()
                gas.updateSacRate(sacValue)
                // When no rate unit is recorded, the gas's metric flag is set to its current
                // value, or to the app-wide setting if that value is null.
                if (gas.sacRateUnit == null) {
                    val isMetric = gas.isMetric
                    gas.setIsMetric(isMetric ?: Measurements.isMetric())
                }
                fragment.gasViewModel.setGas(gas)
            }
        }
    }
}
