/*
 * Shows a full-screen dialog with no title and a transparent background that does not close on an
 * outside tap. onCreateView inflates ConstraintTextBinding and registers it with
 * FragmentBindingObserver. onStart stretches the window to the whole screen. onViewCreated sets
 * the "didShowWelcomePrompt" preference, fills in the icon and texts, hides the primary button and
 * wires the secondary one.
 */
package com.garmin.android.apps.dive.ui.explore

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.adapters.AppHelpers
import app.binding.ConstraintTextBinding
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.R
import fragment.binding.FragmentBindingObserver

class WelcomeFragment : DialogFragment() {

    /** Runs when the user closes the dialog with its button (ExploreClickListener, type 1). */
    var onFinished: ExploreActionFunction? = null

    val viewBindingDelegate = FragmentBindingObserver()

    /**
     * Returns the binding registered in onCreateView; it is typed as ViewBinding, so callers cast
     * it, as onViewCreated does with a null argument.
     */
    fun getViewBinding(property: ((ConstraintTextBinding) -> Unit)?): ViewBinding {
        return viewBindingDelegate.getBinding<ConstraintTextBinding>(property)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ConstraintTextBinding.inflate(inflater)
        // bind must run here so getViewBinding has a binding to return in onViewCreated.
        return viewBindingDelegate.bind(binding, this, null)
    }

    override fun onStart() {
        super.onStart()
        // DialogFragment shows the dialog in super.onStart, so setting MATCH_PARENT afterwards
        // overrides the window's default wrapped size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is written as soon as the view exists, so it is already true even if the user
        // never presses the button.
        PreferencesUtil.putBooleanPreference(true, "didShowWelcomePrompt", true)

        (getViewBinding(null) as ConstraintTextBinding).apply {
            iconImage.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_scuba_tank))
            // The subtitle resource is used as a format string, with the app name as its only
            // argument.
            subtitleText.text = String.format(
                getString(R.string.welcome_subtitle_text),
                AppHelpers.getAppName())
            titleText.text = getString(R.string.explore_user_list_header_text)
            secondaryButton.text = getString(R.string.welcome_btn)

            // Only the secondary button is shown, so it is the dialog's single action.
            primaryButton.visibility = View.GONE
            // Runs onFinished, if set, and dismisses the dialog.
            secondaryButton.setOnClickListener(ExploreClickListener(this@WelcomeFragment, 1))
        }
    }
}
