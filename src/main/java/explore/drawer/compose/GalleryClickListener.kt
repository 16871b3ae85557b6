/*
 * Handles a click on one of the gallery's add actions, chosen by kind: kind 0 opens the fragment's
 * image picker, and any other kind opens the video-link screen and waits for its result.
 */
package explore.drawer.compose

import android.content.Intent
import android.view.View
import app.dive.explore.ExploreDetailsUtil
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryFragment
import com.garmin.android.apps.dive.video.AddVideoLinksActivity
import com.garmin.android.apps.dive.video.VideoMetadata

class GalleryClickListener(val fragment: ExploreSearchGalleryFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.launchImagePicker()
            else -> {
                val context = fragment.context
                // A null context means the fragment is detached, so nothing launches. A true
                // result from showCountDialog also stops the launch.
                if (context != null && !ExploreDetailsUtil.showCountDialog(context)) {
                    val intent = Intent(context, AddVideoLinksActivity::class.java)
                    intent.putExtra("VideoMetadatasKey", emptyList<VideoMetadata>().toTypedArray())
                    fragment.startActivityForResult(intent, fragment.addVideoLinksRequestCode)
                }
            }
        }
    }
}
