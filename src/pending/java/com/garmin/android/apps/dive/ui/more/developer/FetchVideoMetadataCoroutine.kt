/*
 * Fetches metadata for a video URL on a background dispatcher and stores it on the owning
 * fragment. It then fills the title and description views, and Glide loads the thumbnail into the
 * fragment's binding. A null result and any thrown exception end in the same failure toast.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("BooleanLiteralArgument")
internal class FetchVideoMetadataCoroutine(
    private val ownerFragment: DevVideoMetadataFragment,
    private val videoUrl: String,
) {

    suspend operator fun invoke() {
        try {
            val metadata =
                withContext(Dispatchers.Default) { DevSuspendStringAction(videoUrl)() }
            // Stored on the fragment first; the let then reads it back from there, so a null
            // result goes straight to the toast branch.
            ownerFragment.metadata = metadata
            ownerFragment.metadata?.let { metadata ->
                ownerFragment.getBinding(null).videoTitle.text = metadata.title
                ownerFragment.getBinding(null).videoDescription.text = metadata.description
                // requireActivity throws if the fragment is no longer attached, and the catch
                // below turns that into the failure toast.
                val activity = ownerFragment.requireActivity()
                Glide.with(activity)
                    .load(metadata.thumbnailUrl)
                    .into(ownerFragment.getBinding(null).videoThumbnail)
            } ?: run {
                ownerFragment.showToast("Failed to fetch video metadata")
            }
        } catch (e: Exception) {
            ownerFragment.showToast("Failed to fetch video metadata")
        }
    }
}
