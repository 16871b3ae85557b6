/*
 * Presents a three-choice rating screen and hands the chosen option to FeedbackResponseActivity.
 * onCreate binds the views, fills the prompt with the app name, wires a listener to each option
 * layout and click actions to the two buttons, then calls selectOption(null) to draw every icon
 * unselected. A non-null selection logs an analytics event and starts the response screen for a
 * result under requestCode. An OK result for that code finishes this activity; any other return
 * leaves it open, and onResume clears the selection.
 */
package com.garmin.android.apps.dive.ui.feedbackloop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import analytics.AnalyticEvent
import analytics.AnalyticsParameter
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.databinding.ActivityFeedbackBinding
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.feedbackloop.FeedbackAnalyticUtil.FeedbackAnalyticAttribute
import com.garmin.android.apps.dive.ui.feedbackloop.FeedbackAnalyticUtil.FeedbackOption
import com.garmin.android.apps.dive.util.RequestCodeGenerator
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager.Destination
import app.feedback.FeedbackClickListener
import app.feedback.FeedbackDismissAction
import views.setClickAction

class FeedbackActivity : BaseActivity() {
    /**
     * Drives which of the three icons is drawn selected; null means none is.
     */
    private var selectedOption: FeedbackOption? = null
    /**
     * This value is kept across recreation through the saved state, so onActivityResult reacts
     * only to the response screen started here.
     */
    private var requestCode = RequestCodeGenerator.nextRequestCode()

    private lateinit var mBinding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a saved state the value generated at construction is kept; after recreation the
        // saved one replaces it, falling back to the current value if the key is absent.
        savedInstanceState?.let { requestCode = it.getInt("FeedbackRequestCodeKey", requestCode) }
        val view = setContentLayout(R.layout.activity_feedback, ActionBarHomeType.None, false)

        // Bind the layout's views; the first missing one fails with its resource name
        var missingId = R.id.feedback_action_button
        // missingId is moved forward before each lookup, so on any null it names exactly the view
        // that failed; for example, if the options layout is missing, missingId still holds
        // feedback_options_layout when control falls through to the throw.
        val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.feedback_action_button)
        if (actionButton != null) {
            missingId = R.id.feedback_options_layout
            val optionsLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.feedback_options_layout)
            if (optionsLayout != null) {
                missingId = R.id.feedback_prompt
                val prompt = ViewBindings.findChildViewById<TextView>(view, R.id.feedback_prompt)
                if (prompt != null) {
                    missingId = R.id.feedback_great_image
                    val greatImage = ViewBindings.findChildViewById<ImageView>(view, R.id.feedback_great_image)
                    if (greatImage != null) {
                        missingId = R.id.feedback_great_layout
                        val greatLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.feedback_great_layout)
                        if (greatLayout != null) {
                            missingId = R.id.feedback_ok_image
                            val okImage = ViewBindings.findChildViewById<ImageView>(view, R.id.feedback_ok_image)
                            if (okImage != null) {
                                missingId = R.id.feedback_ok_layout
                                val okLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.feedback_ok_layout)
                                if (okLayout != null) {
                                    missingId = R.id.feedback_bad_image
                                    val badImage = ViewBindings.findChildViewById<ImageView>(view, R.id.feedback_bad_image)
                                    if (badImage != null) {
                                        missingId = R.id.feedback_bad_layout
                                        val badLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.feedback_bad_layout)
                                        if (badLayout != null) {
                                            missingId = R.id.feedback_secondary_button
                                            val secondaryButton = ViewBindings.findChildViewById<Button>(view, R.id.feedback_secondary_button)
                                            if (secondaryButton != null) {
                                                // Reached only once all ten views were found; the
                                                // cast requires the layout root to be a
                                                // ConstraintLayout.
                                                this.mBinding = ActivityFeedbackBinding(
                                                    view as ConstraintLayout, actionButton, optionsLayout, prompt, greatImage,
                                                    greatLayout, okImage, okLayout, badImage, badLayout, secondaryButton
                                                )

                                                val template = getString(R.string.dive24_future_rating_feedback_prompt)
                                                // The template takes the app name as its format
                                                // argument.
                                                prompt.text = String.format(template, AppHelpers.getAppName())

                                                // Each option layout gets its own listener, told
                                                // apart by the integers 0, 1 and 2.
                                                this.mBinding.feedbackGreatLayout.setOnClickListener(FeedbackClickListener(this, 0))
                                                this.mBinding.feedbackOkLayout.setOnClickListener(FeedbackClickListener(this, 1))
                                                this.mBinding.feedbackBadLayout.setOnClickListener(FeedbackClickListener(this, 2))

                                                // The secondary and action buttons are told apart by
                                                // the integers 0 and 1.
                                                this.mBinding.feedbackSecondaryButton.setClickAction(FeedbackDismissAction(this, 0))
                                                this.mBinding.feedbackActionButton.setClickAction(FeedbackDismissAction(this, 1))

                                                // With null, this only redraws the icons as
                                                // unselected and skips both the analytics event and
                                                // the launch of the next screen.
                                                selectOption(null)
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a failed lookup gets here; getResourceName turns the saved id into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("FeedbackRequestCodeKey", requestCode)
    }

    /**
     * Leaving out the call to super keeps the default handling from finishing the activity.
     */
    override fun onBackPressed() {
        /* Back presses are ignored on this screen */
    }

    override fun onResume() {
        super.onResume()
        // Clearing here means that coming back from the response screen without an OK result shows
        // all three icons unselected again.
        selectedOption = null
        updateIcons()
    }

    /**
     * Each image independently picks its selected drawable only when selectedOption matches its
     * option; with selectedOption = Ok, the great and bad images get unselected drawables and the
     * ok image gets the selected one, and with null all three are unselected.
     */
    fun updateIcons() {
        val great = if (selectedOption == FeedbackOption.Great) R.drawable.ic_selected_great_rating else R.drawable.ic_unselected_great_rating
        mBinding.feedbackGreatImage.setImageDrawable(ContextCompat.getDrawable(this, great))

        val ok = if (selectedOption == FeedbackOption.Ok) R.drawable.ic_selected_ok_rating else R.drawable.ic_unselected_ok_rating
        mBinding.feedbackOkImage.setImageDrawable(ContextCompat.getDrawable(this, ok))

        val bad = if (selectedOption == FeedbackOption.Bad) R.drawable.ic_selected_bad_rating else R.drawable.ic_unselected_bad_rating
        mBinding.feedbackBadImage.setImageDrawable(ContextCompat.getDrawable(this, bad))
    }

    fun selectOption(option: FeedbackOption?) {
        // The field is set before updateIcons runs, because updateIcons reads it.
        selectedOption = option /* used to update the buttons */
        updateIcons()

        selectedOption?.let {
            // An enum's toString is its name, so the event carries values such as "Great" or
            // "Bad".
            val selectedValue = it.toString()
            val parameters = listOf(AnalyticsParameter(FeedbackAnalyticAttribute.ExperienceType.toString(), selectedValue))
            CommonHelpers.logAnalyticsEvent(AnalyticEvent("FeedbackLoop", parameters), Destination.Firebase)

            val nextIntent = Intent(this, FeedbackResponseActivity::class.java)
            // The ordinal (Great 0, Ok 1, Bad 2) is what FeedbackResponseActivity turns back into
            // an option with values()[ordinal].
            nextIntent.putExtra("FeedbackOptionKey", it.ordinal)
            // Launching under requestCode lets onActivityResult match this screen's reply.
            startActivityForResult(nextIntent, requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both the request code and RESULT_OK must match; a cancelled or foreign result keeps this
        // screen visible.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
}
