/*
 * Gives settings screens a shared base: onCreateView inflates a SettingsBinding and registers it
 * with a FragmentBindingObserver, which holds it for the other members. withToolbar reaches the
 * toolbar through that held binding and does nothing when none is held. setComposeContent fetches
 * the binding through getBinding and installs a composable in its composeView. Subclasses call
 * these from onViewCreated, after the view exists. BaseSettingsButton is a styled button for that
 * composable content.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import fragment.binding.FragmentBindingObserver
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import app.binding.SettingsBinding

abstract class BaseSettingsFragment : WizardFragment() {

    val bindingObserver = FragmentBindingObserver()

    /** The held binding, or null before onCreateView and after the view is torn down. */
    val binding: SettingsBinding?
        get() = bindingObserver.binding as SettingsBinding?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns whatever bind yields, so the view Android attaches comes from the same binding
        // that withToolbar and setComposeContent later read.
        val view = bindingObserver.bind(SettingsBinding.inflate(inflater), this, null)
        return view
    }

    /**
     * Inline, so the receiver lambda is expanded at each call site; the ?.apply runs the block on
     * the toolbar only while a binding is held.
     */
    inline fun withToolbar(block: PairingToolbar.() -> Unit) {
        (bindingObserver.binding as SettingsBinding?)?.apply {
            toolbar.block()
        }
    }

    fun setComposeContent(content: @Composable () -> Unit) {
        bindingObserver.getBinding<SettingsBinding>(null).apply {
            composeView.apply {
                // This strategy ties the composition to the view tree's lifecycle rather than the
                // fragment's, so it is released when the view is destroyed even if the fragment
                // lives on.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent { content() }
            }
        }
    }

    @Composable
    fun BaseSettingsButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier
    ) {
        // White content over white at 15% alpha gives a translucent tint over whatever lies
        // beneath, with 4dp corners and 16dp padding on every side.
        Button(
            onClick = onClick,
            modifier = modifier,
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.filledTonalButtonColors(
                contentColor = Color.White,
                containerColor = Color.White.copy(alpha = 0.15f)
            ),
            contentPadding = PaddingValues(16.dp)
        ) {
            Text(text = text)
        }
    }
}
