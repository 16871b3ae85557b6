/*
 * Renders the wizard's time picker label as one centered Column of body text. It reads the
 * fragment's selectedHours value on each composition to choose between two string resources.
 */
package app.tsb.messaging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.navigation.internal.DispatchLambda
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import theme2.Spacing
import theme2.ThemeTextStyles
import typography.AppTypography

/**
 * Centered label of the time picker; the text depends on whether the selected hours value is 1.
 */
internal class TimePickerLabelContent(
    private val fragment: TsbMessagingWizardFlowFragment,
) {
    @Composable
    operator fun invoke() {
        // clearAndSetSemantics drops the Text's own semantics, so accessibility services get only
        // what the remembered DispatchLambda block sets, and remember keeps that block across
        // recompositions.
        Column(
            modifier = Modifier
                .padding(horizontal = Spacing.baseSpacing)
                .clearAndSetSemantics(remember { DispatchLambda(16) } as androidx.compose.ui.semantics.SemanticsPropertyReceiver.() -> Unit),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(
                    if (fragment.selectedHours.value == 1) {
                        2131953175
                    } else {
                        2131953176
                    },
                ),
                style = ThemeTextStyles.defaultColor(AppTypography.body),
            )
        }
    }
}
