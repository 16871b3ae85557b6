/*
 * Holds a file transfer's compressed size and total transfer time as plain values.
 */
package com.garmin.android.gfdi.filetransfer

data class FileTransferMetrics(val compressedSize: Long, val totalTransferTime: Long)
