/*
 * Click listener for TroubleConnectingActivity that opens TroubleConnectingMoreInfoActivity with
 * pageTypeKey set to a TroubleshootingTypes name chosen by type. Type 0 gives Wearable, 1 gives
 * Transmitter and any other value gives Buoy. The extra carries the enum's name string, not its
 * ordinal.
 */
package troubleshooting

import android.content.Intent
import android.view.View
import com.garmin.android.apps.dive.ui.devicesetup.troubleshooting.TroubleConnectingActivity
import com.garmin.android.apps.dive.ui.devicesetup.troubleshooting.TroubleConnectingMoreInfoActivity
import com.garmin.android.apps.dive.ui.devicesetup.troubleshooting.TroubleConnectingMoreInfoActivity.TroubleshootingTypes

class TroubleshootingTypeClickListener(private val activity: TroubleConnectingActivity,
                                       private val type: Int): View.OnClickListener{
  override fun onClick(v: View?) {
    when (type) {
      0 -> {
        val intent = Intent(activity, TroubleConnectingMoreInfoActivity::class.java)
        intent.putExtra("pageTypeKey", TroubleshootingTypes.Wearable.name)
        activity.startActivity(intent)
      }
      1 -> {
        val intent = Intent(activity, TroubleConnectingMoreInfoActivity::class.java)
        intent.putExtra("pageTypeKey", TroubleshootingTypes.Transmitter.name)
        activity.startActivity(intent)
      }
      else -> {
        val intent = Intent(activity, TroubleConnectingMoreInfoActivity::class.java)
        intent.putExtra("pageTypeKey", TroubleshootingTypes.Buoy.name)
        activity.startActivity(intent)
      }
    }
  }
}
