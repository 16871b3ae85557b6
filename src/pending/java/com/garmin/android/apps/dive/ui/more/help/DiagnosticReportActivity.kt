package com.garmin.android.apps.dive.ui.more.help

import android.os.Bundle
import androidx.activity.viewModels
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectWhileStarted
import helpui.DiagnosticReportStateHandler

/**
 * This activity displays diagnostic report
 */
class DiagnosticReportActivity : BaseActivity() {
    /**
     * Created on first access and kept across configuration changes.
     */
    private val viewModel by viewModels<DiagnosticReportViewModel>()
    val contentVersion = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setComposeContent {
            DiagnosticReportScreen()
        }
        title = getString(R.string.diagnostic_report)

        // Each uiState value goes to DiagnosticReportStateHandler; collection is bound to this
        // activity's lifecycle.
        collectWhileStarted(this, viewModel.uiState, null, DiagnosticReportStateHandler(this, 0))
    }
}
