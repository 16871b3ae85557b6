package tsb

import android.content.Intent
import android.view.View
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralActivity

/**
 * Clicks of the session screen's toolbar. Kind 0 (the title and buoy image) opens the buoy's
 * screen, other kinds (the toolbar button) its settings. Both start for a result under the
 * activity's request code and pass the selected tab, which onActivityResult reads back together
 * with "DidDeleteTsbKey".
 */
class TsbMainClickListener(
    private val activity: TsbMainActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val target = if (kind == 0) TsbActivity::class.java else TsbGeneralActivity::class.java
        val intent = Intent(activity, target)
        intent.putExtra("TsbKey", activity.getTsb())
        intent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", activity.getNavigationView().selectedItemId)
        activity.startActivityForResult(intent, activity.requestCode)
    }
}
