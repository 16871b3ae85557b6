package app.ui

import android.net.Uri
import kotlin.coroutines.cancellation.CancellationException
import com.garmin.photo.ui.AvatarSelectionSheetFragment

/**
 * Loads the avatars through the sheet's photo selection delegate and hands their image addresses
 * to the adapter. Without a delegate nothing loads; a failed load shows the delegate's error alert,
 * whose dismissal closes the sheet.
 */
class AvatarLoader(
    private val fragment: AvatarSelectionSheetFragment,
    private val adapter: AvatarAdapter
) {
    suspend fun run() {
        val delegate = fragment.photoSelectionDelegate ?: return
        try {
            val avatars = delegate.getAvatarImages() ?: return
            val uris = ArrayList<Uri>(avatars.avatars.map { Uri.parse(avatars.secureBaseUrl + it.image) })
            adapter.submitList(uris)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val context = fragment.context ?: return
            delegate.showErrorAlert(e, context) { fragment.dismiss() }
        }
    }
}
