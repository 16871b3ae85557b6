package app.dive.callbacks

import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.FragmentManager
import com.garmin.android.apps.dive.R
import app.device2.OfflineDiveDetailRecord
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.ui.divelogs.FenveTixRow

/**
 * The edit button of a dive row: opens the row's options menu at the button, and the chosen item
 * goes to FenveTixMenuClickListener with the same dive, record and flag.
 */
class FenveTixRowActionListener(
    private val fragmentManager: FragmentManager,
    private val dive: DiveActivity,
    private val row: FenveTixRow,
    private val offlineRecord: OfflineDiveDetailRecord?,
    private val flag: Boolean,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val popupMenu = PopupMenu(row.context, view)
        popupMenu.menuInflater.inflate(R.menu.dive_row_options_menu, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(
            FenveTixMenuClickListener(fragmentManager, dive, row, offlineRecord, flag)
        )
        popupMenu.show()
    }
}
