package filetransfer

/**
 * A transport that carries a file's data once the device has opened the transfer, keyed in
 * FileTransferManager.protocolHandlers by the transport protocol the device names
 * (MultiLinkTransport for the multi-link transport pipe).
 */
interface TransferRequest
