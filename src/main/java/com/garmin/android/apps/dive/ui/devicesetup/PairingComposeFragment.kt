/*
 * Base wizard step that hosts Compose content under a shared pairing toolbar. onCreateView
 * inflates a fixed layout and looks up the toolbar and the ComposeView. It hands both to
 * navigationHelper.bind, whose block first runs setupToolbar and then sets Content as the Compose
 * body. Subclasses supply Content and may override setupToolbar.
 */
package com.garmin.android.apps.dive.ui.devicesetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.PairingToolbarBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import fragment.binding.FragmentBindingObserver

abstract class PairingComposeFragment : WizardFragment() {

    @Composable
    abstract fun Content()

    /**
     * By default the navigation icon acts like system back, and the click does nothing while the
     * fragment has no activity. Overrides that skip super lose this behaviour.
     */
    open fun setupToolbar(toolbar: PairingToolbar) {
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    val navigationHelper = FragmentBindingObserver()

    /**
     * Final so every subclass gets the same toolbar and Compose host; subclasses customise them
     * through setupToolbar and Content.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout detached and bind its toolbar and compose view
        val root = inflater.inflate(R.layout.fragment_pairing_compose, null, false)
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        val layout = root as ConstraintLayout
        // A missing ID fails at once, with the resource name in the message.
        val toolbar = ViewBindings.findChildViewById<PairingToolbar>(root, R.id.pairing_compose_toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.pairing_compose_toolbar))
        val composeView = ViewBindings.findChildViewById<ComposeView>(root, R.id.pairing_compose_view)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.pairing_compose_view))
        return navigationHelper.bind(PairingToolbarBinding(composeView, layout, toolbar), this) {
            setupToolbar(toolbar)
            composeView.setContent {
                Content()
            }
        }
    }
}
