package app.filetransfer3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object BackgroundLauncher {
    fun launch(block: () -> Unit) {
        // Runs the block on the Main dispatcher inside the shared notifier scope, which is created
        // on first use.
        FileTransferEventNotifier.notifierHolder.value.launch(Dispatchers.Main) { block() }
    }
}
