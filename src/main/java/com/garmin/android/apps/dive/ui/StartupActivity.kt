/*
 * Drives app startup. On each resume it reads the account state and then either launches
 * startupTsb or, once per instance, runs signed-in setup and the location step. Steps are UiTask
 * objects launched in the lifecycle scope. Each screen they open reports back through
 * onActivityResult or a registered launcher callback, which picks the next StartupFlow stage from
 * the request and result codes. Retry screens receive a parcelable handler whose retry() redoes
 * the failed work, and the companion marks onboarding complete.
 */
package com.garmin.android.apps.dive.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.onboarding.OnboardingNetworkHandler
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupActivity
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupCategory
import com.garmin.android.apps.dive.ui.devicesetup.scanning.PairDeepLinkParser
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupActivity
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupCategory
import com.garmin.android.apps.dive.ui.onboarding.IServerRetryActivityHandler
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import app.binding.LayoutBinding
import app.binding.ProgressLoaderBinding
import app.dive.util3.AppLogger
import app.dive.util3.SsoUtil
import app.adapters.AppHelpers
import app.util3.AccountState as AuthStatus
import app.util3.AuthenticationHelper
import views.ViewVisibility as ViewUtils2
import app.profilesync.SharedScopeHolder
import app.preferences.PreferencesUtil
import app.tsb.TsbNavigator
import app.tsb.TsbConnectionManager
import app.tsb.TsbLaunchJob
import app.valmerel.DeviceSettingsUtil
import valmerel.passwordFieldCallback
import app.deeplink.TsbDeepLinkParser
import app.util7.singletonListOf
import consent2.ConnectConsentTypes
import consent2.ConsentFlags
import consent2.ConsentStateMap
import consent2.optionalConsents
import consent.repository.ConsentTypeId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.NoWhenBranchMatchedException

class StartupActivity : AppCompatActivity() {
    /**
     * Registered during construction, before the activity starts, as registerForActivityResult
     * requires. Results reach StartupResultCallback with 0, while the device setup launcher below
     * passes 1.
     */
    val mobileAuthLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        StartupResultCallback(this, 0)
    )
    /**
     * Launched by the pairing deep-link job and by the request 1004 wizard path.
     */
    val deviceSetupLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        StartupResultCallback(this, 1)
    )
    /**
     * The full-name screen (startup step 4) returns to the onboarding step (3), whatever its
     * result.
     */
    val setFullNameLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { launchRetryJob(StartupFlow(this, 3)) }
    /**
     * Guards the signed-in branch of onResume, so setup and the location step start once per
     * activity instance rather than on every return to the foreground.
     */
    var resumeHandled: Boolean = false
    /**
     * Assigned in onCreate; showLoadingAnimation reads it, so it must not run earlier.
     */
    lateinit var mBinding: LayoutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLogger.d("StartupActivity", "onCreate")

        this.mBinding = LayoutBinding.inflateImages(getLayoutInflater())
        setContentView(this.mBinding.getRoot())
    }

    // Runs the given startup step in this activity's lifecycle scope.
    fun launchRetryJob(task: UiTask) {
        // lifecycleScope cancels the job when the activity is destroyed, so a step still in
        // progress stops with it.
        lifecycleScope.launch { blockLaunchJob(task) }
    }

    /** Runs [action] once the signed-in setup has run, running that setup first if needed. */
    fun runAfterAuthorization(action: () -> Unit) {
        if (!DiveApp.initialized) {
            AppHelpers.initAfterSignIn()
        }
        action()
    }

    fun showLoadingAnimation() {
        // Hides the main content and shows the progress loader in its place; the 1004 path calls
        // this before opening the device setup wizard.
        ViewUtils2.setVisible(this.mBinding.first as View, false)
        ViewUtils2.setVisible((this.mBinding.second as ProgressLoaderBinding).secondary, true)
    }

    override fun onResume() {
        super.onResume()
        val authStatus: AuthStatus = AuthenticationHelper.evaluateAccountState(false)
        AppLogger.d("StartupActivity", "onResume: " + authStatus.name)
        // Branches on the enum ordinal. Ordinals 0 and 2 follow the same path, launching
        // startupTsb unless TsbNavigator.tsbChecked is already set. Ordinal 1 runs the signed-in
        // setup, and ordinal 3 does nothing.
        when (authStatus.ordinal) {
            0 -> {
                val onboardingAction = StartupLaunchAction(this, 1)
                // Once tsbChecked is set, for example by request 1000 returning result 1, later
                // resumes skip the launch.
                if (TsbNavigator.tsbChecked) {
                    return
                }
                lifecycleScope.launch { startupTsb(onboardingAction, this@StartupActivity) }
            }

            2 -> {
                val onboardingAction = StartupLaunchAction(this, 1)
                if (TsbNavigator.tsbChecked) {
                    return
                }
                lifecycleScope.launch { startupTsb(onboardingAction, this@StartupActivity) }
            }

            1 -> {
                if (!this.resumeHandled) {
                    this.resumeHandled = true
                    if (!DiveApp.initialized) {
                        AppHelpers.initAfterSignIn()
                    }

                    // A missing preference counts as not validated: the shared social profile load
                    // stores whether the name is approved.
                    if (PreferencesUtil.getBooleanPreference("SocialProfileDataManager_isFullNameValidated", true) != true) {
                        SharedScopeHolder.ensureStarted()
                    }
                    // With enabled false, the task updates the user country before running
                    // StartupFlow stage 1.
                    this.launchRetryJob(LocationRetryAction(this, false))
                    DeviceSettingsUtil.scope.launch { passwordFieldCallback() }
                }
            }

            3 -> {}
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request codes map to stages. 1001 restarts stage 0, 1002 reruns the location step
        // enabled, 1003 resumes stage 1 after the consent retry screen, and 1011 opens the main
        // screen on Home. Any unlisted code is ignored.
        when (requestCode) {
            1000 -> {
                // -1 is Activity.RESULT_OK. Signed-in setup runs only if the user is signed in,
                // and no further stage is launched from here.
                if (resultCode == -1) {
                    AppLogger.d("StartupActivity", "onActivityResult: Mobile Auth OK")
                    if (AuthenticationHelper.isUserSignedIn(false)) {
                        AppHelpers.initAfterSignIn()
                    }
                    return
                }

                // Result 1 opens TSB setup with the network info saved by the deep-link parser,
                // then clears that info so a later result cannot reuse it. Setting tsbChecked
                // stops onResume from launching startupTsb again.
                if (resultCode == 1) {
                    TsbNavigator.tsbChecked = true
                    val baseContext = getBaseContext()
                    val networkInfo = TsbDeepLinkParser.lastNetworkInfo
                    val state = WizardViewModel.WizardState()
                    val configuration = WizardConfiguration(
                        singletonListOf(TsbSetupCategory(networkInfo = networkInfo)), state
                    )
                    val intent = Intent(baseContext, TsbSetupActivity::class.java)
                    intent.putExtra("WizardActivityconfiguration", configuration)
                    intent.putExtra("fromQRKey", false)
                    intent.putExtra("networkInfoKey", networkInfo)
                    startActivity(intent)
                    TsbDeepLinkParser.lastNetworkInfo = null
                    return
                }

                // Any other result ends startup by finishing the activity.
                AppLogger.d("StartupActivity", "onActivityResult: Mobile Auth NOT OK")
                this.finish()
                return
            }
            1001 -> {
                this.launchRetryJob(StartupFlow(this, false, 0))
                return
            }
            1002 -> {
                // Enabled is true here, so execute skips its own country update and goes straight
                // to stage 1.
                this.launchRetryJob(LocationRetryAction(this, true))
                return
            }
            1003 -> {
                val job = StartupFlow(this, true, 1)
                this.launchRetryJob(job)
                return
            }
            1004 -> {
                // A pending pairing deep link takes precedence: startup moves to stage 2 whatever
                // the result code.
                if (PairDeepLinkParser.lastDeepLinkDevice != null) {
                    this.launchRetryJob(StartupFlow(this, 2))
                } else {
                    val func = StartupLaunchAction(this, 0)
                    // With no pending TSB network info, the result code decides. -1005 opens the
                    // main screen on Explore, -1004 runs the launch action, -1003 opens the device
                    // setup wizard, and any other code does nothing. With network info present,
                    // the launch action runs directly.
                    if (TsbDeepLinkParser.lastNetworkInfo == null) {
                        if (resultCode == -1005) {
                            this.openMainActivity(true)
                            return
                        }

                        if (resultCode == -1004) {
                            func.invoke()
                            return
                        }

                        if (resultCode != -1003) {
                            return
                        }

                        this.showLoadingAnimation()
                        val state = WizardViewModel.WizardState()
                        val configuration = WizardConfiguration(
                            singletonListOf(
                                DeviceSetupCategory(null)
                            ), state
                        )
                        // The wizard reports back through deviceSetupLauncher, not through this
                        // method.
                        val intent = BlockedByGDPRDeleteIntent(this, DeviceSetupActivity::class.java, true)
                        intent.putExtra("WizardActivityconfiguration", configuration)
                        deviceSetupLauncher.launch(intent)
                    } else {
                        func.invoke()
                        return
                    }

                    return
                }

                return
            }
            1011 -> {
                this.openMainActivity(false)
                return
            }
            1009, 1010 -> {
                // RESULT_OK moves on to stage 4, the full-name step whose launcher returns to
                // stage 3. RESULT_CANCELED (0) restarts stage 0 with the flag set, and other codes
                // are ignored.
                if (resultCode == -1) {
                    val job = StartupFlow(this, 4)
                    this.launchRetryJob(job)
                    return
                }

                if (resultCode == 0) {
                    AppLogger.d("StartupActivity", "onActivityResult: Did not confirm revoked consent. Try again.")
                    val job = StartupFlow(this, true, 0)
                    this.launchRetryJob(job)
                    return
                }

                return
            }
        }
    }

    /**
     * Starts MainActivity in a fresh task that replaces the current one, showing Explore when
     * showExplore is true and Home otherwise, then marks onboarding complete.
     */
    fun openMainActivity(showExplore: Boolean) {
        val tab: MainActivity.Tab? = if (showExplore) MainActivity.Tab.Explore else null
        val context = AppHelpers.getAppContext()
        val intent = Intent(context, MainActivity::class.java)
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        // The tab travels as its enum ordinal, so reordering MainActivity.Tab would change which
        // tab opens.
        intent.putExtra("DefaultTabKey", (tab ?: MainActivity.Tab.Home).ordinal)
        intent.putExtra("PassedPelsaLinKey", null as Parcelable?)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
        markOnboardingComplete()
    }

    /**
     * Handler for the location step's retry screen; retry() refreshes the user country. It holds
     * no state, so parcelling writes one int that LocationRetryHandlerCreator reads and drops.
     */
    class LocationRetryHandler : Parcelable, IServerRetryActivityHandler {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override suspend fun retry() {
            SsoUtil.updateUserCountry()
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StartupActivity.LocationRetryHandler> = LocationRetryHandlerCreator()
        }
    }

    /**
     * Handler for the consent retry screen. retry() gathers the connect consent types whose rule
     * reports them granted and submits that list through optionalConsents on the IO dispatcher.
     */
    class ConsentRetryHandler : Parcelable, IServerRetryActivityHandler {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override suspend fun retry() {
            @Suppress("UNCHECKED_CAST")
            val consentTypes = ConnectConsentTypes.connectTypes as List<ConsentTypeId>
            val grantedTypes = ArrayList<ConsentTypeId>()

            // Keep only the consent types whose rule reports them as granted.
            for (consentTypeId in consentTypes) {
                val granted: Boolean
                // A type with no rule is logged and counted as not granted, so it is left out of
                // the submitted list.
                val consentFlags: ConsentFlags? = ConsentStateMap.consentStates[consentTypeId]
                if (consentFlags != null) {
                    granted = consentFlags.isGranted()
                } else {
                    AppLogger.warn2(
                        "ConsentRuleManager",
                        "No " + consentTypeId + " rule", null
                    )
                    granted = false
                }
                if (granted) {
                    grantedTypes.add(consentTypeId)
                }
            }
            // The call is made even when the list is empty.
            withContext(Dispatchers.IO) { optionalConsents(grantedTypes, false) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StartupActivity.ConsentRetryHandler> = ConsentRetryHandlerCreator()
        }
    }

    companion object {
        /**
         * A single handler held by the companion, shared by every StartupActivity instance for as
         * long as the class stays loaded.
         */
        val onboardingNetworkHandler: OnboardingNetworkHandler = OnboardingNetworkHandler()

        @JvmStatic
        fun markOnboardingComplete() {
            PreferencesUtil.removePreference("needsOnboarding", true)
            PreferencesUtil.removePreference("hasCreatedAccount", true)
            // The connected TSB is read before launching, so the job receives the value current at
            // the moment onboarding is marked complete.
            val connectedTsb: Tsb? = TsbConnectionManager.connectedTsbState.value
            // GlobalScope is not tied to this activity, so the job keeps running after the
            // activity is gone, as happens right after openMainActivity.
            GlobalScope.launch { TsbLaunchJob(connectedTsb)() }
        }
    }
}
