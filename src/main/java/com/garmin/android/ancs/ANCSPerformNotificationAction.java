/*
 * Represents the command that performs an action on a notification as a six-byte packet: one
 * command id byte, a four-byte notification id and a one-byte action id. One constructor builds it
 * from values, and the other parses a received array, first checking byte 0 against the command
 * id. serialize writes the same layout back, and size reports its length. dump logs the two
 * fields.
 */
package com.garmin.android.ancs;

import androidx.annotation.NonNull;

import app.notification.AppLog;

/**
 * Command to perform an action on a notification.
 */
public class ANCSPerformNotificationAction extends ANCSCommandMessage {
    private static final int NOTIFICATION_ID_LENGTH = 4;
    private static final int ACTION_ID_LENGTH = 1;

    public final long notificationId;
    @NonNull
    public final ANCSMessageBase.ActionID actionId;

    public ANCSPerformNotificationAction(long notificationId, @NonNull ANCSMessageBase.ActionID actionId) {
        super(ANCSMessageBase.CommandID.PERFORM_NOTIFICATION_ACTION);
        this.notificationId = notificationId;
        this.actionId = actionId;
    }

    /**
     * Constructs an ANCSPerformNotificationAction message from a byte array.
     */
    public ANCSPerformNotificationAction(@NonNull byte[] data) throws ANCSInvalidCommandException, ANCSInvalidFormatException {
        super(ANCSMessageBase.CommandID.PERFORM_NOTIFICATION_ACTION);

        // A wrong first byte is reported as a command error carrying that byte, not as a format
        // error, and parsing stops before the fields are read.
        if (ANCSMessageBase.getByte(data, 0) != ANCSMessageBase.CommandID.PERFORM_NOTIFICATION_ACTION.id) {
            throw new ANCSInvalidCommandException(ANCSMessageBase.getByte(data, 0));
        }

        try {
            // The offsets match serialize: notification id at 1 to 4, action id at 5. Any
            // exception from these reads or from the action lookup becomes
            // ANCSInvalidFormatException with the cause kept.
            notificationId  = ANCSMessageBase.getInt(data,1);
            byte actionIdByte   = ANCSMessageBase.getByte(data,5);
            actionId = ANCSMessageBase.ActionID.fromId(actionIdByte);
        } catch (Exception e) {
            throw new ANCSInvalidFormatException("Failed to perform notification action", e);
        }
    }

    @Override
    public int size() {
        // command id byte, notification id and action id
        return 1 + NOTIFICATION_ID_LENGTH + ACTION_ID_LENGTH;
    }

    @NonNull
    @Override
    public byte[] serialize() {
        byte[] message;
        int size = size();
        int startPos = 0;

        message = new byte[size];
        ANCSMessageBase.putByte(message, startPos, commandId.id);
        startPos += 1;

        // Only the low 32 bits of the long id are written. For example, 4294967297 is written as
        // 1.
        ANCSMessageBase.putInt(message, startPos, (int)notificationId);
        startPos += NOTIFICATION_ID_LENGTH;

        ANCSMessageBase.putByte(message, startPos, actionId.id);

        return message;
    }

    @Override
    public void dump() {
        AppLog.logDebug(  "ANCSPerformNotificationAction"
                        + "\n    NotificationId: " + notificationId
                        + "\n    ActionId: " + actionId);
    }
}
