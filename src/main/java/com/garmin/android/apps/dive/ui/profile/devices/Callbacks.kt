/*
 * Runs one zero-argument action, picked by an integer kind, against a single stored target object,
 * so one class can stand in for many small lambdas. Each branch casts the target to the type its
 * kind expects. It then either does a side effect, such as dismissing, finishing, navigating or
 * refreshing, or builds and returns a value, such as an adapter, animator, toast, view model or
 * argument read from a bundle. Target and kind are fixed at construction, so every call on one
 * instance repeats the same branch.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import android.animation.ValueAnimator
import android.content.Intent
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavHostController
import app.background.CountryDetector
import app.binding.MixedLayoutBinding
import app.util7.listOfNotNullVarargs
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory
import com.garmin.android.apps.dive.ui.ciqAuth.ConnectIQOAuthActivity
import com.garmin.android.apps.dive.ui.common.map.MapType
import com.garmin.android.apps.dive.ui.devicesetup.troubleshooting.TroubleConnectingActivity
import com.garmin.android.apps.dive.ui.gear.edit.EditGearViewModel
import com.garmin.android.apps.dive.ui.gear.list.AssociatedGearListFragment
import com.garmin.android.apps.dive.ui.gear.list.GearListActivity
import com.garmin.android.apps.dive.ui.gear.list.GearListFragment
import com.garmin.android.apps.dive.ui.gear.list.GearTabType
import com.garmin.android.apps.dive.ui.home.onboarding.NorveFenFragment
import com.garmin.android.apps.dive.ui.home.onboarding.OnboardingCompleteLaterFragment
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment
import com.garmin.android.apps.dive.ui.logs.edit.location.EntryPointViewModel
import com.garmin.android.apps.dive.ui.logs.edit.location.LocationPointActivity
import com.garmin.android.apps.dive.ui.more.developer.BoundViewHolder
import com.garmin.android.apps.dive.ui.tsb.divers.TsbListAdapter
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbNoSignalHelpFragment
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbTransmitterDetailsFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import com.garmin.android.apps.dive.ui.wizard.WizardActivity
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.music.AdvancedMusicControlModule
import com.garmin.device.pairing.impl.gdi.reconnection.AbstractDeviceConnectionWorker
import com.garmin.ui.ProgressCircleView
import com.garmin.ui.ProgressImageView
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import app.dive.util3.AppLogger
import app.dive.util3.GearListRepository
import norvefen.OnboardingItemAdapter
import norvefen.OnboardingItemDiffCallback
import app.dive.lambdas.GoogleMapAdapter
import app.dive.lambdas.RegionFilter
import app.diagnostic.support.ScreenCallback
import app.fenvetix.edit.PhotoUploadHelper
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import picker.LimitedTimePickerDialog
import app.gear.list.GearListAdapter
import app.dive.sharing.MediaViewerCallbacks
import views.setVisible

/**
 * Zero-argument callbacks; [kind] selects which one runs against [target].
 */
class Callbacks(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : () -> Any {
    /**
     * Kinds 0 to 28 other than 7 each expect one target type, and a mismatched target throws ClassCastException
     * at the cast; any other kind throws IllegalArgumentException. Branches with no result of
     * their own return Unit, because invoke must return Any.
     */
    override fun invoke(): Any {
        // Kinds 2 and 7 have no branch of their own, so they reach the else branch and throw
        // IllegalArgumentException like any unknown kind.
        return when (kind) {
            0 -> {
                // The adapter's row delegate must itself be a DevicesActivity; any other delegate
                // type throws ClassCastException here.
                val activity = (target as DeviceAdapter).deviceRowDelegate as DevicesActivity
                activity.apply {
                    AppLogger.info("DevicesActivity", "Trouble connecting selected.")
                    startActivity(
                        Intent(
                            this, TroubleConnectingActivity::class.java
                        )
                    )
                }
                // The apply block evaluates to the activity, so Unit is returned explicitly to
                // keep the result free of the activity reference.
                Unit
            }
            1 -> {
                val source = target as TsbListAdapter
                // The adapter is refreshed with its own context, so no outside context is needed.
                source.refreshItems(source.context)
            }
            3 -> {
                val source = target as TsbNoSignalHelpFragment
                source.dismiss()
            }
            4 -> {
                val source = target as TsbTransmitterDetailsFragment
                source.dismiss()
            }
            5 -> {
                val source = target as AdvancedMusicControlModule
                source.executePlayCommand()
            }
            6 -> {
                val source = target as AbstractDeviceConnectionWorker
                source.initLibraries()
            }
            8 -> {
                val source = target as TsbRadarContainerView
                source.regroupDivers()
            }
            9 -> {
                val source = target as EditGearViewModel
                // Builds the helper for the gear media category and returns it without starting
                // any upload.
                PhotoUploadHelper(source, MediaServiceCategory.Gear, true)
            }
            10 -> {
                val source = target as AssociatedGearListFragment
                source.onAddGear()
            }
            11 -> {
                val source = target as GearListActivity
                // Both tabs must be GearListFragment instances; a tab of another type throws
                // ClassCastException before the list is built.
                source.let {
                    listOfNotNullVarargs(
                        it.firstTab as GearListFragment,
                        it.secondTab as GearListFragment
                    )
                }
            }
            12 -> {
                val source = target as GearListAdapter
                // With no click listener set, nothing happens and the branch still returns Unit.
                source.clickListener?.onAddGear()
                Unit
            }
            13 -> {
                val source = target as GearListFragment
                source.let {
                    // The stored int is an ordinal index into GearTabType, so a TypeKey of 0
                    // selects the first declared constant. Missing arguments throw
                    // NullPointerException at the double-bang, and an index past the last constant
                    // throws ArrayIndexOutOfBoundsException.
                    GearTabType.values()[it.arguments?.getInt("TypeKey")!!]
                }
            }
            14 -> {
                val source = target as ConnectIQOAuthActivity
                source.finish()
            }
            15 -> {
                val source = target as NorveFenFragment
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // this kind is only valid while the fragment has a context.
                source.requireContext().let { context ->
                    OnboardingItemAdapter(
                        context,
                        OnboardingItemDiffCallback()
                    )
                }
            }
            16 -> {
                val source = target as OnboardingCompleteLaterFragment
                // A null arguments bundle and a bundle without a DeviceKey parcelable both fall
                // through to error, which throws IllegalStateException.
                source.arguments?.let { arguments ->
                    BundleCompat.getParcelable(
                        arguments,
                        "DeviceKey",
                        DeviceRecord::class.java
                    )
                }
                    ?: error("Missing device id")
            }
            17 -> {
                val source = target as WizardActivity
                // The configuration travels as an intent extra; an activity started without it
                // fails at once with IllegalStateException instead of returning null.
                source.intent.getParcelableExtra<WizardConfiguration>("WizardActivityconfiguration")
                    ?: error("Activity must have a configuration")
            }
            18 -> {
                // The safe cast turns both a detached fragment and a host of another type into the
                // same IllegalStateException.
                val source = target as WizardFragment
                (source.activity as? WizardActivity)
                    ?: error("WizardFragment must be attached to WizardActivity")
            }
            19 -> {
                val source = target as GearListRepository
                source.refreshGearList()
            }
            20 -> {
                val source = target as BoundViewHolder
                // The child view must be a GoogleMapAdapter and the binding a MixedLayoutBinding
                // whose cache is a ProgressBar; any mismatch throws ClassCastException partway
                // through the block.
                source.apply {
                    (childView as GoogleMapAdapter)
                        .whenMapReady { ScreenCallback(MapType.MapTypeTerrain, 3).invoke(it) }
                    (childView as GoogleMapAdapter)
                        .setHeatmapVisible(CountryDetector.isOutsideAllowedRegion(RegionFilter()))
                    ((getBinding() as MixedLayoutBinding).cache as ProgressBar).setVisible(false)
                }
                Unit
            }
            21 -> {
                val source = target as ProgressCircleView
                // The animator runs from zero up to the view's current progress, for example 0 to
                // 0.75 when currentProgress is 0.75. It is returned unstarted, and this branch
                // sets no duration or listener.
                ValueAnimator.ofFloat(0f, source.currentProgress)
            }
            22 -> {
                val source = target as ProgressImageView
                // Same pattern as the circle view, but it reads the image view's progress
                // property.
                ValueAnimator.ofFloat(0f, source.progress)
            }
            23 -> {
                val source = target as EditFenveTixActivity
                // The companion function takes the activity as an argument rather than being
                // called on the instance.
                EditFenveTixActivity.discardChangesAndExit(source)
            }
            24 -> {
                val source = target as SelectAPelsaLinFragment
                source.dismiss()
            }
            25 -> {
                val source = target as NavHostController
                // Navigates by string route, so the NavHostController's graph must contain a
                // destination with exactly this route.
                source.navigate("PASSCODE_COMPLETE_ROUTE")
            }
            26 -> {
                val source = target as LimitedTimePickerDialog
                source.let {
                    // minTime and maxTime are read as seconds after today's local midnight; a
                    // minTime of 3600 gives 01:00 today and a maxTime of 79200 gives 22:00.
                    val min = DateTime.now().withTimeAtStartOfDay()
                        .plusSeconds(it.minTime)
                    val max = DateTime.now().withTimeAtStartOfDay()
                        .plusSeconds(it.maxTime)
                    // shortTime formats hours and minutes in the default locale's short style, so
                    // the same bounds may print differently per locale.
                    val timePrinter: DateTimeFormatter = DateTimeFormat.shortTime()
                    // The toast is only built and returned here; this branch never calls show on
                    // it.
                    Toast.makeText(
                        source.context,
                        String.format(
                            source.context.getString(R.string.limited_time_picker_tooltip_format),
                            timePrinter.print(min),
                            timePrinter.print(max)
                        ),
                        Toast.LENGTH_SHORT
                    )
                }
            }
            27 -> {
                val source = target as LocationPointActivity
                // ViewModelProviders scopes the view model to the activity, so repeated calls
                // return the same EntryPointViewModel instance while the activity lives, not a new
                // one each time.
                source.let { ViewModelProviders.of(it)[EntryPointViewModel::class.java] }
            }
            28 -> {
                val source = target as ImageViewerDialog<*>
                // The dialog is dismissed first. Then the target fragment, or the hosting activity
                // when there is no target fragment, is notified only if it implements
                // MediaViewerCallbacks; any other owner is skipped silently.
                source.dialog?.dismiss()
                (source.targetFragment ?: source.activity)
                    .let { it as? MediaViewerCallbacks }
                    .apply { this?.onDismiss() }
                Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
