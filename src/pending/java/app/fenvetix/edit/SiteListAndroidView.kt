package app.fenvetix.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment
import com.garmin.android.apps.dive.ui.more.developer.SwitchingLambda

class SiteListAndroidView(
    private val inflater: LayoutInflater,
    private val fragment: SelectAPelsaLinFragment
):
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The previous output is reused when nothing changed and the composer is skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                631931977,
                changed,
                -1,
                "com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment.buildView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SelectAPelsaLinFragment.kt:130)"
            )
        }
        // remember the view factory for this inflater and fragment
        composer.startReplaceGroup(-1335924496)
        val changedInstance = composer.changedInstance(inflater) or composer.changedInstance(fragment)
        var factory = composer.rememberedValue()
        // The factory is rebuilt only when the inflater or fragment instance changes. Otherwise
        // the remembered one is reused across recompositions.
        if (changedInstance || factory === Composer.Empty) {
            factory =
                SwitchingLambda(
                    19,
                    inflater,
                    fragment
                )
            composer.updateRememberedValue(factory)
        }
        composer.endReplaceGroup()
        // The hosted view fills all the space it is given.
        val modifier = Modifier.fillMaxSize()
        @Suppress("UNCHECKED_CAST")
        AndroidView(
            factory as (Context) -> View,
            modifier,
            null,
            composer,
            48,
            4
        )
        // This closes the trace section opened above, under the same condition.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
