/*
 * Hosts a classic Android view inside Compose. A factory built from the fragment, inflater and
 * saved state creates the view, and AndroidView stretches it to fill all the space it is given.
 */
package app.dive.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.SwitchLambda

@Composable
fun GasComposeContent(
    fragment: AddGasFragment,
    inflater: LayoutInflater,
    savedInstanceState: Bundle?,
) {
    // remember is keyed on all three inputs, so the factory is rebuilt only when one of them
    // changes; other recompositions reuse the same factory.
    val factory = remember(fragment, inflater, savedInstanceState) {
        SwitchLambda(fragment, inflater, savedInstanceState, caseIndex = 13)
    }
    AndroidView(
        factory = { context -> factory(context) as View },
        modifier = Modifier.fillMaxSize()
    )
}
