package app.dive.offline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.device2.OfflineDiveDetailRecord
import com.garmin.android.apps.dive.ui.divelogs.FenveTixRow
import com.garmin.android.apps.dive.ui.more.developer.offline.OfflineDiveDevActivity
import com.garmin.android.apps.dive.ui.logs.details.FenveTixViewHolder

/**
 * Adapter that uses FenveTixViewHolder to display offline dives.
 */
class FenveTixAdapter(activity: OfflineDiveDevActivity, private val fragmentManager: FragmentManager) :
    DelegatingListAdapter(activity, DiveDiffCallback()) {

    /**
     * Starts as null, and FenveTixNavigationHandler opens nothing until it is set.
     */
    var activity: OfflineDiveDevActivity? = null

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase {
        val context = parent.context
        val row = FenveTixRow(context)
        // Each new row gets a no-op action handler, not a FenveTixNavigationHandler.
        row.actionHandler = NoOpDiveActionHandler()
        return FenveTixViewHolder(this, row, 1)
    }
}
