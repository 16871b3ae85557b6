/*
 * Edits one custom sleep window inside the setup wizard. The window being edited and the set of
 * other windows arrive through the fragment arguments. The window's sleep time, wake time and day
 * selection are held in Compose state that onCreate creates. onViewCreated wires that state into
 * the Compose content and the toolbar, and a snapshot flow rebuilds the window on each state
 * change so the next button is enabled only while at least one day is chosen. buildWindow turns
 * the current state back into a window for the saved instance state, so that state must exist
 * before buildWindow is called.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep

import app.sleep.schedule.SleepWindowClickListener
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.common.compose.components.SelectedAppearance
import com.garmin.android.apps.dive.ui.common.compose.data.CompLocalTime
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.BaseSettingsFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.apps.dive.util.DayOfWeek
import app.ui.compose.ChartScaffold
import app.sleep.schedule.SleepScheduleContentLambda
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.sleep.schedule.SleepWindowUtils.buildDayAppearanceMap
import views.ViewVisibility

class CustomSleepScheduleFragment : BaseSettingsFragment() {
    /**
     * Read lazily from the arguments on first use, and a missing entry throws. The arguments must
     * therefore be set before anything reads this, as the step's fragment getter does.
     */
    val otherWindows: CustomSleepWindows
            by lazy {
                arguments?.let { BundleCompat.getParcelable(it, kOtherWindowsKey, CustomSleepWindows::class.java) } ?:
                        throw IllegalStateException("Other windows must be provided")
            }
    /**
     * Created in onCreate and shared with the Compose content, which edits them. Reading them
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var mSleepTimeForThisWindow: MutableState<CompLocalTime>
    lateinit var mWakeTimeForThisWindow: MutableState<CompLocalTime>
    /**
     * Maps each day to an appearance, and only days whose appearance is Standard count as chosen
     * for this window (see getSelectedDays).
     */
    lateinit var mAllSelectedDays: MutableState<Map<DayOfWeek, SelectedAppearance>>

    override fun navigateBack() {
        applyStepData(direction = WizardViewModel.WizardDirection.Backward)
    }

    @Composable
    fun ContentView(
            firstDayOfWeek: DayOfWeek,
            sleepTime: MutableState<CompLocalTime>,
            wakeTime: MutableState<CompLocalTime>,
            selectedDays: MutableState<Map<DayOfWeek, SelectedAppearance>>
    ) {
        ChartScaffold.Scaffold {
            SleepScheduleContentLambda(this, firstDayOfWeek, sleepTime, wakeTime, selectedDays)()
        }
    }

    /**
     * Takes a snapshot of the current edits. The id comes from the constructor default, so each
     * call yields a window with a fresh random id.
     */
    fun buildWindow(): CustomSleepWindow {
        val newSleepTime = mSleepTimeForThisWindow.value.localTime
        val newWakeTime = mWakeTimeForThisWindow.value.localTime
        val newDays = getSelectedDays()
        return CustomSleepWindow(newSleepTime, newWakeTime, newDays)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes precedence over the arguments, so edits made before a recreation are
        // kept. onSaveInstanceState writes to the same key.
        val thisWindow =
                savedInstanceState?.let { BundleCompat.getParcelable(it, kThisWindowKey, CustomSleepWindow::class.java) } ?:
                        arguments?.let { BundleCompat.getParcelable(it, kThisWindowKey, CustomSleepWindow::class.java) } ?:
                        throw IllegalStateException("Window must be provided")

        mSleepTimeForThisWindow = mutableStateOf(CompLocalTime(thisWindow.sleep))
        mWakeTimeForThisWindow = mutableStateOf(CompLocalTime(thisWindow.wake))

        val yesDays = otherWindows.alreadySetDays
        // Days of this window that no other window already covers
        val selectedDays = thisWindow.days.subtract(yesDays)

        // For example, if this window has Mon and Tue and the other windows cover Tue, then
        // yesDays is {Tue} and selectedDays is {Mon}.
        mAllSelectedDays =
                mutableStateOf(buildDayAppearanceMap(true, yesDays, selectedDays))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(kThisWindowKey, buildWindow())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title depends on whether any other window already covers at least one day.
        binding?.let { binding ->
            binding.toolbar.setText(getString(
                    if (otherWindows.alreadySetDays.isEmpty())
                        R.string.sleep_day_duration_schedule_title
                    else R.string.sleep_single_day_schedule_title
            ))
            binding.toolbar.setNavIcon(ActionBarHomeType.Back)
            binding.toolbar.setNavigationOnClickListener { navigateBack() }
        }

        setComposeContent {
            ContentView(
                    firstDayOfWeek = otherWindows.firstDayOfWeek,
                    sleepTime = mSleepTimeForThisWindow,
                    wakeTime = mWakeTimeForThisWindow,
                    selectedDays = mAllSelectedDays
            )
        }
        binding?.nextButton?.setOnClickListener(SleepWindowClickListener(this, 0))
        binding?.loadingView?.let { ViewVisibility.setVisible(it, false) }
        // Keeps the next button in step with the edited window
        snapshotFlow { buildWindow() }
                .onEach { window -> binding?.nextButton?.isEnabled = window.days.isNotEmpty() }
                .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * A day counts only when its appearance is Standard. An empty result disables the next button
     * through the snapshot flow.
     */
    fun getSelectedDays(): Set<DayOfWeek> {
        val filterValues =
                mAllSelectedDays.value.filterValues { it == SelectedAppearance.Standard }
        return filterValues.keys.toSet()
    }

    companion object {
        private const val kOtherWindowsKey = "mOtherWindowsKey"
        private const val kThisWindowKey = "mThisWindowKey"
    }
}
