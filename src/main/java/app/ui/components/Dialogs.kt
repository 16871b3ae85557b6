/*
 * Wraps Material 3's BasicAlertDialog in two entry points that build window properties, route
 * dismiss requests to a caller callback, and hand the dialog body to a separate content composable
 * built from their arguments. The simple variant lets the caller turn off back-press and
 * outside-tap dismissal, while the stacked variant keeps both on.
 */
package app.ui.components

import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import app.handler.MultiRoleHandler

object Dialogs {

    /**
     * Back press and outside taps both follow dismissible; dismissOnClickOutside is only forwarded
     * to the content and does not reach the window properties.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SimpleAlertDialog(dismissible: Boolean = true, title: String?, message: String? = null, content: (@Composable () -> Unit)? = null, handler: MultiRoleHandler? = null, confirmButtonText: String, showDismiss: Boolean = false, dismissOnClickOutside: Boolean = true, onConfirm: () -> Unit, confirmText: String? = null, onDismiss: (() -> Unit)? = null) {
        val dialogProperties = DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible, securePolicy = SecureFlagPolicy.Inherit, usePlatformDefaultWidth = true, decorFitsSystemWindows = true)
        // A dismiss request calls onDismiss when it is set; with a null onDismiss the request does
        // nothing, so the dialog stays up until the caller stops composing it.
        BasicAlertDialog(onDismissRequest = { onDismiss?.invoke() }, modifier = Modifier, properties = dialogProperties) {
            // Arguments are positional, so their order must match SimpleAlertDialogContent's
            // parameters: confirmButtonText labels the confirm button and confirmText the dismiss
            // button. The content lambda is drawn here, in this composition.
            SimpleAlertDialogContent(title, null, confirmButtonText, confirmText, content as Function2<*, *, *>?, message, onConfirm, null, dismissOnClickOutside, showDismiss, onDismiss)
                .invoke(currentComposer, 0)
        }
    }

    /**
     * This variant has two dismissal paths: onDismissRequest answers back press and outside taps,
     * while onDismiss is passed on to the content.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun StackedAlertDialog(dismissible: Boolean = true, title: String?, confirmText: String?, content: (@Composable () -> Unit)? = null, handler: MultiRoleHandler? = null, action1Text: String, extra: String?, secondary: String? = null, showIcon: Boolean = false, dismissOnClickOutside: Boolean = false, showSecondary: Boolean = false, onAction1: () -> Unit, onDismiss: (() -> Unit)?, onSecondary: (() -> Unit)? = null, onDismissRequest: (() -> Unit)? = null, dismissText: String? = null) {
        // Back press and outside taps always raise a dismiss request here.
        val dialogProperties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, securePolicy = SecureFlagPolicy.Inherit, usePlatformDefaultWidth = true, decorFitsSystemWindows = true)
        BasicAlertDialog(onDismissRequest = { onDismissRequest?.invoke() }, properties = dialogProperties) {
            // Positional arguments; keep their order in step with StackedAlertDialogContent's
            // parameters. The dismiss button is drawn only when dismissText is given.
            StackedAlertDialogContent(title, null, confirmText, dismissText, null, action1Text, false, onAction1, extra, dismissOnClickOutside, onDismiss, secondary, false, onSecondary)
                .invoke(currentComposer, 0)
        }
    }
}
