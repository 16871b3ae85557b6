package app.diveractions

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbTransmitterDetailsFragment

/**
 * The second button of the messaging check's dialog: opens the diver's transmitter details, where
 * the pairing and permission state that failed the check is shown, with the same arguments as
 * ActionLambda's kind 28.
 */
class TsbDiverAction(
    private val context: Context,
    private val antId: Long,
    private val tsb: Tsb,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = TsbTransmitterDetailsFragment()
        val bundle = Bundle()
        bundle.putLong("AntIdKey", antId)
        bundle.putLong("TsbIdKey", tsb.unitId)
        fragment.arguments = bundle
        fragment.show((context as FragmentActivity).supportFragmentManager, "TsbTransmitterDetailsFragment")
    }
}
