/*
 * Holds one listener class whose integer kind picks what each callback does, casting target to the
 * type that kind expects. Fragment results are read from the Bundle and written into the target's
 * observable fields, and selection changes go to a map fragment.
 */
package app.valmerel

import android.os.Build
import android.os.Bundle

import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener

import com.garmin.android.apps.dive.ui.common.map.MapLayersBottomSheetFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindows
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.ReviewSleepScheduleFragment
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.profile.EditProfileActivity

import app.badges.UiLambdas
import app.chips.SelectionListener
import app.ui.selection.IntentExtras
import app.sleep.schedule.ReviewSleepScheduleLambda

/**
 * Shared callback implementation; [kind] selects which behaviour is run against [target].
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : SelectionListener, FragmentResultListener {
    /**
     * Kind 14 is the consumer that RxJavaInitializer hands RxJava's errors to.
     */
    fun accept(obj: Any?) {
        when (kind) {
            // Only kind 14 does anything here; any other kind ignores obj.
            14 -> (target as UiLambdas).invoke(obj)
        }
    }

    /**
     * Ignores kind and number: only the first selected position is passed on, so an empty list
     * does nothing, as does a null locationProvider.
     */
    override fun onSelectionChanged(number: Int, selectedPositions: List<Int>) {
        selectedPositions.getOrNull(0)?.let { id ->
            (target as MapLayersBottomSheetFragment).locationProvider?.invoke(id)
        }
    }

    override fun onFragmentResult(
        requestKey: String,
        result: Bundle
    ) {
        when (kind) {
            9 -> {
                // API 33 and above reads through IntentExtras; older versions use the deprecated
                // getSerializable, where the safe cast gives null for a missing or mismatched
                // value.
                val resultPrivacyType: EditPrivacyFragment.PrivacyTypeKey? = if (Build.VERSION.SDK_INT >= 33) {
                    IntentExtras.privacyTypeFromBundle(result) as EditPrivacyFragment.PrivacyTypeKey?
                } else {
                    result.getSerializable("PrivacyTypeKey") as? EditPrivacyFragment.PrivacyTypeKey
                }
                // A null privacy type leaves pendingFlow unchanged.
                if (resultPrivacyType != null) {
                    (target as EditProfileActivity).mViewModel.pendingFlow.value = resultPrivacyType
                }
            }

            else -> {
                // Every kind other than 9 is treated as a sleep-window result; if the parcelable
                // is missing, nothing happens.
                BundleCompat.getParcelable(
                    result,
                    "mAllWindowsKey",
                    CustomSleepWindows::class.java
                )?.let { parcelable ->
                    target as ReviewSleepScheduleFragment
                    // Both fields are set before submitSchedule is called, so the submission
                    // follows the updated state.
                    target.mIsConfirmingExistingConfig.value = false
                    target.mAllWindows.value = parcelable
                    target.submitSchedule(ReviewSleepScheduleLambda(target, 0))
                }
            }
        }
    }
}
