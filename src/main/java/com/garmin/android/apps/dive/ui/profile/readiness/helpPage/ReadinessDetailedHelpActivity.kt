package com.garmin.android.apps.dive.ui.profile.readiness.helpPage

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.compose.runtime.currentComposer
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity

/**
 * Detailed readiness help page intended to give users in-depth information about their readiness scores.
 *
 * Launch this activity via [ReadinessHelpActivity].
 */
class ReadinessDetailedHelpActivity : BaseActivity() {

  /**
   * The help type is read once and used for both the title and the composed content, so the two
   * always match.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Falls back to the readiness score page when the intent carries no valid type
    val type = intent.getSerializableExtra("ViewTypeKey") as? DetailedHelpType ?: DetailedHelpType.ReadinessScore
    title = getString(type.titleId)
    setComposeContent {
      ReadinessDetailedHelpContent(type).invoke(currentComposer, 0)
    }
  }

  /**
   * Enum indicating what type of help is required.
   */
  enum class DetailedHelpType(@StringRes val titleId: Int) {
    /**
     * Each entry carries the title resource shown in the action bar. The entry itself travels in
     * the intent as a serializable extra.
     */
    ReadinessScore(R.string.readiness_help_label_1),
    HowToUseReading(R.string.readiness_help_label_10),
    HowWeCalculateIt(R.string.readiness_help_label_15);
  }
}
