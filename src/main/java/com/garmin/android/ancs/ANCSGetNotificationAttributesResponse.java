package com.garmin.android.ancs;

import androidx.annotation.NonNull;

import app.notification.AppLog;

import com.garmin.android.gncs.SmartNotificationsUtil;
import com.garmin.android.gncs.settings.SmartNotificationsConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The GET_NOTIFICATION_ATTRIBUTES CommandID response message.
 *
 * <p> Response is as follows:
 * <pre>
 * 0          1              2              3              4              5
 * --------------------------------------------------------------------------
 * | CommandID| NotId ...                                                ...
 * --------------------------------------------------------------------------
 * | AttrId0  | AttributeLength 2 bytes                  | Attribute ...
 * --------------------------------------------------------------------------
 * | AttrId1  | AttributeLength 2 bytes                  | Attribute ...
 * --------------------------------------------------------------------------
 * ... ...
 * </pre>
 */
public class ANCSGetNotificationAttributesResponse extends ANCSCommandMessage {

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
     * Constructor to be used when formatting the response from an getNotificationAttributeRequest.
     *
     * @param notificationId The notification UID for which attributes are being requested
     * @param attributes     The list of attributes.
     */
    public ANCSGetNotificationAttributesResponse(
        final long notificationId,
        @NonNull final List<ANCSNotificationAttribute> attributes) {
        super(CommandID.GET_NOTIFICATION_ATTRIBUTES);
        this.notificationId = notificationId;
        this.attributes = Collections.unmodifiableList(attributes);
    }

    /**
     * Constructor for GetNotificationAttributeResponse.
     *
     * @param data Byte array representation of an ANCSGetNotificationAttributesResponse.
     * @throws ANCSInvalidCommandException   If command ID isn't correct.
     * @throws ANCSInvalidFormatException    If packet format is not as expected.
     * @throws ANCSInvalidParameterException If parameter does not conform to values
     */
    public ANCSGetNotificationAttributesResponse(@NonNull final byte[] data)
        throws ANCSInvalidCommandException, ANCSInvalidFormatException,
        ANCSInvalidParameterException {
        super(CommandID.GET_NOTIFICATION_ATTRIBUTES);

        // The first byte must be the GET_NOTIFICATION_ATTRIBUTES ID before any other field is
        // read.
        if (getByte(data, 0) != commandId.id) {
            throw new ANCSInvalidCommandException(getByte(data, 0));
        }

        try {
            // The int widens to long with sign extension. serialize() casts it back to int, so the
            // same 4 bytes go out.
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
        // 0 (CommandID) + 1-4 (NotificationId)
        int index = COMMAND_ID_LENGTH + NOTIFICATION_ID_LENGTH;

        // Parse attributes. They end at the end of the data, since the attributes is the last
        // field in the command message
        final ArrayList<ANCSNotificationAttribute> attributes = new ArrayList<>();

        while (index < data.length) {
            // 0 (AttributeID)
            final NotificationAttributeID attributeId =
                NotificationAttributeID.fromId(getByte(data, index++));

            // 1-2 (AttributeLength)
            final short attributeMaxLenBytesFromApp = getShort(data, index);
            index += 2;
            // Length fields of 0x8000 and above read as negative and are rejected. The constructor
            // rethrows this as a format error.
            if (attributeMaxLenBytesFromApp < 0) {
                throw new IllegalArgumentException(
                    "Invalid attribute length: " + attributeMaxLenBytesFromApp);
            }

            // 3-n (Attribute)
            final byte[] value = (attributeMaxLenBytesFromApp > 0)
                ? getBytes(data, index, attributeMaxLenBytesFromApp) : null;
            // index moves by the declared length, so the next ID is read right after this value.
            index += attributeMaxLenBytesFromApp;

            // If a zero length is given for the text attributes, store a maxLength of 50
            short attrMaxLenBytes = attributeMaxLenBytesFromApp;
            // A zero length would otherwise mean no limit. Zero-length text attributes instead get
            // 50 as their limit, so a value set later is capped at 50 bytes on a UTF-8 boundary.
            // Non-zero lengths equal the value length, so parsed values are never cut.
            if (attributeMaxLenBytesFromApp == 0
                && (attributeId == NotificationAttributeID.TITLE
                || attributeId == NotificationAttributeID.SUBTITLE
                || attributeId == NotificationAttributeID.CONVERSATION_ID
                || attributeId == NotificationAttributeID.MESSAGE
                || attributeId == NotificationAttributeID.PHONE_NUMBER)) {

                attrMaxLenBytes = (short) 50;
            }
            // maxActions and actionFlags are 0 because a response carries no action info.
            attributes.add(new ANCSNotificationAttribute(attributeId, attrMaxLenBytes, 0, 0, value));
        }

        return attributes;
    }

    /**
     * Dumps the information in this message to the log.
     */
    @Override
    public void dump() {
        final StringBuilder attributeString = new StringBuilder();
        attributeString.append("ANCSGetNotificationAttributesResponse\n");
        attributeString.append("    NotificationId: ").append(notificationId).append('\n');

        if (SmartNotificationsConfig.getInstance().isVerboseLoggingEnabled()) {
            attributeString.append("    Attributes >>>\n");

            for (final ANCSNotificationAttribute attribute : attributes) {
                // The same limit flag as serialize() is used, so the log shows exactly the bytes
                // that would be sent.
                attributeString.append("        ID: ").append(attribute.notificationAttributeId)
                    .append("\n        Value: ")
                    .append(SmartNotificationsUtil.obfuscatePayloadIfNeeded(attribute.getValue(
                        attribute.notificationAttributeId != NotificationAttributeID.ACTIONS)))
                    .append('\n');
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
        final byte[] data = new byte[size()];
        int index = 0;

        // ATTR CommandID
        putByte(data, index, commandId.id);
        index += COMMAND_ID_LENGTH;

        // ATTR NotificationId
        putInt(data, index, (int) notificationId);
        index += NOTIFICATION_ID_LENGTH;

        for (ANCSNotificationAttribute attribute : attributes) {
            // ACTIONS values are sent whole, while other values are cut to maxLength on a UTF-8
            // boundary. size() must use the same flag, or the buffer length and the bytes written
            // disagree.
            final byte[] attrValue = attribute.getValue(
                attribute.notificationAttributeId != NotificationAttributeID.ACTIONS);

            // ATTR AttributeID
            putByte(data, index, attribute.notificationAttributeId.id);
            index += ATTRIBUTE_ID_LENGTH;

            // ATTR AttributeLength
            putShort(data, index, (short) attrValue.length);
            index += ATTRIBUTE_MAX_LEN_LENGTH;

            // ATTR Attribute Data
            putBytes(data, index, attrValue);
            index += attrValue.length;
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
        int dataLength = COMMAND_ID_LENGTH
            + NOTIFICATION_ID_LENGTH;

        // Example: one TITLE with a 12-byte value gives 5 + 1 + 2 + 12 = 20. A 60-byte ASCII value
        // with maxLength 50 is cut to 50, giving 58.
        for (ANCSNotificationAttribute attribute : attributes) {
            // All fields will be returned.
            dataLength += ATTRIBUTE_ID_LENGTH +
                ATTRIBUTE_MAX_LEN_LENGTH +
                attribute.getValueLength(
                    attribute.notificationAttributeId != NotificationAttributeID.ACTIONS);
        }

        return dataLength;
    }
}
