/*
 * Shows a tooltip above the diver certifications button's icon on the profile screen. It stores
 * the tooltip in the fragment's balloon field and then records the "DiverCertsPromptDisplayed"
 * preference as true.
 */
package app.click

import app.binding.ProfileFragmentBinding
import app.dive.util3.applyBalloonStyle
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.CoroutineScope

class DiverCertsPromptContinuation(private val fragment: ProfileFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = fragment.requireActivity()
        val builder = Balloon.Builder(activity).applyBalloonStyle(ArrowOrientation.TOP, ArrowPositionRules.ALIGN_ANCHOR)

        // The style above sets a TOP arrow, and this later setter replaces it with BOTTOM. Outside
        // touches are set not to dismiss the tooltip.
        val tooltip = builder.setLifecycleOwner(activity)
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setDismissWhenTouchOutside(false)
            .setText(fragment.getString(R.string.tap_to_share_dive_logs))
            .build()

        tooltip.showAlignTop(
            (fragment.getBinding(null) as ProfileFragmentBinding).diverCertsButton.iconView,
            xOff = 0,
            yOff = 0
        )

        // Keeps a reference so that fragment code can reach the open tooltip.
        fragment.balloon = tooltip

        PreferencesUtil.putBooleanPreference(true, "DiverCertsPromptDisplayed", true)
    }
}
