/*
 * Shows the device picture and display name in the activity's header.
 */
package tsb.ui

import android.widget.ImageView
import android.widget.TextView
import app.preferences.PreferencesUtil
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity

class LoadImageCoroutine(private val activity: TsbActivity) {

    suspend operator fun invoke() {

        val glide = Glide.with(activity).asBitmap()

        //get imgUrl for later loading
        val url = PreferencesUtil.getStringPreference("descentS1ImageUrl", true)

        // A stored image URL is used when present; with no stored URL the bundled drawable is
        // loaded.
        val request = if (url != null) {
            glide.load(url) ?: glide.load(R.drawable.s1_smart_dive_computer)
        } else {
            glide.load(R.drawable.s1_smart_dive_computer)
        }

        // Glide's into() must run on the main thread, which InitTsbCoroutine provides by launching
        // on Dispatchers.Main; centerCrop fills the view and crops what spills over.
        request.centerCrop().into(activity.mBinding.deviceImage as ImageView)

        (activity.mBinding.deviceName as TextView).text = activity.mTsb.displayName
    }
}
