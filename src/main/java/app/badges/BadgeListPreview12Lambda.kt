/*
 * Compose preview that fills BadgeListActivityContent with a small generated badge list inside a
 * 700dp box, top-start aligned.
 */
package app.badges

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.background.CountryDetector

/**
 * Shows BadgeListActivityContent with 12 sample badge items.
 */
object BadgeListPreview12Lambda {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.height(700.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // createSampleBadge receives indices 0 through 11, one call per element.
            val sampleBadges = List(12) { index -> createSampleBadge(index) }

            // The earned list stays empty, so only available badges render. A new CountryDetector
            // is passed as the translator.
            BadgeListActivityContent(
                availableBadges = sampleBadges,
                earnedBadges = emptyList(),
                badgeTranslator = CountryDetector()
            )
        }
    }
}
