/*
 * A What's New section item that supplies its title and subtitle as string resource ids, plus a
 * painter for a trend icon. The icon's ImageVector is built on the first painter request while the
 * cache is empty and is stored in TrendUpIconCache. Later requests reuse the cached vector instead
 * of rebuilding the path.
 */
package com.garmin.android.apps.dive.onboarding.whatsnew

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import icons.TrendUpIconCache
import kotlinx.parcelize.Parcelize

@Parcelize
class FenveTixNumberingOnboardingItem : WhatsNewSectionItem {

    override val titleId: Int = R.string.lp_numbered_logbook

    override val subtitleId: Int = R.string.lp_numbered_log_book_sub_title

    @Composable
    override fun painterResource(): Painter {
        // The icon is built once and then reused from the cache
        var icon = TrendUpIconCache.trendUp
        if (icon == null) {
            // The 24 by 24 dp default size matches the 24-unit viewport, so one path unit draws as
            // one dp at the default size; autoMirror flips the icon in right-to-left layouts.
            icon = ImageVector.Builder(
                name = "TrendUp",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true
            ).apply {
                // A single path filled with opaque black; close() joins the last point back to the
                // start at (22, 10.8558), making one filled outline.
                path(fill = SolidColor(Color(0xFF000000))) {
                    moveTo(22f, 10.8558f)
                    verticalLineTo(6.062f)
                    horizontalLineTo(17.2062f)
                    lineTo(18.9426f, 7.8046f)
                    lineTo(13.324f, 13.4233f)
                    lineTo(9.2558f, 9.3612f)
                    lineTo(2f, 16.6233f)
                    lineTo(3.3147f, 17.938f)
                    lineTo(9.2558f, 11.9969f)
                    lineTo(13.324f, 16.0589f)
                    lineTo(20.2574f, 9.1194f)
                    lineTo(22f, 10.8558f)
                    close()
                }
            }.build()
            TrendUpIconCache.trendUp = icon
        }
        // rememberVectorPainter keeps the painter across recompositions at this call site, while
        // the vector itself comes from the cache.
        return rememberVectorPainter(image = icon)
    }
}
