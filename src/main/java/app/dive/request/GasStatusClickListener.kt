/*
 * Opens the gas-type picker for the current gas. It offers Diluent and DecoEnabled when diluent is
 * true, and DecoEnabled and BackupOnly otherwise. Callback action 0 writes the choice into
 * gasStatus.
 */
package app.dive.request

import android.view.View
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment
import picker.PickerBuilder
import picker.PickerParams
import com.garmin.ui.pickers.IGenericListItem

internal class GasStatusClickListener(
    private val fragment: AddGasFragment,
    private val diluent: Boolean
) : View.OnClickListener {

    override fun onClick(view: View) {
        // No picker opens until the view model holds a gas.
        val gas = fragment.gasViewModel.gasLiveData.value ?: return
        // DecoEnabled appears in both lists. The current status is passed as the initial value
        // even if it is not in the list offered.
        val options = if (diluent) {
            arrayOf<IGenericListItem>(Gas.GasStatus.Diluent, Gas.GasStatus.DecoEnabled)
        } else {
            arrayOf<IGenericListItem>(Gas.GasStatus.DecoEnabled, Gas.GasStatus.BackupOnly)
        }
        PickerBuilder(
            fragment.requireContext(),
            PickerParams(
                title = fragment.getString(R.string.gas_type),
                list = options,
                initialValue = gas.gasStatus
            ),
            GasUpdateCallback(gas, fragment, 0)
        )
    }
}
