package com.garmin.android.ancs;

import androidx.annotation.NonNull;

import app.notification.AppLog;

import com.garmin.android.gncs.settings.SmartNotificationsConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The GET_APP_ATTRIBUTES MessageBase.CommandID command message requesting attributes for a
 * specific application.
 *
 * <p> Command and attributes are as follows:
 * <pre>
 * 0              1              2              3
 * ----------------------------------------------
 * | CommandID    | AppId...                    ...
 * ----------------------------------------------
 * | AttributeID0 | AttributeID1 | AttributeID2...
 * ----------------------------------------------
 *                |                          ^ Maybe more attributes
 *                ^ At least 1 Attribute      with 1 byte AttributeID
 *                  with 1 byte AttributeID
 * </pre>
 */
public class ANCSGetAppAttributesRequest extends ANCSCommandMessage {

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
     * Constructor.
     *
     * @param appIdentifier App identifier
     * @param attributes    See Fields for details.
     */
    public ANCSGetAppAttributesRequest(@NonNull final String appIdentifier,
                                       @NonNull final List<ANCSAppAttribute> attributes) {
        super(CommandID.GET_APP_ATTRIBUTES);
        this.appIdentifier = appIdentifier;
        // unmodifiableList is a view, not a copy, so later changes to the caller's list still show
        // through.
        this.attributes = Collections.unmodifiableList(attributes);
    }

    /**
     * Constructor.
     *
     * @param data Byte array representation of an ANCSGetAppAttributesRequest command
     * @throws ANCSInvalidCommandException   If command ID isn't correct
     * @throws ANCSInvalidFormatException    If packet format is not as expected
     * @throws ANCSInvalidParameterException If parameter does not conform to values
     */
    public ANCSGetAppAttributesRequest(@NonNull final byte[] data)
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
            // Any exception thrown while parsing is reported as a format error.
            attributes = Collections.unmodifiableList(parseAttributes(data));
        } catch (Exception e) {
            throw new ANCSInvalidFormatException("Failed to parse attributes", e);
        }

        // At least one attribute is required, matching the layout above.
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
        // The identifier is scanned again from offset 1 to find its terminator. If no zero byte
        // exists, index ends at data.length and the list comes back empty, which the constructor
        // rejects.
        int index = 1; // Skip Command ID

        // Find the null terminator for the app identifier string
        for (; index < data.length; ++index) {
            if (getByte(data, index) == 0) {
                ++index; // Move past the null terminator
                break;
            }
        }

        // Parse attributes. They end at the end of the data, since the attributes is the last
        // field in the command message
        final ArrayList<ANCSAppAttribute> attributes = new ArrayList<>();

        while (index < data.length) {
            // In a request each attribute is exactly one ID byte, with no length or value after
            // it.
            final AppAttributeID attributeId = AppAttributeID.fromId(getByte(data, index++));

            // A request carries no attribute value
            switch (attributeId) {
                // Every ID produces an attribute without a value, so its maxLength is 0 in the
                // dump.
                case DISPLAY_NAME: // Intended fall through
                default:
                    attributes.add(new ANCSAppAttribute(attributeId));
                    break;
            }
        }

        return attributes;
    }

    /**
     * Dumps the information in this message to the log.
     */
    @Override
    public void dump() {
        final StringBuilder attributeString = new StringBuilder();
        attributeString.append("ANCSGetAppAttributesRequest\n");
        attributeString.append("    AppIdentifier: ").append(appIdentifier).append('\n');

        // Per-attribute details are logged only when verbose logging is enabled.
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
        // The buffer length comes from size(), so every byte written here must be counted there,
        // and in the same order parseAttributes reads.
        final byte[] data = new byte[size()];
        int index = 0;

        // ATTR CommandID
        putByte(data, index, commandId.id);
        index += COMMAND_ID_LENGTH;

        // ATTR appIdentifier
        index += putString(data, index, appIdentifier);

        for (ANCSAppAttribute attribute : attributes) {
            // ATTR AttributeID - 1 byte
            putByte(data, index, attribute.appAttributeId.id);
            index += ATTRIBUTE_ID_LENGTH;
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

        // The +1 above counts the string terminator, and String.getBytes() uses the default
        // charset, so both must agree with what putString writes. Example: app ID "com.x" gives 1
        // + 5 + 1 = 7, and two attributes add one byte each for 9.
        for (ANCSAppAttribute attribute : attributes) {
            // Only the AttributeID field will be returned.
            dataLength += ATTRIBUTE_ID_LENGTH;
        }

        return dataLength;
    }
}
