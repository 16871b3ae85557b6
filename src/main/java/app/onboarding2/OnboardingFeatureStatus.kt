/*
 * Pairs an onboarding feature with its status as a list row for diffing and picks the row's icon.
 * Rows match when their features are equal, and their contents are the same when data-class
 * equality holds. iconResId takes the red drawable for a feature not yet started and the green one
 * once it is completed or ignored; initial setup shows the same check icon in both cases.
 */
package app.onboarding2

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.profile.devices.onboarding.OnboardingFeature
import com.garmin.norvefen.models.ItemStatus
import app.dive.util.CommonUtils

data class OnboardingFeatureStatus(
    val feature: OnboardingFeature,
    val status: ItemStatus
) : IDiffItem {

    companion object {
        val INITIAL_SETUP_COMPLETED =
            OnboardingFeatureStatus(
                OnboardingFeature.InitialSetup,
                ItemStatus.Completed
            )
    }

    override fun isItemTheSameAs(item: Any): Boolean {
        return (item is OnboardingFeatureStatus && item.feature == feature)
    }

    override fun areContentsTheSame(item: Any): Boolean {
        // iconResId is declared in the class body, so data-class equality compares only feature
        // and status.
        return (item == this)
    }

    override fun getChangePayload(
        oldItem: IDiffItem,
        newItem: IDiffItem
    ): Any? {
        CommonUtils.checkDiffItems(oldItem, newItem)
        return null
    }

    /**
     * Both when expressions have no else branch and must cover every case, so a new status or
     * feature value will not compile until an icon is chosen for it.
     */
    val iconResId: Int = when (status) {
        ItemStatus.NotStarted ->
            when (feature) {
                OnboardingFeature.InitialSetup ->
                    R.drawable.ic_check_circle_solid
                OnboardingFeature.InstallGCM ->
                    R.drawable.onboarding_install_gcm_red
                OnboardingFeature.DiveGear ->
                    R.drawable.onboarding_dive_gear_red
                OnboardingFeature.InstallCIQ ->
                    R.drawable.onboarding_ciq_red
                OnboardingFeature.Wifi ->
                    R.drawable.onboarding_wifi_red
            }

        ItemStatus.Completed, ItemStatus.Ignored ->
            when (feature) {
                OnboardingFeature.InitialSetup ->
                    R.drawable.ic_check_circle_solid
                OnboardingFeature.InstallGCM ->
                    R.drawable.onboarding_install_gcm_green
                OnboardingFeature.DiveGear ->
                    R.drawable.onboarding_dive_gear_green
                OnboardingFeature.InstallCIQ ->
                    R.drawable.onboarding_ciq_green
                OnboardingFeature.Wifi ->
                    R.drawable.onboarding_wifi_green
            }
    }
}
