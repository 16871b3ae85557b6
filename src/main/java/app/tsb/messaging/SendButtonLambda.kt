/*
 * Draws the wizard's full-width, large send button as an object called like a composable lambda.
 * The click handler wraps an ActionLambda built from the fragment, the close callback and the
 * context, and remember keeps it across recompositions. The button is enabled only while
 * internalState is false and the fragment is either in broadcast mode or has a diver chosen.
 */
package app.tsb.messaging

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.diagnostic.support.ActionLambda
import tsb.TsbSessionMonitor
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment

internal class SendButtonLambda (private val internalState: Boolean, private val fragment: TsbMessagingWizardFlowFragment, private val onClose: () -> Unit, private val context: Context) {
    @Composable
    operator fun invoke() {
        PrimaryButton(
            text = stringResource(R.string.tsb_send_message),
            onClick = remember (fragment, onClose, TsbSessionMonitor, context) {
                val action = ActionLambda(fragment, onClose, context)
                val onSend: () -> Unit = { action.invoke() }
                onSend
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !internalState && (fragment.isBroadcast.value || fragment.diverState.value != null),
            style = ButtonStyle.Large
        )
    }
}
