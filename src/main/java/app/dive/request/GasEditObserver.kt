/*
 * Refreshes the gas editor's rows when observed data changes. Action 0 treats the value as a Gas:
 * it rewrites the title and subtitle of the mode, type, mix, tank type, tank size and SAC rows,
 * then passes the gas to the fragment's bindGas. Any other action treats the value as a nullable
 * TankSensorLite and updates only the copy-tank row. Fields that have no value fall back to the
 * unspecified text.
 */
package app.dive.request

import app.measurement.MeasurementSystemResolver
import androidx.lifecycle.Observer
import app.measurement.UnitMeasurement
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.activity.TankSensorLite
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment
import com.garmin.android.apps.dive.util.data.MeasurementSystem

internal class GasEditObserver(
    private val fragment: AddGasFragment,
    private val action: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (action) {
            // The cast to a non-null Gas throws at runtime if action 0 receives null or any other
            // type.
            0 -> return onGasChanged(value as Gas, fragment)
            else -> return onMixChanged(value as TankSensorLite?, fragment)
        }
    }

    private fun onGasChanged(gas: Gas, fragment: AddGasFragment) {
        val unspecified = fragment.getString(R.string.unspecified_value)

        fragment.mGasModeView.setupConfig(
            ItemConfig(
                title = fragment.getString(R.string.gas_mode),
                subtitle = gas.gasMode?.getName(fragment.requireContext()) ?: unspecified
            )
        )

        fragment.mGasTypeView.setupConfig(
            ItemConfig(
                title = fragment.getString(R.string.gas_type),
                subtitle = gas.gasStatus?.getName(fragment.requireContext()) ?: unspecified
            )
        )

        // The mix title includes the gas type's name when one is set, and falls back to the plain
        // mix title otherwise.
        fragment.mGasMixtureView.setupConfig(
            ItemConfig(
                title = gas.gasType?.let {
                    fragment.getString(R.string.gas_mix_title, it.getName(fragment.requireContext()))
                } ?: fragment.getString(R.string.gas_mix),
                subtitle = gas.mixtureDisplayString(fragment.requireContext()) ?: unspecified
            )
        )

        fragment.mTankTypeView.setupConfig(
            ItemConfig(
                title = fragment.getString(R.string.tank_type),
                subtitle = gas.tankType?.getName(fragment.requireContext()) ?: unspecified
            )
        )

        // The size is wrapped in a UnitMeasurement using a system resolved from the unit's metric
        // flag, which is null when no unit is set. It is then converted by that same flag and
        // formatted. A missing size shows the tank_size_display string rather than the unspecified
        // text.
        val sizeText = gas.tankSize?.let {
            val unit = gas.tankSizeUnit
            UnitMeasurement(it.toFloat(), MeasurementSystemResolver.resolveMetricDefault(unit?.isMetric), 11).convertTo(unit?.isMetric)
                .formatWithRate(fragment.requireContext())
        } ?: fragment.getString(R.string.tank_size_display)
        fragment.mTankSizeView.setupConfig(
            ItemConfig(
                title = fragment.getString(R.string.tank_size),
                subtitle = sizeText
            )
        )

        fragment.mPressureRateView.setupConfig(
            ItemConfig(
                title = fragment.getString(R.string.gas_sac_rate),
                subtitle = gas.sacRateString(fragment.requireContext())
            )
        )

        // bindGas runs last, after every row already shows the new values.
        fragment.bindGas(gas)
    }

    private fun onMixChanged(mix: TankSensorLite?, fragment: AddGasFragment) {
        fragment.mCopyTankInfoView.setupConfig(
            ItemConfig(
                subtitle = mix?.name ?: fragment.getString(R.string.unspecified_value)
            )
        )
    }
}
