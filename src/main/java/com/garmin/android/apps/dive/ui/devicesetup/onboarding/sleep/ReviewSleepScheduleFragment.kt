package com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import app.sleep.schedule.ReviewSleepScheduleClickListener
import app.sleep.schedule.ReviewSleepScheduleLambda
import app.sleep.schedule.ReviewSleepScheduleListLambda
import app.sleep.schedule.WindowPaneContent
import app.valmerel.CallbackDispatcher
import app.binding.SettingsBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.BaseSettingsFragment
import com.garmin.android.apps.dive.util.DayOfWeek

/**
 * Review step of the sleep schedule: lists the sleep windows, opens the edit sheet for a tapped
 * window and moves on with the whole schedule. The step passes the windows under
 * "mSleepWindowsKey" and the confirming flag under "mIsConfirmingExisting".
 */
class ReviewSleepScheduleFragment : BaseSettingsFragment() {
    lateinit var mAllWindows: MutableState<CustomSleepWindows>
    lateinit var mIsConfirmingExistingConfig: MutableState<Boolean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val windows = arguments?.let {
            BundleCompat.getParcelable(it, "mSleepWindowsKey", CustomSleepWindows::class.java)
        } ?: throw IllegalStateException("Windows must be provided")
        mAllWindows = mutableStateOf(windows)
        mIsConfirmingExistingConfig = mutableStateOf(arguments?.getBoolean("mIsConfirmingExisting") ?: false)
        // The edit sheet sends the edited schedule back under its own tag.
        childFragmentManager.setFragmentResultListener(
            "EditSleepScheduleSheetFragment",
            this,
            CallbackDispatcher(this, 15),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withToolbar {
            setNavIcon(ActionBarHomeType.Back)
            setNavigationOnClickListener(ReviewSleepScheduleClickListener(this@ReviewSleepScheduleFragment, 0))
        }
        (bindingObserver.binding as SettingsBinding?)?.saveButton?.setOnClickListener(ReviewSleepScheduleClickListener(this, 1))
        setComposeContent {
            sleepScheduleContent(mAllWindows, mIsConfirmingExistingConfig, ReviewSleepScheduleLambda(this, 1))
        }
        submitSchedule(ReviewSleepScheduleLambda(this, 0))
    }

    /**
     * Shows the current schedule's state in the toolbar text.
     */
    fun submitSchedule(updateToolbar: (Any?) -> Unit) {
        withToolbar { updateToolbar(this) }
    }

    @Composable
    fun sleepScheduleContent(
        windows: MutableState<CustomSleepWindows>,
        confirming: MutableState<Boolean>,
        onWindowSelected: (Any?) -> Unit,
    ) {
        ReviewSleepScheduleListLambda(windows, confirming, this, onWindowSelected)()
    }

    /**
     * One sleep window: its bed and wake times, its days, and the edit label. A tap runs onClick.
     */
    @Composable
    fun windowPane(
        modifier: Modifier,
        window: CustomSleepWindow,
        firstDayOfWeek: DayOfWeek,
        onClick: () -> Unit,
    ) {
        val timeFormat = DateFormat.getTimeFormat(LocalContext.current)
        // The days are listed in week order, starting at the schedule's first day.
        val weekDays = generateSequence(firstDayOfWeek) { it.nextDay }.take(DayOfWeek.values().size)
        Column(modifier = modifier.clickable(onClick = onClick)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                timeColumn(stringResource(R.string.bed_time), timeFormat.format(window.sleep.toDateTimeToday().toDate()))
                timeColumn(stringResource(R.string.wake_up_time), timeFormat.format(window.wake.toDateTimeToday().toDate()))
            }
            Text(
                text = weekDays.filter { it in window.days }.joinToString { it.shortDisplayName },
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            WindowPaneContent(16f).invoke(currentComposer, 0)
        }
    }

    @Composable
    fun timeColumn(label: String, time: String) {
        Column {
            Text(text = label)
            Text(text = time)
        }
    }
}
