/*
 * Declares a capability for setting default file read options; compression defaults on.
 */
package com.garmin.android.gfdi.filetransfer

interface FileManagerCapability {
    data class FileReadOptions(val useCompression: Boolean = true)

    /**
     * Set file read options
     */
    fun setDefaultFileReadOptions(options: FileReadOptions)
}
