/*
 * Supplies the first help block of a lazy list. It shows a 16 dp gap, a title, a 16 dp gap, a
 * first description, a 24 dp gap, a second description and a 32 dp trailing spacer. Model names
 * are passed to stringResource as literal format arguments, not as resources.
 */
package app.tsb.password

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.onboarding3.addSpacerHeight
import theme2.defaultColor
import theme2.secondaryColor
import typography.AppTypography
import com.garmin.android.apps.dive.R

object TsbPasswordHelpLambda1 {

    /**
     * Runs with a LazyItemScope receiver, so it is meant to be called from an item of a lazy list.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        addSpacerHeight(heightDp = 16f, Modifier)
        Text(
            text = stringResource(R.string.tsb_usage, "Descent S1"),
            style = AppTypography.title.defaultColor().secondaryColor()
        )
        addSpacerHeight(heightDp = 16f, Modifier)
        // Tsb Description 1
        Text(
            text = stringResource(R.string.tsb_description_1, "Descent S1"),
            style = AppTypography.body.defaultColor()
        )
        addSpacerHeight(heightDp = 24f, Modifier)
        // Tsb Description 2
        Text(
            text = stringResource(R.string.tsb_description_2, "MK3", "Descent S1", "MK2"),
            style = AppTypography.body.defaultColor()
        )
        Spacer(Modifier.height(32.dp))
    }
}
