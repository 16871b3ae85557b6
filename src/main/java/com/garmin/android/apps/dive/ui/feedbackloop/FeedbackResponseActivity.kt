/*
 * Shows the follow-up screen for the feedback option chosen on FeedbackActivity. onCreate binds
 * the views, reads the option's ordinal from the intent, then picks a title, body text, subtext,
 * icon and action label for that option, hiding the primary button for Ok and Bad. The buttons and
 * the toolbar navigation are wired to integer-tagged helpers. finishWithResult returns RESULT_OK,
 * which FeedbackActivity takes as its cue to finish too.
 */
package com.garmin.android.apps.dive.ui.feedbackloop

import app.pelsalin.edit.ActionDispatcher
import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.databinding.ActivityFeedbackResponseBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.feedbackloop.FeedbackAnalyticUtil.FeedbackOption
import app.feedback.FeedbackProcessor
import app.feedback.FeedbackResponseDismissAction
import app.sessionhistory.DispatchingClickListener
import views.setClickAction
import views.setVisible

class FeedbackResponseActivity : BaseActivity() {
    /**
     * Assigned only after all eight views are found, so primaryActionButton and every other
     * mBinding access must come after that point in onCreate.
     */
    private lateinit var mBinding: ActivityFeedbackResponseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = setContentLayout(R.layout.activity_feedback_response, ActionBarHomeType.None, false)

        // Bind the layout's views; the first missing one fails with its resource name
        var missingId = R.id.feedback_response_action_button
        // As in FeedbackActivity, missingId tracks the view being looked up; if the toolbar alone
        // is missing, the error names feedback_response_toolbar.
        val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.feedback_response_action_button)
        if (actionButton != null) {
            missingId = R.id.feedback_response_primary_button
            val primaryButton = ViewBindings.findChildViewById<Button>(view, R.id.feedback_response_primary_button)
            if (primaryButton != null) {
                missingId = R.id.feedback_response_title
                val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.feedback_response_title)
                if (titleView != null) {
                    missingId = R.id.feedback_response_text
                    val textView = ViewBindings.findChildViewById<TextView>(view, R.id.feedback_response_text)
                    if (textView != null) {
                        missingId = R.id.feedback_response_secondary_button
                        val secondaryButton = ViewBindings.findChildViewById<Button>(view, R.id.feedback_response_secondary_button)
                        if (secondaryButton != null) {
                            missingId = R.id.feedback_response_subtext
                            val subtextView = ViewBindings.findChildViewById<TextView>(view, R.id.feedback_response_subtext)
                            if (subtextView != null) {
                                missingId = R.id.feedback_response_icon
                                val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.feedback_response_icon)
                                if (iconView != null) {
                                    missingId = R.id.feedback_response_toolbar
                                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.feedback_response_toolbar)
                                    if (toolbar != null) {
                                        // The cast requires the layout root to be a
                                        // ConstraintLayout.
                                        this.mBinding = ActivityFeedbackResponseBinding(
                                            view as ConstraintLayout, actionButton, primaryButton, titleView, textView,
                                            secondaryButton, subtextView, iconView, toolbar
                                        )

                                        // -1 is the default for an absent extra, so a launch
                                        // without FeedbackOptionKey throws here instead of picking
                                        // an option.
                                        val optionValue = intent.getIntExtra("FeedbackOptionKey", -1)
                                        if (optionValue == -1) throw Exception("Feedback option is null")

                                        // The extra must be a FeedbackOption ordinal: 1 decodes to
                                        // Ok, and any index outside 0..2 throws from the array
                                        // lookup.
                                        val option = FeedbackOption.values()[optionValue]
                                        // primaryActionButton reads through mBinding, which is
                                        // assigned just above; the primary and secondary buttons
                                        // are told apart by the integers 0 and 1.
                                        primaryActionButton.setClickAction(FeedbackResponseDismissAction(this, 0))
                                        mBinding.feedbackResponseSecondaryButton.setClickAction(FeedbackResponseDismissAction(this, 1))

                                        val dismissListener = DispatchingClickListener(this, 13)
                                        mBinding.feedbackResponseToolbar.setNavigationOnClickListener(dismissListener)

                                        // These vals start unassigned, so every branch of the when
                                        // below must set all five of them before they are used; a
                                        // new FeedbackOption value will not compile until it gets
                                        // its own branch.
                                        val title: String
                                        val action: String
                                        val icon: Int
                                        val text: Int
                                        val subtext: Int

                                        when (option) {
                                            FeedbackOption.Great -> {
                                                // When in-app rating is allowed, the title is
                                                // formatted with the app name and "Dive"; otherwise
                                                // a fallback string with no format arguments is
                                                // used.
                                                if (FeedbackProcessor.shared.isInAppRatingAllowed()) {
                                                    title = getString(
                                                        R.string.dive24_future_feedback_preparing_rating_title,
                                                        AppHelpers.getAppName(),
                                                        "Dive"
                                                    )
                                                } else {
                                                    title = getString(
                                                        R.string.dive24_future_feedback_preparing_rating_title_fallback,
                                                    )
                                                }

                                                val actionTemplate = getString(R.string.dive24_future_feedback_rate_now)
                                                // Only the Great case builds its action label from a
                                                // template that takes the app name; Ok and Bad use a
                                                // fixed string.
                                                action = String.format(actionTemplate, AppHelpers.getAppName())

                                                icon = R.drawable.ic_great_rating
                                                text = R.string.dive24_future_feedback_preparing_rating_text
                                                // A Great rating is the only case that keeps the
                                                // primary button visible.
                                                subtext = R.string.dive24_av_legal_credit
                                            }
                                            FeedbackOption.Ok -> {
                                                title = getString(R.string.dive24_future_feedback_send_feedback_title)
                                                action = getString(R.string.settings_neutral)

                                                icon = R.drawable.ic_ok_rating
                                                text = R.string.dive24_future_feedback_send_feedback_text
                                                subtext = R.string.dive24_future_feedback_send_feedback_subtext

                                                // The primary button is hidden here and in the Bad
                                                // branch, so those screens show only the secondary
                                                // and action buttons.
                                                primaryActionButton.setVisible(false)
                                            }
                                            FeedbackOption.Bad -> {
                                                title = getString(R.string.dive24_future_feedback_problem_title)
                                                action = getString(R.string.settings_neutral)

                                                icon = R.drawable.ic_bad_rating
                                                text = R.string.dive24_future_feedback_problem_text
                                                subtext = R.string.dive24_future_feedback_problem_subtext

                                                primaryActionButton.setVisible(false)
                                            }
                                        }

                                        // icon, text and subtext hold resource ids resolved here,
                                        // while title and action are already strings.
                                        mBinding.feedbackResponseIcon.setImageDrawable(ContextCompat.getDrawable(this, icon))
                                        mBinding.feedbackResponseText.text = getString(text)
                                        mBinding.feedbackResponseSubtext.text = getString(subtext)
                                        mBinding.feedbackResponseTitle.text = title

                                        mBinding.feedbackResponseActionButton.text = action
                                        // This action is built from the integer 10, the decoded
                                        // option and this activity, so its click depends on which
                                        // option was chosen.
                                        mBinding.feedbackResponseActionButton.setClickAction(ActionDispatcher(10, option, this))
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a failed lookup gets here, and the message names the first missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * setResult runs before finish so the OK result goes back with this activity, and
     * FeedbackActivity then closes itself too.
     */
    fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The getter reads mBinding on each access, so using it before onCreate has bound the views
     * throws for the uninitialized lateinit property.
     */
    val primaryActionButton: Button
        get() = mBinding.feedbackResponsePrimaryButton
}
