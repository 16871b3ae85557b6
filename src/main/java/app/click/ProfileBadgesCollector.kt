/*
 * Collects lists of badge DTOs for the profile screen and redraws the badges card on each
 * emission. Each list is converted to badge view data. While the "needsBadgePromotion" preference
 * is true, a "tap badge" tooltip is shown above the badges view and the preference is then set to
 * false. The Compose view then gets new content built from both the converted list and the raw
 * DTOs.
 */
package app.click

import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.LayoutDirection
import badge.ui.BadgeViewData
import app.background.BadgeTranslationManager
import app.badges.BadgesCard
import app.binding.ProfileFragmentBinding
import app.dive.util3.applyBalloonStyle
import app.preferences.PreferencesUtil
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.flow.FlowCollector
import theme.AppTheme
import java.util.Locale

class ProfileBadgesCollector(private val fragment: ProfileFragment) : FlowCollector<List<DetailedBadgeDTO>?> {

    override suspend fun emit(value: List<com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO>?) {
        // A null list leaves this null, which skips the tooltip and passes null on to
        // badgeContent. Badges that CommonHelpers.toBadgeModel maps to null are dropped.
        val badgeViewDataList = value?.mapNotNull { detailedBadgeDTO ->
            val context = fragment.requireContext()
            CommonHelpers.toBadgeModel(
                detailedBadgeDTO,
                context,
                BadgeTranslationManager,
                false
            )
        }

        badgeViewDataList?.let { badges ->
            val locale = Locale.getDefault()
            // A right-to-left locale moves the tooltip's 24 margin from the left side to the right
            // side.
            val isRtl = TextUtils.getLayoutDirectionFromLocale(locale) == LayoutDirection.Rtl.ordinal

            // The preference defaults to true, so the tooltip appears on the first non-null
            // emission. It stops appearing once the write below stores false.
            if (PreferencesUtil.getBooleanPreference("needsBadgePromotion", true) == true) {
                val activity = fragment.requireActivity()
                val tooltip = Balloon.Builder(activity).applyBalloonStyle(ArrowOrientation.BOTTOM, ArrowPositionRules.ALIGN_ANCHOR).setLifecycleOwner(activity)
                    .setMarginLeft(if (isRtl) 0 else 24)
                    .setMarginRight(if (isRtl) 24 else 0)
                    .setText(fragment.getString(R.string.tap_badge))
                    .build()

                tooltip.showAlignTop(
                    (fragment.getBinding(null) as ProfileFragmentBinding).badgesView,
                    0,
                    0
                )

                PreferencesUtil.putBooleanPreference(false, "needsBadgePromotion", true)
            }
        }

        val badgeCompose = (fragment.getBinding(null) as ProfileFragmentBinding).badgesComposeView
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view is detached.
        badgeCompose.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // Each emission replaces the previous content. A null list still shows the card, with no
        // badges.
        badgeCompose.setContent {
            badgeContent(badgeViewDataList, value)
        }
    }
}

/** The profile's badges card in the app theme; a null list shows the card with no badges. */
@Composable
private fun badgeContent(badges: List<BadgeViewData>?, earnedBadges: List<DetailedBadgeDTO>?) {
    AppTheme {
        // BadgesCard gets a new ArrayList, never the list that was collected.
        BadgesCard(ArrayList(badges.orEmpty()), earnedBadges)
    }
}
