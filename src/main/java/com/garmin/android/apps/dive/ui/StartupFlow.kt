/*
 * Runs the startup sequence as a chain of UiTask steps selected by the step number, where each
 * step either queues the next StartupFlow through activity.launchRetryJob, starts an activity for
 * a result, or launches a coroutine on the activity's lifecycle scope. Traced through execute,
 * step 1 collects privacy consents still to show, then step 0 checks the upload consent, step 4
 * checks the profile name, step 3 decides onboarding and step 2 handles a pending pair deep link
 * or opens the main activity. Steps read shared state from ConsentStateMap rules,
 * PairDeepLinkParser.lastDeepLinkDevice, SharedScopeHolder and the needsOnboarding preference.
 * reset gives each step a fallback path when its normal flow cannot go on.
 */
package com.garmin.android.apps.dive.ui

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.adapters.AppHelpers
import app.dive.util3.AppLogger
import app.devices4.PairedDeviceManager
import app.preferences.PreferencesUtil
import app.profilesync.SharedScopeHolder
import app.settings.bridge.SettingsBridge
import com.garmin.android.apps.dive.ui.devicesetup.scanning.PairDeepLinkParser
import com.garmin.android.apps.dive.ui.onboarding.PrivacyConsentActivity
import com.garmin.android.apps.dive.ui.onboarding.SetFullNameActivity
import com.garmin.android.apps.dive.util.consent.ConsentData
import consent2.ConnectConsentTypes
import consent2.ConsentStateMap
import consent2.optionalConsents
import consent2.PrivacyConsentTypes
import consent.repository.ConsentSourceType
import consent.repository.ConsentTypeId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.profilesync.OnboardingIntentFactory
import com.garmin.android.apps.dive.network.gc.dto.SocialProfileResponse
import startup.StartupConfig

/**
 * The enabled value is handed to UiTask and read back in steps 0 and 1 as the second argument of
 * optionalConsents.
 */
class StartupFlow(
    val activity: StartupActivity,
    enabled: Boolean,
    val step: Int
) : UiTask(enabled) {
    /**
     * Every step chained from this file is built with enabled set to false, either through this
     * constructor or by passing false explicitly.
     */
    constructor(
        activity: StartupActivity,
        step: Int,
    ) : this(
        activity = activity,
        enabled = false,
        step = step
    )

    /**
     * Fallback per step: step 0 skips to the name check (step 4), step 1 restarts the server
     * connection check, step 3 opens the main activity, step 4 goes on to onboarding (step 3);
     * step 2 and any other value do nothing.
     */
    override fun reset() {
        when (step) {
            0 -> activity.launchRetryJob(StartupFlow(activity, 4))
            1 -> activity.lifecycleScope.launch { activity.serverConnectionCheckJob() }
            3 -> activity.openMainActivity(false)
            4 -> activity.launchRetryJob(StartupFlow(activity, 3))
        }
    }

    override suspend fun execute() {
        when (step) {
            0 -> {
                // Fetch the state of the upload consent
                val consentStates =
                    withContext(Dispatchers.IO) {
                        // The consent lookup runs on the IO dispatcher and asks only for the
                        // upload consent type.
                        optionalConsents(listOf(ConsentTypeId.DI_CONNECT_UPLOAD), enabled)
                    }
                val uploadConsent = consentStates[ConsentTypeId.DI_CONNECT_UPLOAD]
                // With no upload entry the step gives up through reset(), which for step 0 queues
                // step 4.
                if (uploadConsent == null) {
                    reset()
                    return
                }

                val status = uploadConsent.state
                // Delete statuses with ordinal 2, 3 or 4 block the upload consent
                val isBlockedByGDPRDelete =
                    if (status != null
                        && !status.isUserOptIn
                        && status.sourceType != ConsentSourceType.CONNECT_PRIVACY
                    ) {
                        // Only a state that is not opted in by the user and not sourced from
                        // CONNECT_PRIVACY is checked; for example a deleteStatus with ordinal 3
                        // then marks the consent blocked, while ordinal 0 does not.
                        val ordinal = status.deleteStatus.ordinal
                        ordinal == 2 || ordinal == 3 || ordinal == 4
                    } else {
                        false
                    }

                // Null device ids count as not paired.
                val device = PairedDeviceManager.getDeviceIds()
                val isDevicePaired = device != null && device.isPaired()

                val consentTypeId = ConsentTypeId.DI_CONNECT_UPLOAD
                val rule = ConsentStateMap.consentStates[consentTypeId]
                // The rule's isRequired decides whether the upload opt-in may be asked at startup;
                // a missing rule logs a warning and turns the opt-in off.
                val isShownOnStartup = if (rule != null) {
                    rule.isRequired()
                } else {
                    AppLogger.warn2("ConsentRuleManager", "No $consentTypeId rule", null)
                    false
                }
                // Delete statuses with ordinal 0 or 7 still allow asking for the opt-in
                val needsUploadOptIn = if (isShownOnStartup) {
                    val state = uploadConsent.state
                    if (state != null) {
                        val ordinal = state.deleteStatus.ordinal
                        ordinal == 0 || ordinal == 7
                    } else {
                        false
                    }
                } else {
                    false
                }

                when {
                    // The when branches are tested in order, so the blocked case wins over the
                    // paired opt-in case; 1009 is used both as the request code and as the
                    // intent's nextActivityRequestCodeSerializable argument.
                    isBlockedByGDPRDelete -> {
                        activity.startActivityForResult(
                            SettingsBridge.createUploadConsentIntent(
                                activity,
                                consentTypeId,
                                true,
                                nextActivityRequestCodeSerializable = 1009
                            ),
                            1009
                        )
                    }

                    // The opt-in screen opens only when a device is paired and the delete status
                    // still allows asking, returning under request code 1010; every other case
                    // moves on to the name check in step 4.
                    isDevicePaired && needsUploadOptIn -> {
                        activity.startActivityForResult(
                            SettingsBridge.createUploadConsentIntent(
                                activity,
                                consentTypeId,
                                true
                            ),
                            1010
                        )
                    }

                    else -> activity.launchRetryJob(
                        StartupFlow(
                            activity,
                            4
                        )
                    )
                }
            }

            // Only connect consent types whose rule reports granted are requested; types without a
            // rule are logged and dropped.
            1 -> {
                // Fetch the states of all enabled consent types
                @Suppress("UNCHECKED_CAST")
                val consentTypes = (ConnectConsentTypes.connectTypes as List<ConsentTypeId>).filter { consentTypeId ->
                    val rule = ConsentStateMap.consentStates[consentTypeId]
                    if (rule != null) {
                        rule.isGranted()
                    } else {
                        AppLogger.warn2("ConsentRuleManager", "No $consentTypeId rule", null)
                        false
                    }
                }
                // The lookup runs on the IO dispatcher, and each entry of the result may be null
                // or lack state or content.
                val result =
                    withContext(Dispatchers.IO) {
                        optionalConsents(consentTypes, enabled)
                    }

                // filter out consentTypeIds that are not UI consentTypeIds
                // and collect the consents that still have to be shown
                val optionalConsentInfos = result.entries.mapNotNull { entry ->
                    if (PrivacyConsentTypes.privacyTypes.contains(entry.key)) {
                        // Entries whose key is not a privacy type were already turned into null
                        // above, so only privacy consents can reach the list.
                        val consentTypeId = entry.key
                        val rule = ConsentStateMap.consentStates[consentTypeId]
                        val isOnboardingConsentEnabled = if (rule != null) {
                            rule.isRequired()
                        } else {
                            AppLogger.warn2("ConsentRuleManager", "No $consentTypeId rule", null)
                            false
                        }
                        // An entry becomes ConsentData only when state and content are both
                        // present and the rule reports required; for example a privacy type with
                        // state but null content is dropped.
                        val state = entry.value?.state
                        if (state != null) {
                            val content = entry.value?.content
                            if (content != null && isOnboardingConsentEnabled) {
                                ConsentData(state, content)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }

                // no consent left to show
                if (optionalConsentInfos.isEmpty()) {
                    // Nothing left to show, so the flow continues with the upload consent check in
                    // step 0.
                    activity.launchRetryJob(
                        StartupFlow(
                            activity,
                            false,
                            0
                        )
                    )
                } else {
                    // The remaining consents go to PrivacyConsentActivity as a parcelable list
                    // under consentsKey, and its result returns with request code 1001.
                    val intent = Intent(activity, PrivacyConsentActivity::class.java)
                    intent.putParcelableArrayListExtra("consentsKey", ArrayList(optionalConsentInfos))
                    activity.startActivityForResult(intent, 1001)
                }
            }

            2 -> {
                val deepLinkDevice = PairDeepLinkParser.lastDeepLinkDevice
                if (deepLinkDevice != null) {
                    // The pending device is cleared before the pairing job starts, so a later run
                    // of step 2 does not pair it again unless a new deep link sets it.
                    PairDeepLinkParser.lastDeepLinkDevice = null
                    activity.lifecycleScope.launch { activity.blePairDeepLinkJob(deepLinkDevice) }
                } else {
                    activity.openMainActivity(false)
                }
            }

            3 -> {
                // Onboarding is needed only while the preference holds true; an unset value (as
                // after markOnboardingComplete) or any other value skips to step 2.
                if (PreferencesUtil.getBooleanPreference("needsOnboarding", true) != true) {
                    activity.launchRetryJob(StartupFlow(activity, 2))
                    return
                }
                // Configuration can skip onboarding even while the preference still asks for it;
                // the main activity then opens with true instead of the false used by the other
                // paths.
                if (StartupConfig.skipsOnboarding()) {
                    activity.openMainActivity(true)
                    return
                }
                val context = AppHelpers.getAppContext()
                // The onboarding result comes back with request code 1004.
                val intent = OnboardingIntentFactory.createOnboardingIntent(context, StartupActivity.onboardingNetworkHandler, false)
                activity.startActivityForResult(intent, 1004)
            }

            else -> {
                // With no social profile load started (the name was already validated) there is no
                // name to check, so the flow goes on to onboarding at step 3.
                if (SharedScopeHolder.state.value == null) {
                    activity.launchRetryJob(
                        StartupFlow(
                            activity,
                            3
                        )
                    )
                    return
                }
                // Suspends until the shared profile load finishes; the result is cast to
                // SocialProfileResponse, so any other type would throw ClassCastException here.
                val socialProfile = SharedScopeHolder.ensureStarted().await() as SocialProfileResponse
                // Only an explicit true approval continues to step 3; false or null sends the user
                // to SetFullNameActivity through setFullNameLauncher.
                if (socialProfile.dto.nameApproved == true) {
                    activity.launchRetryJob(
                        StartupFlow(
                            activity,
                            3
                        )
                    )
                } else {
                    val intent = Intent(activity, SetFullNameActivity::class.java)
                    activity.setFullNameLauncher.launch(intent)
                }
            }
        }
    }
}
