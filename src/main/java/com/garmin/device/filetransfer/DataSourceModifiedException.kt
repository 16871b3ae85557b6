package com.garmin.device.filetransfer

/** When the data source being transferred appears to have been modified in the middle of transferring */
class DataSourceModifiedException(message: String) : FileTransferException(message, null as Throwable?)
