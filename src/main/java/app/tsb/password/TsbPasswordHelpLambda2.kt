/*
 * Supplies the password help block of a lazy list. It shows a header, a 16 dp gap, a third
 * description, a 24 dp gap, a fourth description and a 24 dp trailing spacer. The third
 * description's second format argument is itself resolved from R.string.tsb inside the same
 * composition, while the other two are literal strings.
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

object TsbPasswordHelpLambda2 {

    /**
     * Unlike the first help block, this one starts with the header instead of a spacer.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        // Section header
        Text(
            text = stringResource(R.string.tsb_password_help_title),
            style = AppTypography.body.defaultColor().secondaryColor()
        )
        addSpacerHeight(heightDp = 16f, Modifier)

        // Tsb Description 3
        Text(
            text = stringResource(
                R.string.tsb_description_3,
                "Descent S1",
                stringResource(R.string.tsb),
                "8"
            ),
            style = AppTypography.caption.defaultColor()
        )
        addSpacerHeight(heightDp = 24f, Modifier)

        // Tsb Description 4
        Text(
            text = stringResource(R.string.tsb_description_4),
            style = AppTypography.caption.defaultColor()
        )
        Spacer(Modifier.height(24.dp))
    }
}
