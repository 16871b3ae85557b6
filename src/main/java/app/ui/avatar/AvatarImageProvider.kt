package app.ui.avatar

import android.content.Context
import com.garmin.photo.networking.dtos.AvatarsDTO

/**
 * Supplies the avatar images that the profile photo picker offers, and shows the app's error
 * dialog when loading them fails. The app's onboarding network handler implements it; the photo
 * screens forward to it.
 */
interface AvatarImageProvider {
    /** The avatars from the server; throws when the request fails. */
    suspend fun getAvatarImages(): AvatarsDTO?

    /** Shows [exception] to the user; [dismissCallback] runs when the dialog is dismissed. */
    fun showErrorAlert(exception: Exception, activityContext: Context, dismissCallback: () -> Unit)
}
