/*
 * Lets the user pick a bedtime and a wake time during onboarding, showing each one as a button
 * label and as a frame of an animation. onCreateView inflates the layout, checks each required
 * child view and stores them in _binding. onViewCreated then reads _binding, and onDestroyView
 * clears it. onViewCreated loads any saved answers from the activity-scoped OnboardingViewModel,
 * falls back to the companion defaults, and wires both buttons to SleepSettingsClickListener.
 * showTimePicker opens a dialog whose result goes to EditFormCallback, and animateSleepIcon maps
 * an hour of the day to a target animation frame and moves there.
 */
package com.garmin.account.onboarding.ui

import bindings.ViewBindingHolder

import app.certification.edit.EditFormCallback
import app.onboarding4.SleepSettingsClickListener

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.garmin.account.onboarding.R
import com.garmin.account.onboarding.models.SleepSettingStep


import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Instant

import picker.LimitedTimePickerDialog

class SleepSettingsFragment: Fragment() {

  /**
   * Set in onViewCreated from the activity's ViewModelProvider, so it is shared with other
   * fragments of that activity; reading it before then throws.
   */
  lateinit var mOnboardingViewModel: OnboardingViewModel
  /**
   * Non-null only between onCreateView and onDestroyView.
   */
  var _binding: ViewBindingHolder? = null

  /**
   * Both times are DateTime values in UTC; only hourOfDay and the "h:mm a" text are read from them
   * here.
   */
  var sleepTime: DateTime = defaultSleepTime
  var wakeTime: DateTime = defaultWakeTime

  companion object {
    /**
     * 79200 seconds after the epoch is 22:00 UTC on the epoch day, and 21600 below is 06:00 UTC;
     * only the time of day is used in this file.
     */
    val defaultSleepTime: DateTime = Instant.ofEpochSecond(79200L).toDateTime(DateTimeZone.UTC)
    val defaultWakeTime: DateTime = Instant.ofEpochSecond(21600L).toDateTime(DateTimeZone.UTC)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val root = inflater.inflate(R.layout.onboarding_settings_fragment_sleep, null, false)
    // Tracks which required child view is being looked up, for the error message
    var id = R.id.onboarding_sleep_title
    val titleText = ViewBindings.findChildViewById<TextView>(root, R.id.onboarding_sleep_title)
    if (titleText != null) {
      id = R.id.onboarding_sleep_animation
      val sleepAnimation = ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.onboarding_sleep_animation)
      if (sleepAnimation != null) {
        id = R.id.onboarding_sleep_label
        if (ViewBindings.findChildViewById<TextView>(root, R.id.onboarding_sleep_label) != null) {
          id = R.id.onboarding_sleep_time_button
          val sleepTimeButton = ViewBindings.findChildViewById<Button>(root, R.id.onboarding_sleep_time_button)
          if (sleepTimeButton != null) {
            id = R.id.onboarding_wake_label
            if (ViewBindings.findChildViewById<TextView>(root, R.id.onboarding_wake_label) != null) {
              id = R.id.onboarding_wake_animation
              val wakeAnimation = ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.onboarding_wake_animation)
              if (wakeAnimation != null) {
                id = R.id.onboarding_wake_title
                if (ViewBindings.findChildViewById<TextView>(root, R.id.onboarding_wake_title) != null) {
                  id = R.id.onboarding_wake_time_button
                  val wakeTimeButton = ViewBindings.findChildViewById<Button>(root, R.id.onboarding_wake_time_button)
                  if (wakeTimeButton != null) {
                    // Requires the layout's root element to be a LinearLayout, otherwise this cast
                    // throws ClassCastException.
                    val layout = root as LinearLayout
                    _binding = ViewBindingHolder(
                        layout,
                        titleText,
                        sleepAnimation,
                        sleepTimeButton,
                        wakeAnimation,
                        wakeTimeButton,
                        5
                    )
                    return layout
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached as soon as any lookup returns null, and id still holds that view's id; a missing
    // wake label, for example, reports onboarding_wake_label.
    val resourceName = root.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The _binding accesses in this file use ?. and so tolerate the null set here.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The arguments must carry a Parcelable under "SleepStepKey", or the fragment throws here;
    // step is not read again in this method.
    val step: SleepSettingStep = arguments?.getParcelable("SleepStepKey")
        ?: throw Exception("No SleepSettingStep passed into fragment.")

    mOnboardingViewModel = ViewModelProvider(this.requireActivity())[OnboardingViewModel::class.java]

    (_binding?.sleepAnimation as LottieAnimationView?)?.setAnimation(R.raw.lottie_night)
    (_binding?.wakeAnimation as LottieAnimationView?)?.setAnimation(R.raw.lottie_night)

    // A stored answer is used only if it is an Int of epoch seconds; any other type or a missing
    // key gives the default, e.g. 25200 becomes 07:00 UTC.
    sleepTime = (mOnboardingViewModel.stepAnswers.get("sleepTime") as? Int)
        ?.let { Instant.ofEpochSecond(it.toLong()).toDateTime(DateTimeZone.UTC) }
        ?: defaultSleepTime
    wakeTime = (mOnboardingViewModel.stepAnswers.get("wakeTime") as? Int)
        ?.let { Instant.ofEpochSecond(it.toLong()).toDateTime(DateTimeZone.UTC) }
        ?: defaultWakeTime

    // animate=false snaps straight to the frame for this hour with no transition.
    animateSleepIcon((_binding?.sleepAnimation as LottieAnimationView?)!!, sleepTime.hourOfDay, animate = false)
    _binding?.let {
      (it.titleText as TextView).text =
        requireContext().getString(R.string.when_do_you_go_to_bed, "Acme")
    }
    (_binding?.sleepTimeButton as Button?)?.text = sleepTime.toString("h:mm a")
    (_binding?.sleepTimeButton as Button?)?.setOnClickListener(SleepSettingsClickListener(this, 0))

    animateSleepIcon((_binding?.wakeAnimation as LottieAnimationView?)!!, wakeTime.hourOfDay, animate = false)
    (_binding?.wakeTimeButton as Button?)?.text = wakeTime.toString("h:mm a")
    (_binding?.wakeTimeButton as Button?)?.setOnClickListener(SleepSettingsClickListener(this, 1))
  }

  /**
   * The dialog starts at time and uses a 24-hour layout when the device setting asks for it; the
   * chosen value goes to EditFormCallback with the same view and animate flag.
   */
  fun showTimePicker(view: LottieAnimationView, time: DateTime, animate: Boolean) {
    LimitedTimePickerDialog(
        requireContext(),
        time,
        { EditFormCallback(this, view, animate, 4).invoke(it) },
        DateFormat.is24HourFormat(context)
    )
        .show()
  }

  fun animateSleepIcon(view: LottieAnimationView, hourOfDay: Int, animate: Boolean) {
    val earlyMorningHours = IntRange(4, 6)
    val dayHours = IntRange(7, 15)
    val eveningHours = IntRange(16, 21)
    // Hours 4–6 map to frame 0, 7–15 to 33 and 16–21 to 74; everything else (22–23 and 0–3) maps
    // to 121, so 22:00 gives 121 and 06:00 gives 0.
    val desiredFrame =
      when {
        earlyMorningHours.contains(hourOfDay) -> 0
        dayHours.contains(hourOfDay) -> 33
        eveningHours.contains(hourOfDay) -> 74
        else -> 121
      }
    val currentFrame = view.frame

    // Play backwards when the desired frame lies before the current one
    if (animate) {
      when {
        // With a negative speed Lottie plays from the max frame to the min frame, so the range is
        // passed low-to-high in both branches; moving from 121 to 33 sets 33..121 and plays
        // backwards.
        currentFrame > desiredFrame -> {
          // current frame -> desired frame, reversed
          view.setMinAndMaxFrame(desiredFrame, currentFrame)
          view.setSpeed(-1.0F)
          view.playAnimation()
        }
        else -> {
          // current frame -> desired frame
          view.setMinAndMaxFrame(currentFrame, desiredFrame)
          view.setSpeed(1.0F)
          view.playAnimation()
        }
      }
    } else {
      // jump straight to the desired frame
      view.setMinAndMaxFrame(desiredFrame, desiredFrame)
          .run {
            // The speed is reset to 1 because an earlier animated call may have left it at -1.
            view.setSpeed(1.0F)
            view.playAnimation()
          }
    }
  }
}
