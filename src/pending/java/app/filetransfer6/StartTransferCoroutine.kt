package app.filetransfer6

/**
 * Whatever start returns is passed straight back to the caller.
 */
suspend fun startTransfer(manager: MlrTransport) =
    manager.scope.start()
