/*
 * Builds a consent row for the Google or YouTube privacy policy, with two text lines whose policy
 * phrases open the policy page and a check box showing the stored YouTube agreement. Callers
 * construct the view and then call bindPolicy. bindPolicy formats the texts and attaches the
 * links. It also sets the check box's initial state, passes its changes to CheckedChangeHandler,
 * and applies the enabled state to all three controls.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.PrivacyPolicyRowBinding
import app.dive.util3.WebUtil
import extensions.linkText
import app.preferences.PreferencesUtil

class PrivacyPolicyRow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the layout to this row, and binding then exposes tag,
     * lookup and secondary.
     */
    private val binding = PrivacyPolicyRowBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        background = ColorDrawable(ContextCompat.getColor(context, R.color.black_button_pressed))
    }

    /**
     * Both links in a row open the same page, chosen by the enum value; the when is exhaustive, so
     * any new PrivacyPolicy value must add its page here.
     */
    private fun openPolicyUrl(policy: PrivacyPolicy) {
        WebUtil.openUrl(
            context,
            when (policy) {
                PrivacyPolicy.Google -> "https://policies.google.com/privacy"
                PrivacyPolicy.YouTube -> "https://www.youtube.com/t/terms"
            }
        )
    }

    fun bindPolicy(
        privacyPolicy: PrivacyPolicy,
        isEnabled: Boolean,
    ) {

        with(binding) {
            val text1 = context.getString(R.string.lbl_agree_terms_of_google)
            val text2 = context.getString(R.string.pvcy_google_and_services)
            // YouTube is listed under Google's name here
            val policyNameText1 = String.format(
                text2,
                when (privacyPolicy) {
                    PrivacyPolicy.YouTube -> PrivacyPolicy.Google.getName()
                    else -> privacyPolicy.getName()
                }
            )
            // text1 is formatted with the whole policyNameText1 phrase, and that same phrase is
            // passed to linkText as the part to link.
            val policyName1 = String.format(text1, policyNameText1)
            tag.linkText(policyName1, policyNameText1) {
                openPolicyUrl(privacyPolicy)
            }

            val text3 = context.getString(R.string.pvcy_review_by)
            val text4 = context.getString(R.string.pvcy_learn_more)
            // Unlike the first line, this one uses the policy's own name, so a YouTube row names
            // YouTube here.
            val policyName2 = String.format(text4, privacyPolicy.getName())
            lookup.linkText(String.format(text3, policyName2), policyName2) {
                openPolicyUrl(privacyPolicy)
            }

            secondary.apply {
                // Checked only for a YouTube row whose agreement timestamp preference exists; a
                // Google row always starts unchecked.
                isChecked = privacyPolicy == PrivacyPolicy.YouTube &&
                        PreferencesUtil.getLongPreference("agreedToYouTubeTermsTimestamp", true) != null
                // Only the YouTube agreement is stored; see CheckedChangeHandler.
                setOnCheckedChangeListener(CheckedChangeHandler(0, this@PrivacyPolicyRow, privacyPolicy))
            }
            // When disabled, the two texts and the check box are dimmed to half opacity as well as
            // disabled.
            listOfNotNull(tag, lookup, secondary)
                .forEach {
                    it.alpha = if (isEnabled) 1f else 0.5f
                    it.isEnabled = isEnabled
                }
        }
    }

    enum class PrivacyPolicy {
        Google,
        YouTube;

        /**
         * Fixed display names that are inserted into the formatted resource strings.
         */
        fun getName(): String {
            return when (this) {
                Google -> "Google"
                YouTube -> "YouTube"
            }
        }
    }
}
