/*
 * Holds only the GFDI message id for a protobuf cancel message.
 */
package com.garmin.android.gfdi.protobuf;

import com.garmin.android.gfdi.framework.MessageBase;

public class ProtobufCancelMessage extends MessageBase {

    public static final int MESSAGE_ID = 5045;
}
