/*
 * Hosts Compose UI in a Fragment: onCreateView returns a ComposeView that renders the subclass's
 * RenderContent.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

abstract class ComposeFragment : Fragment() {

    @Composable
    abstract fun RenderContent()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return ComposeView(context).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so a
            // fragment kept on the back stack drops it along with its view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RenderContent()
            }
        }
    }
}
