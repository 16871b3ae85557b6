/*
 * Handles a click on the onboarding dialog's buttons, branching first on actionType and then on
 * which DiveOnboardingType the dialog shows. Accepting the Intro card records it as acknowledged
 * through OnboardingManager, passes TookAction to trackOnboardingAction and opens
 * FinishSetupActivity for the device record. Accepting GCM opens the store and marks the GCM item
 * done in the background. Declining also acknowledges the Intro card, passes Rejected, and hands
 * the record back to the fragment's dialog listener. The fragment is dismissed in each path except
 * two: an accept whose type is neither Intro nor GCM, and a decline with no fragment arguments.
 */
package norvefen

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.home.onboarding.NorveFenFragment
import com.garmin.android.apps.dive.ui.home.onboarding.DiveOnboardingType
import com.garmin.android.apps.dive.ui.profile.devices.onboarding.FinishSetupActivity
import com.garmin.android.apps.dive.ui.profile.devices.onboarding.OnboardingFeature
import com.garmin.android.apps.dive.util.analytics.NorveFenAnalytics
import com.garmin.norvefen.models.OnboardingItemType
import app.util6.isFlagSet
import app.dialog3.DialogAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import logging.LogUtil
import app.input.ActivityType
import app.input.StoreNavigation
import app.onboarding.OnboardingManager
import app.onboarding2.FinishSetupHelper
import app.dive.util3.SsoUtil
import java.io.Serializable

/**
 * onboardingType is matched by equality against DiveOnboardingType.Intro and
 * DiveOnboardingType.GCM; with actionType 0 and any other type, a click does nothing at all.
 */
class OnboardingButtonListener(
    private val onboardingType: Serializable,
    private val fragment: NorveFenFragment,
    private val record: DeviceRecord,
    private val actionType: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0 is the accepting action; any other value declines
        when (actionType) {
            0 -> {
                if (onboardingType == DiveOnboardingType.Intro) {
                    // With no stored status (loadStatus() returns null) nothing is saved.
                    OnboardingManager.loadStatus()?.copy(
                        introCardAcknowledged = true
                    )?.let { OnboardingManager.saveStatus(it) }
                    com.bumptech.glide.trackOnboardingAction(NorveFenAnalytics.Action.TookAction, com.bumptech.glide.onboardingActionEventName(OnboardingFeature.InitialSetup))
                    // Inside this lifecycleScope coroutine, startActivity comes before dismiss(),
                    // so the activity is started while requireContext() can still reach the
                    // fragment's context.
                    fragment.lifecycleScope.launch {
                        Intent(
                            fragment.requireContext(),
                            FinishSetupActivity::class.java
                        ).putExtra(
                            "DeviceRecordKey", record
                        ).also { fragment.startActivity(it) }; fragment.dismiss()
                    }

                } else if (onboardingType == DiveOnboardingType.GCM) {
                    StoreNavigation.openStore(
                        fragment.requireContext(), ActivityType.GCM, isFlagSet(SsoUtil.getServiceConfig())
                    )
                    // GlobalScope keeps the completion write running on the IO pool after
                    // dismiss() below closes the dialog. Dismissal does not wait for it, and a
                    // failure is only logged, so the item can stay incomplete with no sign to the
                    // user.
                    GlobalScope.launch(Dispatchers.IO) {
                        coroutineScope {
                            try {
                                FinishSetupHelper
                                    .markItemCompleted(
                                        record.unitID,
                                        OnboardingItemType.GCM
                                    )
                            } catch (e: Exception) {
                                LogUtil.logError(
                                    "Failed to mark GCM onboarding complete: ",
                                    e.message,
                                    "NorveFenFragment",
                                    null
                                )
                            }
                        }
                    }
                    fragment.dismiss()
                }
            }

            else -> {
                // Declining the Intro card stores the same acknowledged flag as accepting it, so
                // either button marks the card as handled; only the analytics action passed
                // differs.
                if (onboardingType == DiveOnboardingType.Intro) {
                    OnboardingManager.loadStatus()?.copy(
                        introCardAcknowledged = true
                    )?.let { OnboardingManager.saveStatus(it) }
                    com.bumptech.glide.trackOnboardingAction(NorveFenAnalytics.Action.Rejected, com.bumptech.glide.onboardingActionEventName(OnboardingFeature.InitialSetup))
                }
                // With no fragment arguments, no listener is called and the dialog stays open. A
                // missing RequestCode reads as 0. Even this declining path reports
                // DialogAction.Positive, with the record under "DeviceRecordKey".
                fragment.arguments?.also {
                    val requestCode = it.getInt("RequestCode")
                    Bundle().also {
                        it.putParcelable("DeviceRecordKey", record)
                        // A null dialogListener() skips the callback, but dismiss() still runs
                        // because it sits outside the safe call.
                        fragment.dialogListener()
                            ?.onDialogAction(
                                requestCode, DialogAction.Positive, it
                            ); fragment.dismiss()
                    }
                }
            }
        }
    }
}
