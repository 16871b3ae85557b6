/*
 * Shows a full-screen dialog card with no title whose action button gets a
 * DispatchingClickListener, and posts an empty fragment result under its tag when destroyed.
 * onCreateView checks that three child views exist, builds the binding and stores it in the
 * FragmentBindingObserver. onViewCreated reads that binding back, so it depends on onCreateView
 * having run first.
 */
package com.garmin.android.apps.dive.ui.home.cards

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import app.binding.ButtonLayoutBinding
import fragment.binding.FragmentBindingObserver
import app.sessionhistory.DispatchingClickListener

class NewOfflineModeCardFragment : DialogFragment() {
    private val viewBindingProperty = FragmentBindingObserver()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                // requestFeature has to run before the dialog's content is set, and onCreateDialog
                // comes before that.
                requestFeature(Window.FEATURE_NO_TITLE)
                // A transparent window background leaves only the inflated layout's own shape
                // visible.
                setBackgroundDrawableResource(android.R.color.transparent)
            }
            setCanceledOnTouchOutside(false)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_new_offline_mode_card, container, false)
        // Each required child view must be present before the binding is created
        var missingId = R.id.new_offline_mode_card_description
        // missingId always holds the ID being checked, so if, say, the description exists but the
        // button does not, the exception names new_offline_mode_card_button.
        if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
            missingId = R.id.new_offline_mode_card_button
            val button = ViewBindings.findChildViewById<Button>(view, missingId)
            if (button != null) {
                missingId = R.id.new_offline_mode_card_image
                if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                    val binding = ButtonLayoutBinding(view as ConstraintLayout, button)
                    return viewBindingProperty.bind(binding, this, null)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog's tag doubles as the request key, so a listener registered for it learns the
        // card went away; an untagged card sends nothing.
        tag?.let { requestKey -> setFragmentResult(requestKey, Bundle()) }
    }

    override fun onStart() {
        super.onStart()
        // Set after super.onStart so the window fills the screen rather than keeping the default
        // dialog size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        viewBindingProperty.getBinding<ButtonLayoutBinding>(null).actionButton.setOnClickListener(DispatchingClickListener(this, 22))
    }
}
