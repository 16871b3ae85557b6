/*
 * Draws a what's-new screen: a title and a list of sections scroll inside a column, with a done
 * button kept below them that calls the supplied callback. The content column spans the full width
 * on compact windows and 70 percent of it otherwise. The header, sections and button are drawn by
 * composables reached through the fragment's scope.
 */
package app.onboarding3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowWidthSizeClass
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.onboarding.whatsnew.WhatsNewFragment
import com.garmin.android.apps.dive.onboarding.whatsnew.WhatsNewSectionItem
import app.ui.font.Theme

class WhatsNewScreenContent(
    private val fragment: WhatsNewFragment,
    private val onDone: () -> Unit,
    private val sections: List<WhatsNewSectionItem>
) {
    @Composable
    operator fun invoke() {
        val spacing = Theme.dimens

        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = spacing.dp24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Medium and expanded width classes both count as large; only compact keeps the full
            // width.
            val isLargeScreen = currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass != WindowWidthSizeClass.COMPACT
            // Narrower content column on wider windows
            Column(
                modifier = Modifier.fillMaxWidth(fraction = if (isLargeScreen) 0.7f else 1f),
                verticalArrangement = Arrangement.spacedBy(spacing.dp16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The weight gives this scrolling part all the height left after the button, so
                // the button stays on screen however long the section list is.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(spacing.dp24.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The header, section and button composables are members of the fragment, so
                    // its scope must be entered to call them.
                    with(fragment) {
                        WhatsNewHeader(stringResource(R.string.whats_new_title, stringResource(R.string.location_name)))
                        sections.forEach {
                            WhatsNewSection(it)
                        }
                    }
                }

                with(fragment) {
                    WhatsNewButton(onDone)
                }
            }
        }
    }
}
