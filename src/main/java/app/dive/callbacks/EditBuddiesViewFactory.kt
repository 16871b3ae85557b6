/*
 * Hosts a classic Android view inside Compose by handing a remembered view factory to AndroidView,
 * which fills all available space.
 */
package app.dive.callbacks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.garmin.android.apps.dive.ui.divelogs.EditBuddiesFragment
import app.clicks.CaseDispatchLambda

@Composable
fun EditBuddiesViewFactory(inflater: LayoutInflater, fragment: EditBuddiesFragment) {
    // remember is keyed on both arguments, so a new factory is built only when the inflater or the
    // fragment changes. The later unchecked cast takes it as a Context-to-View function.
    val factory = remember(inflater, fragment) { CaseDispatchLambda(25, inflater, fragment) }
    @Suppress("UNCHECKED_CAST")
    AndroidView(factory = factory as (Context) -> View, modifier = Modifier.fillMaxSize())
}
