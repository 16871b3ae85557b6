/*
 * Edits one sleep window in a sheet. The full window list and the window being edited come from
 * the arguments. onViewCreated turns that window into Compose state for sleep time, wake time and
 * day choices, and the composition hands this state to SleepSheetContent. onSaveInstanceState
 * stores the edited window under "mThisWindowKey", and onViewCreated reads that saved copy before
 * the argument, so edits survive recreation. The lateinit state fields are set only in
 * onViewCreated, so reading them before it runs throws.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.sleep.schedule.SleepSheetContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.os.BundleCompat

import app.sleep.schedule.SleepWindowUtils
import theme.AppTheme

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.DismissableSheetHostFragment
import com.garmin.android.apps.dive.ui.common.compose.components.SelectedAppearance
import com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialog
import com.garmin.android.apps.dive.ui.common.compose.data.CompLocalTime
import com.garmin.android.apps.dive.util.DayOfWeek

/**
 * Sheet for editing one sleep window. The arguments must hold the full window list under
 * "mAllWindowsKey" and this window under "mThisWindowKey".
 */
class EditSleepScheduleSheetFragment : DismissableSheetHostFragment() {
    // Arguments
    val windowsLazy: CustomSleepWindows by lazy {
        // Read once on first access. requireNotNull throws if the argument is missing or can't be
        // read as CustomSleepWindows.
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "mAllWindowsKey", CustomSleepWindows::class.java),
        )
    }
    val windowLazy: CustomSleepWindow by lazy {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "mThisWindowKey", CustomSleepWindow::class.java),
        )
    }

    // Values
    private lateinit var mSleepTimeForThisWindow: MutableState<CompLocalTime>
    private lateinit var mWakeTimeForThisWindow: MutableState<CompLocalTime>
    private lateinit var mAllSelectedDays: MutableState<Map<DayOfWeek, SelectedAppearance>>

    override fun createContentView(
        inflater: LayoutInflater,
        container: FrameLayout,
        savedInstanceState: Bundle?,
    ): View = ComposeView(ContextThemeWrapper(inflater.context, R.style.SimpleListSelectSheet)).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so the composition
        // does not outlive the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ContentView(
                week = DayOfWeek.Sunday,
                sleepTime = mSleepTimeForThisWindow,
                wakeTime = mWakeTimeForThisWindow,
                allSelectedDays = mAllSelectedDays,
            )
        }
    }

    @Composable
    fun ContentView(
        week: DayOfWeek,
        sleepTime: MutableState<CompLocalTime>,
        wakeTime: MutableState<CompLocalTime>,
        allSelectedDays: MutableState<Map<DayOfWeek, SelectedAppearance>>,
    ) {
        AppTheme {
            // The value SleepSheetContent returns is called directly with the current composer and
            // 0, so the sheet content is drawn inside this composition under AppTheme.
            SleepSheetContent(this, week, sleepTime, wakeTime, allSelectedDays)
                .invoke(currentComposer, 0)
        }
    }

    /**
     * Both dismissing and the confirm button set open to false. The dialog is drawn whenever this
     * is called, so the caller must check open before calling it.
     */
    @Composable
    fun ConflictDialog(open: MutableState<Boolean>) {
        StyledAlertDialog(
            onDismissRequest = remember(open) { { open.value = false } },
            title = stringResource(R.string.zzz_unable_to_save_title),
            body = stringResource(R.string.zzz_conflicts_batch_select_change_action),
            confirmButton = {
                TextButton(onClick = { open.value = false }) {
                    Text(stringResource(R.string.dialog_button_got_it))
                }
            },
        )
    }

    /**
     * Starts from the original argument window, not the saved-state copy, so the id and any other
     * fields stay as passed in. Only days whose appearance is SelectedAppearance.Standard count as
     * chosen. Throws if there are no arguments or no window under the key.
     */
    fun buildEditedWindow(): CustomSleepWindow {
        val originalWindow = arguments?.let {
            BundleCompat.getParcelable(it, "mThisWindowKey", CustomSleepWindow::class.java)
        } ?: throw IllegalStateException("Must have original window")
        return originalWindow.copy(
            sleep = mSleepTimeForThisWindow.value.localTime,
            wake = mWakeTimeForThisWindow.value.localTime,
            days = mAllSelectedDays.value.filterValues { it == SelectedAppearance.Standard }.keys.toSet(),
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Called before super and reads the lateinit state, so this needs onViewCreated to have
        // run first.
        outState.putParcelable(
            "mThisWindowKey",
            buildEditedWindow(),
        )

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A window saved by onSaveInstanceState wins over the argument, which keeps unsaved edits
        // across recreation.
        val window = savedInstanceState?.let {
            BundleCompat.getParcelable(it, "mThisWindowKey", CustomSleepWindow::class.java)
        } ?: windowLazy

        mSleepTimeForThisWindow = mutableStateOf(CompLocalTime(window.sleep))
        mWakeTimeForThisWindow = mutableStateOf(CompLocalTime(window.wake))

        // Days covered by the other windows can't be picked for this one
        val sleepWindows = windowsLazy
        // Drops this window by id, so its own days are not counted as taken by another window.
        val windows = sleepWindows.copy(
            windowList = sleepWindows.windowList.filter { it.id != window.id },
        )
        val alreadySetDays = windows.alreadySetDays
        // Example: other windows hold Mon and Tue, and this window has Tue and Wed. Mon and Tue go
        // in as daysInAnotherWindow, and only Wed stays selected.
        mAllSelectedDays = mutableStateOf(
            SleepWindowUtils.buildDayAppearanceMap(
                isEditingExistingWindow = false,
                daysInAnotherWindow = alreadySetDays,
                selectedDays = window.days.subtract(alreadySetDays),
            ),
        )
    }
}
