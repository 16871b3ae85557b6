/*
 * Renders a lazy-list item with a certifications header and, when a carousel view is supplied,
 * embeds that legacy Android view in a themed column below it. The item's own fade-in and fade-out
 * are switched off through animateItem, so any fade comes from the AnimatedVisibility that
 * CertificationsLambda wraps around this content. The carousel height depends on how many
 * certifications there are, and each AndroidView update hands the view to
 * onCarouselSelect.onCarouselUpdate.
 */
package certifications.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import certifications.state.DiverCertificationAchievement
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView
import theme.GdsTheme
import ui.components.HeaderRow

internal class CertificationsCarouselContent(
    val itemScope: LazyItemScope,
    val carouselView: LegacyCarouselView?,
    val certifications: List<*>,
    val onCarouselSelect: DiverCertificationAchievement,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        Column(

            modifier = with(itemScope) {
                Modifier.fillMaxWidth().animateItem(
                    fadeInSpec = null,
                    fadeOutSpec = null,
                )
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderRow(
                stringResource(R.string.certifications_certifications_label),
            )
            // With no carousel view, only the header row is shown.
            if (carouselView != null) {
                Column(
                    modifier = Modifier.fillMaxWidth().background(
                        GdsTheme.colors.backgroundColor(),
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The factory returns the existing view instance instead of building a new
                    // one, and update runs once after the view is attached and again when state it
                    // reads changes.
                    AndroidView(
                        factory = { carouselView },
                        modifier = Modifier.fillMaxWidth().height(
                            height = if (certifications.size == 1) 260.dp else 284.dp,
                        ),
                        update = { view ->
                            onCarouselSelect.onCarouselUpdate(view)
                        },
                    )
                }
            }
        }
    }
}
