/*
 * Lifecycle Observer for two feeds of the edit activity. With kind 0, each new site goes into the
 * list adapter; with any other kind, a server response ends the progress display and either closes
 * the activity or shows the error.
 */
package app.pelsalin.edit

import androidx.lifecycle.Observer
import app.dive.util3.ServerResponse
import app.dive.util3.MessageUtil
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinActivity
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditablePelsaLin

class EditPelsaLinObserver(val activity: EditPelsaLinActivity, val kind: Int) : Observer<Any?> {
    /**
     * With kind 0 the value must be an EditablePelsaLin; with any other kind it must be a
     * ServerResponse. Otherwise the cast throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val site = value as EditablePelsaLin
                // The site is stored where getGroupSource reads it, and then the rows are rebuilt
                // from it.
                val listAdapter = activity.mListAdapter
                listAdapter.selectedSite = site
                listAdapter.refreshItems(activity, site)
            }
            else -> {
                val response = value as ServerResponse<*>
                // Progress is hidden on success and failure alike.
                activity.showProgress(false)
                val error = response.error
                // A null error closes the activity; otherwise it stays open and shows the error.
                if (error == null) {
                    activity.finish()
                } else {
                    MessageUtil.showErrorMessage(activity, error)
                }
            }
        }
    }
}
