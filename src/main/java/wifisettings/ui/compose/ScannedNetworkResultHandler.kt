/*
 * Reads a WifiSetup.StoredAccessPoint from the "accessPoint" extra of an activity result and
 * passes it to the activity's returnAccessPoint. A result with no data, or with an extra of
 * another type, is ignored.
 */
package wifisettings.ui.compose

import android.os.Build
import androidx.activity.result.ActivityResult
import com.garmin.android.wifisettings.ui.ScannedNetworksActivity
import com.garmin.proto.generated.WifiSetup

class ScannedNetworkResultHandler(
    val activity: ScannedNetworksActivity,
    val kind: Int,
) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        val data = result.data
        var point: WifiSetup.StoredAccessPoint? = null
        if (data != null) {
            // API 33 added the typed getSerializableExtra overload; older releases need the
            // untyped call plus a safe cast.
            point = if (Build.VERSION.SDK_INT >= 33) {
                data.getSerializableExtra("accessPoint", WifiSetup.StoredAccessPoint::class.java)
            } else {
                data.getSerializableExtra("accessPoint") as? WifiSetup.StoredAccessPoint
            }
        }
        if (point != null) {
            activity.returnAccessPoint(point)
        }
    }
}
