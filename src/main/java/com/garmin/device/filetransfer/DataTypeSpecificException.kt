/*
 * Item access error fixed to DATA_TYPE_ERROR, keeping the device's source and code, with the
 * caller's prefix on the message.
 */
package com.garmin.device.filetransfer

import com.garmin.proto.generated.GDIFileAccess

class DataTypeSpecificException(
    val source: Int,
    val code: Int,
    errorPrefix: String
) : ItemAccessException(
    GDIFileAccess.ItemAccessResult.DATA_TYPE_ERROR,
    errorPrefix + "Data specific device exception, source=$source, code=$code"
)
