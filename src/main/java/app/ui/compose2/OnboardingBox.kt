/*
 * Wraps onboarding content in ChartScaffold.Scaffold and embeds a classic Android PairingToolbar
 * view in Compose. The toolbar view comes from a remembered DaoAction2 factory, and a remembered
 * DatabaseQuery object is applied to it on each update pass.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.database3.DaoAction2
import app.database3.DatabaseQuery
import app.ui.compose.ChartScaffold
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar

@Composable
internal fun OnboardingBox(content: @Composable () -> Unit) {
    ChartScaffold.Scaffold { OnboardingBoxContent(content)() }
}

@Composable
internal fun OnboardingToolbar(
    modifier: Modifier = Modifier.fillMaxWidth(),
    text: String,
    onClick: () -> Unit,
) {
    // Rebuilt only when text or onClick changes. AndroidView calls its factory once, when it
    // creates the view; after that only update runs on recomposition.
    val factory = remember(text, onClick) { DaoAction2(18, text, onClick) }
    val update = remember { DatabaseQuery(13) }
    // The factory result is cast to PairingToolbar, so any other view type throws
    // ClassCastException.
    AndroidView(
        modifier =
        modifier
            .wrapContentHeight(),
        factory = { context -> factory(context) as PairingToolbar },
        update = { toolbar -> update(toolbar) },
    )
}
