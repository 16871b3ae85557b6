package app.filetransfer6

/**
 * Waits for the device's reply to the configure command and passes it straight back to the caller.
 */
suspend fun startTransfer(manager: MlrTransport) =
    manager.scope.await()
