package app.dive.callbacks

import android.view.View
import com.garmin.android.apps.dive.ui.divelogs.DiveLogsFragment

/**
 * Click listener of the dive logs screen's buttons; [action] 0 is the add button, 1 the filter
 * button.
 */
class DiveLogsClickListener(
    private val fragment: DiveLogsFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.openAddActivity()
            1 -> fragment.openFilter()
        }
    }
}
