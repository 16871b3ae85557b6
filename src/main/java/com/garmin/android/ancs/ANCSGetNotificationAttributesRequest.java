package com.garmin.android.ancs;

import androidx.annotation.NonNull;

import app.notification.AppLog;

import com.garmin.android.gncs.settings.SmartNotificationsConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The GET_NOTIFICATION_ATTRIBUTES CommandID command message requesting attributes for a
 * specific notification.
 *
 * <p> Command and attributes are as follows:
 * <pre>
 * 0              1              2              3              4
 * ------------------------------------------------------------------
 * | CommandID    | NotificationId (4 bytes)                        |
 * ------------------------------------------------------------------
 * | AttributeID0 | Maybe MaxLength or ActionInfo | AttributeID1 | ...
 * ------------------------------------------------------------------
 * </pre>
 *
 * <p> Action info is as follows: (only present if AttributeID is Actions)
 * <pre>
 * 0                1            2
 * ----------------------------------------------
 * | MaxLength      | MaxActions | ActionFlags  |
 * ----------------------------------------------
 * </pre>
 */
public class ANCSGetNotificationAttributesRequest extends ANCSCommandMessage {

    /**
     * The notification UID for which attributes are being requested.
     */
    public final long notificationId;

    /**
     * List of attributes that are being queried for the notification.
     */
    @NonNull
    public final List<ANCSNotificationAttribute> attributes;

    /**
     * Size of the NotificationID field.
     */
    private static final int NOTIFICATION_ID_LENGTH = 4;

    /**
     * Size of the AttributeID field.
     */
    private static final int ATTRIBUTE_ID_LENGTH = 1;

    /**
     * Size of the AttributeLength field.
     */
    private static final int ATTRIBUTE_MAX_LEN_LENGTH = 2;

    /**
     * Constructor.
     *
     * @param notificationId Notification UID for which attributes are being requested
     * @param attributes     See Fields for details.
     */
    public ANCSGetNotificationAttributesRequest(
        final long notificationId,
        @NonNull final List<ANCSNotificationAttribute> attributes) {
        super(CommandID.GET_NOTIFICATION_ATTRIBUTES);
        this.notificationId = notificationId;
        this.attributes = Collections.unmodifiableList(attributes);
    }

    /**
     * Constructor.
     *
     * @param data Byte array representation of an ANCSGetNotificationAttributesRequest.
     * @throws ANCSInvalidCommandException   If command ID isn't correct.
     * @throws ANCSInvalidFormatException    If packet format is not as expected.
     * @throws ANCSInvalidParameterException If parameter does not conform to values
     */
    public ANCSGetNotificationAttributesRequest(@NonNull final byte[] data)
        throws ANCSInvalidCommandException, ANCSInvalidFormatException,
        ANCSInvalidParameterException {
        super(CommandID.GET_NOTIFICATION_ATTRIBUTES);

        // The first byte must be the GET_NOTIFICATION_ATTRIBUTES ID before any other field is
        // read.
        if (getByte(data, 0) != commandId.id) {
            throw new ANCSInvalidCommandException(getByte(data, 0));
        }

        try {
            // The int from getInt widens to long with sign extension, so a UID with its top bit
            // set becomes negative. serialize() casts it back to int, which sends the same 4
            // bytes.
            notificationId = getInt(data, 1);
        } catch (Exception e) {
            throw new ANCSInvalidFormatException("Failed to parse notification ID", e);
        }

        try {
            attributes = Collections.unmodifiableList(parseAttributes(data));
        } catch (Exception e) {
            throw new ANCSInvalidFormatException("Failed to parse attributes", e);
        }

        // At least one attribute is required.
        if (attributes.isEmpty()) {
            throw new ANCSInvalidParameterException("No attributes specified");
        }
    }

    /**
     * Parse the attributes data.
     *
     * @param data Byte array representation of the attributes
     */
    @NonNull
    private static List<ANCSNotificationAttribute> parseAttributes(@NonNull final byte[] data) {
        // Skip commandID (1 byte) and notification ID (4 bytes)
        int index = COMMAND_ID_LENGTH + NOTIFICATION_ID_LENGTH;

        // Parse attributes. They end at the end of the data, since the attributes is the last
        // field in the command message
        final ArrayList<ANCSNotificationAttribute> attributes = new ArrayList<>();

        // The bytes after an ID depend on the ID, so parseAttributes, serialize() and size() must
        // group the IDs the same way.
        while (index < data.length) {
            // 0 (AttributeID)
            final NotificationAttributeID attributeId =
                NotificationAttributeID.fromId(getByte(data, index++));

            // 1-2 (AttributeLength) (only applies to certain notification attribute IDs)
            short attributeMaxLen = 0;

            // Action info (only applies to the ACTIONS attribute ID)
            byte actionsMaxCount = 0;
            byte actionFlags = 0;

            // Text attributes carry a 2-byte length, ACTIONS carries three single bytes, and every
            // other ID carries nothing. A wrong grouping would shift every later attribute.
            switch (attributeId) {
                case TITLE: // Intended fall through
                case SUBTITLE: // Intended fall through
                case MESSAGE: // Intended fall through
                case PHONE_NUMBER: // Intended fall through
                case CONVERSATION_ID: // Intended fall through
                    attributeMaxLen = getShort(data, index);
                    index += 2;
                    break;
                case ACTIONS:
                    // Actions has a one byte AttributeLength
                    attributeMaxLen = getByte(data, index);
                    index += 1;
                    actionsMaxCount = getByte(data, index);
                    index += 1;

                    // ActionFilterMask
                    actionFlags = getByte(data, index++);
                    break;
                // No parameters follow these IDs, so the next byte is the following AttributeID.
                default:
                    break;
            }

            // A request never carries an attribute value, hence null.
            attributes.add(new ANCSNotificationAttribute(
                attributeId, attributeMaxLen, actionsMaxCount, actionFlags, null));
        }

        return attributes;
    }

    /**
     * Dumps the information in this message to the log.
     */
    @Override
    public void dump() {
        final StringBuilder attributeString = new StringBuilder();
        attributeString.append("ANCSGetNotificationAttributesRequest\n");
        attributeString.append("    NotificationId: ").append(notificationId).append('\n');

        if (SmartNotificationsConfig.getInstance().isVerboseLoggingEnabled()) {
            attributeString.append("    Attributes >>>\n");

            for (final ANCSNotificationAttribute attribute : attributes) {
                attributeString.append("        ID: ").append(attribute.notificationAttributeId)
                    .append('\n');

                // MaxLength is logged only for the IDs that carry a length on the wire.
                switch (attribute.notificationAttributeId) {
                    case TITLE:
                    case SUBTITLE:
                    case MESSAGE:
                    case PHONE_NUMBER:
                    case CONVERSATION_ID:
                    case ACTIONS:
                        attributeString.append("        MaxLength: ").append(attribute.maxLength)
                            .append('\n');
                        break;
                    default:
                        // No maxLength field exists for the remaining attribute IDs
                        break;
                }

                if (attribute.notificationAttributeId == NotificationAttributeID.ACTIONS) {
                    attributeString.append("        MaxActions: ").append(attribute.maxActions)
                        .append("\n        ActionFlags: ").append(attribute.actionFlags)
                        .append('\n');
                }
            }
        }
        AppLog.logDebug(attributeString.toString());
    }

    /**
     * Serializes this object to a byte array.
     *
     * @return Byte array representation of this object
     */
    @Override
    @NonNull
    public byte[] serialize() {
        // The buffer length comes from size(), so this switch must add exactly the bytes that
        // size() counts for each ID.
        final byte[] data = new byte[size()];
        int index = 0;

        // ATTR CommandID
        putByte(data, index, commandId.id);
        index += COMMAND_ID_LENGTH;

        // ATTR NotificationId
        putInt(data, index, (int) notificationId);
        index += NOTIFICATION_ID_LENGTH;

        for (ANCSNotificationAttribute attribute : attributes) {
            // ATTR AttributeID
            putByte(data, index, attribute.notificationAttributeId.id);
            index += ATTRIBUTE_ID_LENGTH;

            switch (attribute.notificationAttributeId) {
                case TITLE:
                case SUBTITLE:
                case MESSAGE:
                case PHONE_NUMBER:
                case CONVERSATION_ID:
                    // ATTR AttributeLength - 2 bytes
                    putShort(data, index, (short) attribute.maxLength);
                    index += ATTRIBUTE_MAX_LEN_LENGTH;
                    break;
                case ACTIONS:
                    // Actions has an AttributeLength as well, but it is one byte
                    putByte(data, index++, (byte) attribute.maxLength);

                    // ATTR ActionsMaxCount - 1 byte
                    putByte(data, index++, (byte) attribute.maxActions);

                    // ATTR ActionFilterMask - 1 byte
                    putByte(data, index++, (byte) attribute.actionFlags);
                    break;
                default:
                    break;
            }
        }

        return data;
    }

    /**
     * Calculates the size of the serialized packet for this object.
     *
     * @return Size of the packet
     */
    @Override
    public int size() {
        // Data length
        int dataLength = COMMAND_ID_LENGTH + NOTIFICATION_ID_LENGTH;

        for (ANCSNotificationAttribute attribute : attributes) {
            // Only the AttributeID and AttributeLength fields will be returned. The
            // AttributeLength field is dependent on the AttributeID. Certain attributes never
            // have an attribute length field.
            dataLength += ATTRIBUTE_ID_LENGTH;

            switch (attribute.notificationAttributeId) {
                case TITLE:
                case SUBTITLE:
                case MESSAGE:
                case PHONE_NUMBER:
                case CONVERSATION_ID:
                    dataLength += ATTRIBUTE_MAX_LEN_LENGTH;
                    break;
                case ACTIONS:
                    // Example: TITLE, MESSAGE, ACTIONS and one ID with no parameters give 5 + 3 +
                    // 3 + 4 + 1 = 16 bytes.
                    dataLength += 3; // One byte each for AttributeLength, MaxActions and ActionFlags
                    break;
                default:
                    break;
            }
        }

        return dataLength;
    }
}
