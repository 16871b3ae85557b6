/*
 * Compose preview of BadgeListActivityContent rendered inside a fixed-height box.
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
 * Shows BadgeListActivityContent without any badges.
 */
object BadgeListBoxPreviewLambda {
    @Composable
    operator fun invoke() {
        // The 700dp height gives the content a bounded area, and its children are placed at the
        // top start.
        Box(
            modifier = Modifier.height(700.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Both badge lists are empty, which shows how the screen looks with no data. A fresh
            // CountryDetector acts as the translator.
            BadgeListActivityContent(
                availableBadges = emptyList(),
                earnedBadges = emptyList(),
                badgeTranslator = CountryDetector()
            )
        }
    }
}
