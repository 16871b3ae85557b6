package app.fenvetix.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment
import com.garmin.android.apps.dive.ui.more.developer.SwitchingLambda

/**
 * The site list of the dive site picker sheet: the fragment's list view, hosted in Compose.
 * [composable] is the sheet's content, handed over through rememberComposableLambda.
 */
class SiteListAndroidView(
    private val inflater: LayoutInflater,
    private val fragment: SelectAPelsaLinFragment
) {
    val composable: @Composable () -> Unit = {
        // The factory is rebuilt only when the inflater or fragment instance changes. Otherwise
        // the remembered one is reused across recompositions.
        val factory = remember(inflater, fragment) { SwitchingLambda(19, inflater, fragment) }
        // The hosted view fills all the space it is given.
        @Suppress("UNCHECKED_CAST")
        AndroidView(factory as (Context) -> View, Modifier.fillMaxSize())
    }
}
