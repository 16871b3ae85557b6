package app.transfer

/**
 * Who put a transfer item in the queue, with the direction of its items. When two items of one
 * file are reconciled, the source declared later wins, so app requests come last.
 */
enum class TransferSource(val direction: TransferDirection) {
    CACHE(TransferDirection.PHONE_TO_DEVICE),
    UPLOAD_AGENT(TransferDirection.DEVICE_TO_PHONE),
    DOWNLOAD_AGENT(TransferDirection.PHONE_TO_DEVICE),
    APP_UPLOAD(TransferDirection.DEVICE_TO_PHONE),
    APP_DOWNLOAD(TransferDirection.PHONE_TO_DEVICE),
}
