/*
 * Shows a full-screen reminder dialog with no title, holding a message and three buttons, and
 * passes a chosen OnboardingAction on for the onboarding item type in its arguments. onCreateView
 * verifies four child views and stores the ReminderCardBinding in the FragmentBindingObserver.
 * getBinding reads back what onCreateView stored. onChoiceSelected hands the choice to
 * OnboardingItemUpdateDispatcher in the background and dismisses the card.
 */
package com.garmin.android.apps.dive.ui.home.cards

import kotlinx.coroutines.Dispatchers
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.onboarding.OnboardingAction
import views.ViewVisibility
import com.garmin.android.apps.dive.R
import com.garmin.norvefen.models.OnboardingItemType
import databinding.ReminderCardBinding
import fragment.binding.FragmentBindingObserver
import kotlin.reflect.KProperty
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.reminder.ReminderCardSupplier
import app.reminder.OnboardingItemUpdateDispatcher

class ReminderCardFragment : DialogFragment() {
    private val viewBindingProperty = FragmentBindingObserver()

    /**
     * Created on first access by the ReminderCardSupplier given code 0, then reused.
     */
    val lazyHolder = lazy(ReminderCardSupplier(this, 0))

    /**
     * The property argument is ignored; the result is the ReminderCardBinding stored by
     * onCreateView, typed as ViewBinding, so callers cast it.
     */
    fun getBinding(property: KProperty<*>?): ViewBinding = viewBindingProperty.getBinding<ReminderCardBinding>(null)

    fun onChoiceSelected(choice: OnboardingAction) {
        // A card started without an "OnboardingItemType" argument records nothing but is still
        // dismissed.
        val type = arguments?.getParcelable<OnboardingItemType>("OnboardingItemType")
        if (type != null) {
            // GlobalScope ties the update to no lifecycle, so it is not cancelled when dismiss
            // below removes the fragment.
            GlobalScope.launch(Dispatchers.Default, block = { OnboardingItemUpdateDispatcher(this@ReminderCardFragment, type, choice).run() })
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawableResource(android.R.color.transparent)
            }
            setCanceledOnTouchOutside(false)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // No parent is passed, so the root's layout_ attributes are not applied; onStart sizes the
        // window to the screen instead.
        val view = inflater.inflate(R.layout.fragment_reminder_card, null, false)
        // Each required child view must be present before the binding is created
        var missingId = R.id.reminder_card_dismiss_button
        val button = ViewBindings.findChildViewById<Button>(view, missingId)
        if (button != null) {
            // As each check passes, missingId moves to the next ID, so when the message view is
            // missing the exception names reminder_card_message.
            missingId = R.id.reminder_card_later_button
            val button1 = ViewBindings.findChildViewById<Button>(view, missingId)
            if (button1 != null) {
                missingId = R.id.reminder_card_message
                val textView = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (textView != null) {
                    missingId = R.id.reminder_card_positive_button
                    val button2 = ViewBindings.findChildViewById<Button>(view, missingId)
                    if (button2 != null) {
                        val binding = ReminderCardBinding(view as ConstraintLayout, button, button1, textView, button2)
                        return viewBindingProperty.bind(binding, this, null)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, once the dialog window exists, to make it fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * The app name fills the message's format argument; String.format uses the default locale. The
     * three buttons differ only by the ReminderCardSupplier code 1, 2 or 3.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        (getBinding(null) as ReminderCardBinding).messageText.text =
            String.format(
                requireContext().getString(R.string.reminder_card_message_format),
                getString(R.string.paired_app_name),
            )
        ViewVisibility.setClickAction((getBinding(null) as ReminderCardBinding).primaryButton, ReminderCardSupplier(this, 1))
        ViewVisibility.setClickAction((getBinding(null) as ReminderCardBinding).secondaryButton, ReminderCardSupplier(this, 2))
        ViewVisibility.setClickAction((getBinding(null) as ReminderCardBinding).tertiaryButton, ReminderCardSupplier(this, 3))
    }
}
