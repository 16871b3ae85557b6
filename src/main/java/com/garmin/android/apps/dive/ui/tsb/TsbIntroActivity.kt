/*
 * Shows the TSB introduction from a Tsb passed in the launching intent, binds its layout by hand
 * and fills the text views with formatted strings naming the device. A TSBIntroViewModel built
 * from that Tsb holds the response state. The activity collects that state and hands each value to
 * TsbIntroStateHandler, while the next button launches TsbIntroLoadingCheck. When the Tsb needs a
 * calibration update, a TsbIntroLoadingFinisher coroutine runs in the view model's scope. Resume
 * and back update TsbNavigator's startup flags, and back signs the user out when nobody is signed
 * in.
 */
package com.garmin.android.apps.dive.ui.tsb

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import app.dive.util3.AppLogger
import databinding.TsbIntroBinding
import kotlinx.coroutines.launch
import app.tsb.TsbNavigator
import tsb.TsbIntroScrollListener
import tsb.TsbIntroViewModelFactory
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import views.setClickAction

/**
Activity that allows the user to opt-in to the TSB Feature and shows introduction.
 */
class TsbIntroActivity : BaseActivity() {

  lateinit var mBinding: TsbIntroBinding
  /**
   * requireNotNull throws IllegalArgumentException on first access if the intent lacks "TsbKey";
   * onCreate touches it through viewModel.
   */
  val introData: Tsb by lazy { requireNotNull(intent.getParcelableExtra<Tsb>("TsbKey")) }
  /**
   * The factory runs only when no view model exists yet, so after recreation the retained tsbData
   * is used rather than the intent's Tsb again.
   */
  val viewModel: TSBIntroViewModel by viewModels { TsbIntroViewModelFactory(introData) }

  val nextButton: Button
    get() = mBinding.tsbIntroNextButton

  val scrollView: ScrollView
    get() = mBinding.tsbIntroScrollView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val contentView = setContentLayout(R.layout.activity_tsb_intro)
    // Id of the first required view that is missing from the layout
    var missingId = R.id.tsb_intro_benefits
    // Each id is stored before its lookup, so on failure missingId names the view that was absent.
    // For example, a layout without tsb_intro_body stops at the second lookup with missingId set
    // to R.id.tsb_intro_body. The LinearLayout is only checked for presence.
    val binding: TsbIntroBinding? = run {
      val text1 = ViewBindings.findChildViewById<TextView>(contentView, missingId) ?: return@run null
      missingId = R.id.tsb_intro_body
      val text2 = ViewBindings.findChildViewById<TextView>(contentView, missingId) ?: return@run null
      missingId = R.id.tsb_intro_container
      ViewBindings.findChildViewById<LinearLayout>(contentView, missingId) ?: return@run null
      missingId = R.id.tsb_intro_content
      val text3 = ViewBindings.findChildViewById<TextView>(contentView, missingId) ?: return@run null
      missingId = R.id.tsb_intro_next_button
      val button = ViewBindings.findChildViewById<Button>(contentView, missingId) ?: return@run null
      missingId = R.id.tsb_intro_details
      val text4 = ViewBindings.findChildViewById<TextView>(contentView, missingId) ?: return@run null
      missingId = R.id.tsb_intro_scroll_view
      val scroll = ViewBindings.findChildViewById<ScrollView>(contentView, missingId) ?: return@run null
      missingId = R.id.tsb_intro_might_happen
      val text5 = ViewBindings.findChildViewById<TextView>(contentView, missingId) ?: return@run null
      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      TsbIntroBinding(contentView as ConstraintLayout, text1, text2, text3, button, text4, scroll, text5)
    }
    if (binding == null) {
      throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(missingId))
    }
    mBinding = binding

    val model = viewModel
    if (model.tsbData.needsCalibrationUpdate()) {
      val job = model.loadJob
      // The job lives in the view model, so a recreated activity reuses a running load instead of
      // starting a second one.
      if (job == null || !job.isActive) {
        model.loadJob = model.viewModelScope.launch(block = TsbIntroLoadingFinisher(model))
      }
    }

    val introActivityScrollViewText = getString(R.string.tsb_introduction_page_title)
    scrollView.setOnScrollChangeListener(TsbIntroScrollListener(this))
    title = getString(R.string.intro_title)

    // "Descent S1" fills the format placeholders; String.format uses the default locale.
    mBinding.bodyItem.text = String.format(getString(R.string.tsb_multiple_benefits_paragraph), "Descent S1")
    mBinding.benefitsItem.text = getString(R.string.benefit_one_title)
    mBinding.mightHappenItem.text = String.format(getString(R.string.tsb_might_happen_paragraph), "Descent S1")
    mBinding.contentItem.text = String.format(getString(R.string.intro_paragraphs), introActivityScrollViewText, "Descent S1")
    nextButton.text = getString(R.string.intro_pager_button_label_get_started)
    // Two formatted paragraphs separated by a blank line.
    val detailsText = String.format(getString(R.string.tsb_intro_details_first), "Descent S1", introActivityScrollViewText) +
      "\n\n" + String.format(getString(R.string.tsb_intro_details_second), "Descent S1")
    mBinding.detailsItem.text = detailsText
    // Each click launches a new coroutine in the activity's lifecycle scope, which is cancelled
    // when the activity is destroyed.
    nextButton.setClickAction { lifecycleScope.launch(block = TsbIntroLoadingCheck(viewModel)) }
    // Starts disabled; the scroll and layout listeners enable it once the text's end is visible.
    nextButton.isEnabled = false
    // Repeats the scroll check with zero offsets after every layout pass, so the button state does
    // not depend on the user scrolling.
    scrollView.viewTreeObserver.addOnGlobalLayoutListener {
      TsbIntroScrollListener(this).onScrollChange(scrollView, 0, 0, 0, 0)
    }
    lifecycleScope.launch {
      // A StateFlow emits its current value first and skips repeated equal values; collection
      // lasts until the activity is destroyed.
      viewModel.responseState.collect { TsbIntroStateHandler(this@TsbIntroActivity)(it) }
    }
  }

  override fun onBackPressed() {
    val isSignedOut = !AuthenticationHelper.isUserSignedIn(false)

    // When signed out, super is not called, so the activity is not finished here; it only clears
    // tsbChecked and signs out.
    if (isSignedOut) {
      TsbNavigator.tsbChecked = false
      AppLogger.debug("SSOUtil", "signOut")
      AuthenticationHelper.signOut()
    } else {
      // Cleared before the normal back handling; onResume sets it true again when an activity
      // resumes.
      TsbNavigator.startupDone = false
      super.onBackPressed()
    }
  }

  override fun onResume() {
    super.onResume()
    TsbNavigator.startupDone = true
  }
}
