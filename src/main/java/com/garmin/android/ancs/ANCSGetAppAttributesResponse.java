package com.garmin.android.ancs;

import androidx.annotation.NonNull;

import app.notification.AppLog;

import com.garmin.android.gncs.settings.SmartNotificationsConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The GET_APP_ATTRIBUTES CommandID response message.
 *
 * <p> Response is as follows:
 * <pre>
 * 0               1              2              3               4
 * -----------------------------------------------------------------
 * | CommandID    | AppId...                             ...
 * -----------------------------------------------------------------
 * | AttributeID_0| AttributeLength_0 2 bytes         | Attribute ...
 * -----------------------------------------------------------------
 * | AttributeID_1| AttributeLength_1 2 bytes         | Attribute ...
 * -----------------------------------------------------------------
 * ... ...
 * </pre>
 */
public class ANCSGetAppAttributesResponse extends ANCSCommandMessage {

    /**
     * The app identifier unicode string variable length field.
     */
    @NonNull
    public final String appIdentifier;

    /**
     * List of attributes that are being queried for the application.
     */
    @NonNull
    public final List<ANCSAppAttribute> attributes;

    /**
     * Size of the AttributeID field.
     */
    private static final int ATTRIBUTE_ID_LENGTH = 1;

    /**
     * Size of the AttributeLength field.
     */
    private static final int ATTRIBUTE_MAX_LEN_LENGTH = 2;

    /**
     * Constructor to be used when formatting the response from an ANCSGetAppAttributesRequest.
     *
     * @param appIdentifier The requested app identifier.
     * @param attributes The list of attributes.
     */
    public ANCSGetAppAttributesResponse(@NonNull final String appIdentifier,
                                        @NonNull final List<ANCSAppAttribute> attributes) {
        super(CommandID.GET_APP_ATTRIBUTES);
        this.appIdentifier = appIdentifier;
        this.attributes = Collections.unmodifiableList(attributes);
    }

    /**
     * Constructor for GetAppAttributeResponse.
     *
     * @param data Byte array representation of an ANCSGetAppAttributesResponse command
     * @throws ANCSInvalidCommandException   If command ID isn't correct
     * @throws ANCSInvalidFormatException    If packet format is not as expected
     * @throws ANCSInvalidParameterException If parameter does not conform to values
     */
    public ANCSGetAppAttributesResponse(@NonNull final byte[] data)
        throws ANCSInvalidCommandException, ANCSInvalidFormatException,
        ANCSInvalidParameterException {
        super(CommandID.GET_APP_ATTRIBUTES);

        // The first byte must be the GET_APP_ATTRIBUTES ID before any other field is read.
        if (getByte(data, 0) != commandId.id) {
            throw new ANCSInvalidCommandException(getByte(data, 0));
        }

        try {
            appIdentifier = getString(data, 1);
        } catch (Exception e) {
            throw new ANCSInvalidFormatException("Failed to parse application identifier", e);
        }

        if (appIdentifier.isEmpty()) {
            throw new ANCSInvalidParameterException("Application identifier is empty");
        }

        try {
            // Any exception from parseAttributes, including the negative-length check, is rethrown
            // as ANCSInvalidFormatException.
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
    private static List<ANCSAppAttribute> parseAttributes(@NonNull final byte[] data) {
        // 0 (CommandID) | appIdentifier
        int index = 1; // Skip Command ID

        // Find the null terminator for the app identifier string
        for (; index < data.length; ++index) {
            // Scanning for the identifier's terminator from offset 1. If no zero byte exists,
            // index ends at data.length, no attributes are read, and the constructor rejects the
            // empty list.
            if (getByte(data, index) == 0) {
                ++index; // Move past the null terminator
                break;
            }
        }

        // Parse attributes. They end at the end of the data, since the attributes is the last
        // field in the command message
        final ArrayList<ANCSAppAttribute> attributes = new ArrayList<>();

        // Each entry is a 1-byte ID, a 2-byte length and that many value bytes. The loop runs to
        // the end of data because attributes are the last field.
        while (index < data.length) {
            // 0 (AttributeID)
            final AppAttributeID attributeId = AppAttributeID.fromId(getByte(data, index++));

            // 1-2 (AttributeLength)
            final short attributeMaxLen = getShort(data, index);
            index += 2;
            // getShort returns a signed value, so length fields of 0x8000 and above read as
            // negative and are rejected here.
            if (attributeMaxLen < 0) {
                throw new IllegalArgumentException(
                    "Invalid attribute length: " + attributeMaxLen);
            }

            // index then moves past exactly the bytes returned, so the next ID is read right after
            // this value.
            final byte[] value = getBytes(data, index, attributeMaxLen);
            index += value.length;

            // maxLength becomes the value's length, so the parsed value is never truncated later.
            attributes.add(new ANCSAppAttribute(attributeId, value));
        }

        return attributes;
    }

    /**
     * Dumps the information in this message to the log.
     */
    @Override
    public void dump() {
        final StringBuilder attributeString = new StringBuilder();
        attributeString.append("ANCSGetAppAttributesResponse\n");
        attributeString.append("    AppIdentifier: ").append(appIdentifier).append('\n');

        if (SmartNotificationsConfig.getInstance().isVerboseLoggingEnabled()) {
            attributeString.append("    Attributes >>>\n");

            for (final ANCSAppAttribute attribute : attributes) {
                attributeString.append("        ID: ").append(attribute.appAttributeId)
                    .append("\n        MaxLength: ").append(attribute.maxLength).append('\n');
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

        // ATTR appIdentifier
        index += putString(data, index, appIdentifier);

        // Field order must mirror parseAttributes: ID, 2-byte length, then value bytes.
        for (ANCSAppAttribute attribute : attributes) {
            // ATTR AttributeID
            putByte(data, index, attribute.appAttributeId.id);
            index += ATTRIBUTE_ID_LENGTH;

            // ATTR AttributeLength
            putShort(data, index, (short) attribute.getValueLength());
            index += ATTRIBUTE_MAX_LEN_LENGTH;

            // ATTR Attribute
            putBytes(data, index, attribute.getValue());
            index += attribute.getValueLength();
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
        int dataLength = COMMAND_ID_LENGTH + appIdentifier.getBytes().length + 1;

        // Example: app ID "a.b" gives 1 + 3 + 1 = 5, and one attribute with a 10-byte value adds 1
        // + 2 + 10, for 18 in total.
        for (ANCSAppAttribute attribute : attributes) {
            // All fields will be returned.
            dataLength += ATTRIBUTE_ID_LENGTH + ATTRIBUTE_MAX_LEN_LENGTH
                + attribute.getValueLength();
        }

        return dataLength;
    }
}
