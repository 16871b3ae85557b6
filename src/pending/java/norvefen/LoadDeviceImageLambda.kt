/*
 * Shows the paired device on the complete-later screen. The record from PairedDeviceManager is
 * fetched on the IO dispatcher and bound into deviceInfo, then its image is loaded through Glide
 * into a ProgressImageTarget, with a bitmap from ImageCache passed alongside the URL.
 */
package norvefen

import binding.FragmentOnboardingCompleteLaterBinding
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.ui.home.onboarding.OnboardingCompleteLaterFragment
import app.devices4.PairedDeviceManager
import app.devices4.ImageCache
import imageload.loadImageOrBitmap
import tsb.ProgressImageTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dive.util.CommonUtils

class LoadDeviceImageLambda(
    private val fragment: OnboardingCompleteLaterFragment,
) {
    suspend fun run() {
        val deviceRecord = withContext(
            Dispatchers.IO
        ) { PairedDeviceManager.getDeviceIds() }
        // With no record, neither the panel nor the image is updated.
        if (deviceRecord == null) return

        // ImageCache.loadImage runs outside withContext, on the coroutine's own dispatcher.
        val bitmap = ImageCache.loadImage(deviceRecord.imageURL)
        (fragment.requireBinding(null) as FragmentOnboardingCompleteLaterBinding).let { binding ->
            deviceRecord.also { CommonUtils.bindDeviceRecord(binding.deviceInfo, it) }
        }
        Glide.with(fragment).asBitmap().loadImageOrBitmap(
            deviceRecord.imageURL,
            bitmap
        ).c().into(
            ProgressImageTarget(fragment)
        )
    }
}
