/*
 * Builds the intent that opens the onboarding settings screen, choosing its steps from account
 * state, the caller's flag and any pending deep link. The network handler is prepared first. Steps
 * are then appended in a fixed order: an optional profile photo step, a group holding two
 * app-specific numeric steps, and an optional device pairing choice. After the minimum age is
 * loaded, the steps, the shared theme and the file provider authority go into one config. The
 * config reaches the activity as an extra, alongside the network handler.
 */
package app.profilesync

import android.content.Context
import android.content.Intent
import app.coroutines.OnboardingPreparer
import app.deeplink.TsbDeepLinkParser
import app.dive.util3.SsoUtil
import app.dive.util3.MinimumAgeLoader
import app.util7.listOfNotNullVarargs
import com.garmin.account.onboarding.OnboardingConfig
import com.garmin.account.onboarding.OnboardingTheme
import com.garmin.account.onboarding.models.AppSpecific
import com.garmin.account.onboarding.models.Buttons
import com.garmin.account.onboarding.models.DeviceCondition
import com.garmin.account.onboarding.models.IntSettingsStep
import com.garmin.account.onboarding.models.OnboardingStepCategory
import com.garmin.account.onboarding.models.ProfilePhoto
import com.garmin.account.onboarding.models.ValueSettingsControlType
import com.garmin.account.onboarding.models.ValueStepConfig
import com.garmin.account.onboarding.ui.OnboardingButton
import com.garmin.account.onboarding.ui.OnboardingSettingsActivity
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.onboarding.DiveNumberSettingsStep
import com.garmin.android.apps.dive.onboarding.OnboardingNetworkHandler
import com.garmin.android.apps.dive.ui.devicesetup.scanning.PairDeepLinkParser
import java.io.Serializable

object OnboardingIntentFactory {
    /**
     * This theme is shared by every config built here: the loading and device-condition animations (Lottie raw
     * resources, as OnboardingTheme's fields take) and the background image.
     */
    val theme = OnboardingTheme(R.raw.dots_animation, R.raw.onboarding_device_condition_animation, R.drawable.connect_app_icon)

    suspend fun createOnboardingIntent(context: Context, networkHandler: OnboardingNetworkHandler, addPhotoStep: Boolean): Intent {
        // Preparing the handler suspends until it finishes, so it is complete before any step is
        // built or the handler is put into the intent.
        OnboardingPreparer.prepare(networkHandler, null)
        val steps = mutableListOf<OnboardingStepCategory>()
        // The photo step is offered after account creation or when the caller asks for it. For
        // example, a user without a created account and with addPhotoStep false gets no photo
        // step.
        if (SsoUtil.hasCreatedAccount()  || addPhotoStep) {
            steps.add(ProfilePhoto(R.drawable.ic_profile_photo))
        }
        // Surface interval and dive number are grouped so they travel as one app-specific step.
        val steps2 = listOfNotNullVarargs(
                IntSettingsStep(
                        "externalBottomTime",
                        null,
                        0,
                        0,
                        10000,
                        ValueStepConfig(context.getString(R.string.SET_SURFACE_INTERVAL_TITLE), R.raw.onboarding_surface_interval_animation,
                                true, ValueSettingsControlType.DurationFreeFormOption, context.getString(R.string.SECONDS_PROMPT_LABEL))
                ),
                DiveNumberSettingsStep(
                        "diveNumber",
                        null,
                        0,
                        0,
                        1000,
                        ValueStepConfig(context.getString(R.string.SET_DIVE_NUMBER_TITLE), R.raw.onboarding_dive_number_animation,
                                true, ValueSettingsControlType.IntegerFreeFormOption, context.getString(R.string.SET_DIVE_NUMBER_PROMPT_LABEL))
                )
        )
        val diveNumberStep = AppSpecific(steps2)
        steps.add(diveNumberStep)
        // The three-button pairing choice is added only when neither deep link parser holds a
        // device or network info.
        if (PairDeepLinkParser.lastDeepLinkDevice == null && TsbDeepLinkParser.lastNetworkInfo == null) {
            val deviceBondedConditionStep2 = DeviceCondition(
                    Buttons(
                            (OnboardingButton(R.string.WYNNE_SETUP_PAIR)),
                            (OnboardingButton(R.string.WYNNE_USING_BT_ONBOARDING)),
                            (OnboardingButton(R.string.TOOLTIP_SKIP))
                    )
            )
            steps.add(deviceBondedConditionStep2)
        }
        // MinimumAgeLoader is run as the coroutine block, and its result becomes the config's
        // minimum age.
        val minAge = kotlinx.coroutines.coroutineScope(block = MinimumAgeLoader())
        val fileProvider = DiveApp.fileProviderAuthority
        val config = OnboardingConfig(theme, fileProvider,
                steps,
                SsoUtil.hasCreatedAccount(),
                addPhotoStep,
                minAge)
        val intent = Intent(context, OnboardingSettingsActivity::class.java)
        intent.putExtra("ConfigKey", config)
        intent.putExtra("NetworkKey", networkHandler)
        // Casting null to Serializable? selects the Serializable overload of putExtra, since a
        // bare null would match several overloads. The extra is present but null.
        intent.putExtra("DeviceIdKey", null as Serializable?)
        return intent
    }
}
