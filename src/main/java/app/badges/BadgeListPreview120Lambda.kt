/*
 * Compose preview that fills BadgeListActivityContent with a large generated badge list inside a
 * 700dp box, for checking long scrolling content.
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
 * Shows BadgeListActivityContent with 120 sample badge items.
 */
object BadgeListPreview120Lambda {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.height(700.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // createSampleBadge receives indices 0 through 119, one call per element.
            val sampleBadges = List(120) { index -> createSampleBadge(index) }

            // Only the available list is filled, so none of these badges appear as earned.
            // CountryDetector is passed as the translator.
            BadgeListActivityContent(
                availableBadges = sampleBadges,
                earnedBadges = emptyList(),
                badgeTranslator = CountryDetector()
            )
        }
    }
}
