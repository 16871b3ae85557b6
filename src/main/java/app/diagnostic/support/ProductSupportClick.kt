package app.diagnostic.support

import com.garmin.android.apps.dive.ui.more.help.ProductSupportActivity
import app.dive.util3.WebUtil

// action: 0 opens the support page, anything else builds the device list adapter
class ProductSupportClick(private val activity: ProductSupportActivity, private val action: Int) :
    () -> Any {
    /**
     * Returns Unit after opening the page, or a new adapter that the caller must cast.
     */
    override fun invoke(): Any {
        return when (action) {
            0 -> {
                // No separator is inserted, so the path is joined directly to getSupportUrl().
                WebUtil.openUrl(activity, """${WebUtil.getSupportUrl()}sas/diveapp/?productId=707742""")
                Unit
            }
            else -> DeviceListAdapter(activity, DeviceDiffCallback())
        }
    }
}
