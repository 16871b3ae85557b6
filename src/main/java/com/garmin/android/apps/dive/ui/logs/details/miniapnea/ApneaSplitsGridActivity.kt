/*
 * Hosts a Compose screen, titled from the apnea splits grid string, whose content comes from a
 * ComposeLambdaDispatcher bound to this activity.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.os.Bundle
import androidx.compose.runtime.currentComposer
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import app.explore.report.ComposeLambdaDispatcher

class ApneaSplitsGridActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = this.getString(R.string.apnea_splits_grid_title)
        setComposeContent {
            // The dispatcher is rebuilt on each recomposition of this content.
            ComposeLambdaDispatcher(this@ApneaSplitsGridActivity, 11).invoke()
        }
    }
}
