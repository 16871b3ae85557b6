package com.garmin.android.apps.dive.ui.more.help

import android.os.Bundle
import androidx.activity.viewModels
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import app.diagnostic.support.ActionCollector
import com.garmin.android.apps.dive.ui.collectWithLifecycle

/**
 * This activity displays diagnostic report
 */
class DiagnosticReportActivity : BaseActivity() {
    /**
     * Created on first access and kept across configuration changes.
     */
    val viewModel by viewModels<DiagnosticReportViewModel>()
    val contentVersion = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setComposeContent {
            DiagnosticReportScreen()
        }
        title = getString(R.string.diagnostic_report)

        // Each uiState value goes to ActionCollector's report branch; collection is bound to this
        // activity's lifecycle.
        collectWithLifecycle(this, viewModel.uiState, null, ActionCollector(this, 0))
    }
}
