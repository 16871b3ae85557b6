/*
 * Shows the screen where the user picks one usual sleep time and wake time, holding both picks as
 * Compose state that the content view edits directly. onCreate must run first, since it sets that
 * state for each field from the saved instance state, then the step's existing sleep, then a
 * default. buildConfiguredSleep turns the state into a UserSleep in seconds of day, which is saved
 * on recreation and handed to the wizard when going back. The compose continue action clicks the
 * next button, so both routes reach the one listener.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.BundleCompat
import com.garmin.account.onboarding.networking.dtos.UserSleep
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.data.CompLocalTime
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.BaseSettingsFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import org.joda.time.LocalTime
import app.sleep.schedule.SleepWindowUtils
import theme.AppTheme
import timeutil.toSecondsOfDay
import app.clicks.DispatchingClickListener
import kotlin.time.Duration.Companion.seconds

class SingleSleepFragment : BaseSettingsFragment() {

    override fun navigateBack() {
        // Going back still passes the current picks to the wizard under the configuredSleep key.
        val configuredSleep = buildConfiguredSleep()
        applyStepData(
            mapOf("configuredSleep" to configuredSleep),
            WizardViewModel.WizardDirection.Backward
        )
    }

    data class DeviceInfo(
        val deviceName: String,
        val supportsCustomSchedule: Boolean,
    ) : Parcelable {

        /**
         * Writes the name and then the flag as 1 or 0, so whatever reads this must use the same
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(deviceName)
            dest.writeInt(if (supportsCustomSchedule) 1 else 0)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = DeviceInfoCreator()
        }
    }

    /**
     * Null when there are no arguments or no existingSleep entry.
     */
    private val existingSleepLazy: Lazy<UserSleep?> = lazy {
        arguments?.let { BundleCompat.getParcelable(it, "existingSleep", UserSleep::class.java) }
    }
    /**
     * Throws if arguments are missing or carry no deviceInfo entry, so the fragment must be
     * created with one, as SingleSleepStep does.
     */
    private val deviceInfoLazy: Lazy<DeviceInfo> = lazy {
        BundleCompat.getParcelable(requireArguments(), "deviceInfo", DeviceInfo::class.java)!!
    }

    val deviceInfo: DeviceInfo get() = deviceInfoLazy.value
    private val existingSleep: UserSleep? get() = existingSleepLazy.value

    /**
     * Set only in onCreate, so reading it earlier, including through buildConfiguredSleep, throws.
     */
    lateinit var mSleepTime: MutableState<CompLocalTime>
    lateinit var mWakeTime: MutableState<CompLocalTime>

    @Composable
    fun ContentView(
        sleepTime: MutableState<CompLocalTime>,
        wakeTime: MutableState<CompLocalTime>,
        deviceInfo: DeviceInfo,
        onContinueClicked: () -> Unit,
    ) = AppTheme {
        SingleSleepContent(deviceInfo, onContinueClicked, sleepTime, wakeTime)()
    }

    fun buildConfiguredSleep(): UserSleep {
        val sleepTimeSeconds = mSleepTime.value.localTime.toSecondsOfDay()
        val wakeTimeSeconds = mWakeTime.value.localTime.toSecondsOfDay()
        return UserSleep(
            sleepTime = sleepTimeSeconds,
            wakeTime = wakeTimeSeconds,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val configuredSleep: UserSleep? = if (savedInstanceState != null) {
            BundleCompat.getParcelable(
                savedInstanceState,
                "configuredSleep",
                UserSleep::class.java,
            )
        } else {
            null
        }

        // prefer restored config, then existing sleep, then default.
        val sleepTime = configuredSleep?.sleepTime?.let {
            LocalTime.fromMillisOfDay(it.toInt().seconds.inWholeMilliseconds)
        } ?: existingSleep?.sleepTime?.let {
            LocalTime.fromMillisOfDay(it.toInt().seconds.inWholeMilliseconds)
        } ?: SleepWindowUtils.defaultStartTime

        mSleepTime = mutableStateOf(CompLocalTime(sleepTime))

        val wakeTime = configuredSleep?.wakeTime?.let {
            LocalTime.fromMillisOfDay(it.toInt().seconds.inWholeMilliseconds)
        } ?: existingSleep?.wakeTime?.let {
            LocalTime.fromMillisOfDay(it.toInt().seconds.inWholeMilliseconds)
        } ?: SleepWindowUtils.defaultEndTime

        mWakeTime = mutableStateOf(CompLocalTime(wakeTime))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the user's current picks so that recreation restores them rather than the step's
        // existing sleep.
        outState.putParcelable("configuredSleep", buildConfiguredSleep())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            headerText.text = getString(R.string.settings_when_do_you_usually_sleep)
        }
        setComposeContent {
            ContentView(
                mSleepTime,
                mWakeTime,
                deviceInfo,
            ) {
                // Forwards the compose continue action to the next button, so both share its click
                // listener.
                binding?.nextButton?.performClick()
            }
        }
        binding?.apply {
            // Moves the wizard forward with the configured sleep.
            nextButton.setOnClickListener(DispatchingClickListener(this@SingleSleepFragment, 20))
        }
    }
}
