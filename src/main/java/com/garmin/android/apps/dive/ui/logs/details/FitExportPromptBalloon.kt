/*
 * Builds a balloon with a top arrow aligned to its anchor and bound to the activity's lifecycle.
 * It shows the balloon under the fit_export_anchor view and keeps it in the activity's
 * optionsBalloon field. Finally it sets the FitExportPromptDisplayed preference to true.
 */
package com.garmin.android.apps.dive.ui.logs.details

import android.view.View
import com.garmin.android.apps.dive.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import app.dive.util3.applyBalloonStyle
import kotlinx.coroutines.CoroutineScope
import app.preferences.PreferencesUtil

/**
 * Shows the FIT export prompt balloon and remembers that it was displayed.
 */
class FitExportPromptBalloon(
    val activity: FenveTixContainerActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val balloon = Balloon.Builder(activity).applyBalloonStyle(
            arrowOrientation = ArrowOrientation.TOP,
            arrowPositionRules = ArrowPositionRules.ALIGN_ANCHOR,
        ).setLifecycleOwner(activity)
            .setText(activity.getString(R.string.fit_export_discovery_prompt_message))
            .build()

        balloon.showAlignBottom(activity.findViewById<View>(R.id.fit_export_anchor))
        activity.optionsBalloon = balloon

        // The preference is written right after showing, so it is set even if the balloon is
        // dismissed at once.
        PreferencesUtil.putBooleanPreference(true, "FitExportPromptDisplayed", true)
    }
}
