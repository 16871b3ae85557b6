package app.filetransfer3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object BackgroundLauncher {
    fun launch(block: () -> Unit) {
        // Runs the block on the Main dispatcher inside the shared notifier scope, which is created
        // on first use. CallbackInvoker logs a failing block instead of letting it escape the scope.
        FileTransferEventNotifier.notifierHolder.value.launch(
            Dispatchers.Main,
            block = CallbackInvoker(block, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
