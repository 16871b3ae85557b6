/*
 * Binds one DiverConfig to its row: the display id goes in the fixed text and the display name in
 * the editable value. It then attaches edit and touch callbacks that capture the delegate, this
 * holder and the bound config.
 */
package app.transmitters

import app.adapter.AccessibleViewHolder
import app.adapter.ItemMover
import app.clicks.DispatchAction
import app.ui.lambda.SwitchLambda2
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.ui.common.ClearSemanticsSetter
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel
import pridavex.SwitchTouchListener

class TransmitterViewHolder(
    val delegate2: TransmitterDelegate,
    view: ClearSemanticsSetter,
    mDelegate: ItemMover
): AccessibleViewHolder(view, mDelegate) {

    override fun bindModel(model: RecyclerModel) {
        // Any model other than DiverConfig makes this cast throw, so only DiverConfig items may be
        // routed here.
        val transmitter = model as DiverConfig
        val displayId = transmitter.displayId
        val transmitterView = itemView as? ClearSemanticsSetter

        if (transmitterView != null) {
            transmitterView.nonEditText = displayId
            transmitterView.editTextValue = transmitter.getDisplayName()

            // Callbacks are reassigned on every bind, so a recycled row never keeps the config it
            // showed before.
            transmitterView.onStartEditing = DispatchAction(24, delegate2, transmitterView)
            transmitterView.onDoneEditing = SwitchLambda2(delegate2, this, transmitter, 7)
            transmitterView.setOnTouchListener(SwitchTouchListener(delegate2, 1))
        }
    }
}
