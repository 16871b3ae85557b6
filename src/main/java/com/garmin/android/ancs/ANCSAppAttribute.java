package com.garmin.android.ancs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Container class for representing both the Application Attribute IDs and the
 * variable length Attribute values TLV struct required for the communication of application
 * attributes.
 */
public class ANCSAppAttribute extends ANCSAttribute {

    /**
     * The application attribute ID for each item requested in a get_app_attribute request.
     */
    @NonNull
    public final ANCSMessageBase.AppAttributeID appAttributeId;

    /**
     * Constructor for the GET_APP_ATTRIBUTES command request.
     *
     * @param appAttributeId See the AppAttributeID enum.
     */
    public ANCSAppAttribute(@NonNull final ANCSMessageBase.AppAttributeID appAttributeId) {
        // A request carries only the ID, so the value is null and maxLength is 0.
        this(appAttributeId, null);
    }

    /**
     * Constructor for the GET_APP_ATTRIBUTES command response.
     *
     * @param appAttributeId See the AppAttributeID enum.
     * @param value Attribute data value if applicable
     */
    public ANCSAppAttribute(@NonNull final ANCSMessageBase.AppAttributeID appAttributeId,
                            @Nullable final byte[] value) {
        // maxLength is set to the value's own length, so getValue() and getValueLength() never
        // truncate this attribute. A null value gives maxLength 0 (no limit) and a length of 0.
        super((value == null) ? 0 : value.length, value);
        this.appAttributeId = appAttributeId;
    }
}
