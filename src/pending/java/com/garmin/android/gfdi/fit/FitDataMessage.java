/*
 * Serializes one FIT data record for a local message definition and appends it to a framed message
 * with ID 5012. addMessageData writes a one-byte record header, then each regular field through a
 * writer from the definition or FieldWriterFactory, then each developer field through its matching
 * DevFieldDefinition. It then copies the bytes into the frame and grows the length. Because the
 * offset comes from the current length, repeated calls append records one after another.
 */
package com.garmin.android.gfdi.fit;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.fit.FitRuntimeException;

import i.a.k.DevFieldDefinition;
import i.a.k.DevFieldEntry;
import i.a.k.FieldDefinition;
import i.a.k.FieldEntry;
import i.a.k.FieldWriter;
import i.a.k.FieldWriterFactory;
import i.a.k.FitMessageDefinition;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A FIT data message
 */
public class FitDataMessage extends MessageBase {
    public static final int MESSAGE_ID = 5012;

    public static final int sFIXED_MESSAGE_LENGTH = 6;


    public FitDataMessage() {
        super();
        setMessageId(MESSAGE_ID);
        setMessageLength(sFIXED_MESSAGE_LENGTH);
    }

    public FitDataMessage(MessageBase messageBase) {
        super(messageBase);
    }

    /**
     * this() runs first so the ID and the fixed length of six are set before data is appended.
     */
    public FitDataMessage(FitMessageDefinition definition) {
        this();
        addMessageData(definition);
    }

    public void addMessageData(FitMessageDefinition definition) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // record header: local message number in the low nibble
            new DataOutputStream(bos).writeByte(definition.localNumber & 0xf);
        } catch (IOException e) {
            throw new FitRuntimeException(e);
        }

        int localNumber = definition.localNumber;
        // The header keeps only four bits. For example, 17 & 0xf is 1 and would collide with local
        // message 1, so numbers from 16 up are rejected before anything reaches the frame.
        if (localNumber >= 16) {
            throw new FitRuntimeException("Invalid local message number " + localNumber
                    + ".  Local message number must be < " + 16 + ".");
        }

        ArrayList<FieldEntry> fields = new ArrayList<>();
        ArrayList<DevFieldEntry> devFields = new ArrayList<>();

        // Entries follow definition order, so fields are written in the order the definition lists
        // them.
        for (FieldDefinition def : definition.fieldDefinitions)
            fields.add(new FieldEntry(def));
        for (DevFieldDefinition def : definition.devFieldDefinitions)
            devFields.add(new DevFieldEntry(def));

        for (FieldEntry field : fields) {
            FieldWriter fieldWriter = definition.findField(field.number);
            if (fieldWriter == null)
                fieldWriter = FieldWriterFactory.create(definition.profile, field.number);
            fieldWriter.write(bos, field);
        }

        for (DevFieldEntry devField : devFields) {
            short num = devField.getNumber();
            short developerIndex = devField.developerIndex;

            DevFieldDefinition devFieldDef = null;
            for (DevFieldDefinition def : definition.devFieldDefinitions) {
                // A developer field matches only when both its number and its developer index
                // agree.
                if (def.getNumber() == num && def.fieldDefinition.devIndex == developerIndex) {
                    devFieldDef = def;
                    break;
                }
            }

            if (devFieldDef == null)
                devFieldDef = new DevFieldDefinition(devField);

            devFieldDef.write(bos, devField);
        }

        final byte[] bytes = bos.toByteArray();
        // As in the definition message, the last two bytes of the current length are overwritten.
        // If the frame is shorter than the offset plus the written bytes, System.arraycopy throws
        // and the length is left unchanged.
        final int offset = getMessageLength() - 2;
        System.arraycopy(bytes, 0, frame, offset, bytes.length);
        setMessageLength(getMessageLength() + bytes.length);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[fit data] msg id: %1$d, length: %2$d, crc: 0x%3$04x", getMessageId(), getMessageLength(), getCrc());
    }
}
