package app.auth.ui

import android.content.Context
import android.view.View
import app.util3.Utils2
import com.garmin.android.apps.dive.R
import com.garmin.android.library.mobileauth.ui.ContinueAsFrag

/**
 * Action 0 resets the profile image, 1 enables the buttons when there is a network connection,
 * any other value hides progress
 * and shows content.
 */
class ContinueAsUpdater(
    private val frag: ContinueAsFrag,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                val profileImage = frag.profileImage
                profileImage.setBackgroundResource(R.drawable.continue_as_default_avatar)
                profileImage.tag = frag.defaultAvatarTag
            }
            1 -> {
                // requireContext throws if the fragment is no longer attached.
                val context: Context = frag.requireContext()
                frag.setButtonsEnabled(Utils2.isNetworkConnected(context))
            }
            else -> {
                frag.progressBar.setVisibility(View.GONE)
                frag.setContentVisible(true)
            }
        }
    }
}
