/*
 * File transfer exception with the fixed message "Transfer cancelled" and no cause.
 */
package com.garmin.device.filetransfer

class TransferCancelledException : FileTransferException("Transfer cancelled", null)
