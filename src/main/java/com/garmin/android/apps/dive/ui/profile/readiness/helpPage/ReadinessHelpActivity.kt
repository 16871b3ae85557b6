package com.garmin.android.apps.dive.ui.profile.readiness.helpPage

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.currentComposer
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity

/**
 * Help activity responsible for showing the readiness help subpages.
 *
 * Detailed pages are beyond the scope of this page and will be launched via [ReadinessDetailedHelpActivity]
 */
class ReadinessHelpActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    title = getString(R.string.readiness_help_label_4)

    setComposeContent {
      ReadinessHelpContent(this@ReadinessHelpActivity).invoke(currentComposer, 0)
    }
  }

  /**
   * Opens the detailed page for one help type. The extra key must match the one
   * ReadinessDetailedHelpActivity reads, or that page falls back to the readiness score.
   */
  fun launchDetailedHelp(
    viewType: ReadinessDetailedHelpActivity.DetailedHelpType
  ) {
    val intent = Intent(this, ReadinessDetailedHelpActivity::class.java).apply {
      putExtra("ViewTypeKey", viewType)
    }
    startActivity(intent)
  }
}
