package com.garmin.fit;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * A FIT message: its name, global message number, local message number and the fields it holds.
 * The message classes of this package keep one static definition each, with every field the
 * message can have; a message made from it holds only the fields that are given values, and
 * setFieldValue takes a field's definition from it when the field is first set.
 */
public class Mesg {

    public final String name;
    public final int num;
    public final ArrayList<Field> fields;
    /** The local message number (0 to 15) that the records of this message are written under. */
    protected int localNum;
    /** The static definition this message was made from, or null for a definition itself. */
    private Mesg definition;

    public Mesg(String name, int num) {
        this.name = name;
        this.num = num;
        this.fields = new ArrayList<>();
    }

    /** Copies the name, the numbers and every field that holds values, with its values. */
    public Mesg(Mesg mesg) {
        this(mesg.name, mesg.num);
        localNum = mesg.localNum;
        definition = mesg.definition != null ? mesg.definition : mesg;
        for (Field field : mesg.fields) {
            if (field.getNumValues() > 0) {
                fields.add(new Field(field));
            }
        }
    }

    public int getLocalNum() {
        return localNum;
    }

    public void setLocalNum(int localNum) {
        this.localNum = localNum;
    }

    public void addField(Field field) {
        fields.add(field);
    }

    /** The field with the given field number, or null when the message has none. */
    public Field getField(int fieldNum) {
        for (Field field : fields) {
            if (field.num == fieldNum) {
                return field;
            }
        }
        return null;
    }

    /** The first value of the field with scale and offset applied, or null when it holds none. */
    public Object getFieldValue(int fieldNum) {
        Field field = getField(fieldNum);
        return field == null ? null : field.getValue(0);
    }

    /**
     * Sets the first value of the field, adding the field from the definition when the message
     * does not hold it yet; a field number that the definition does not know is ignored.
     */
    public void setFieldValue(int fieldNum, Object value) {
        Field field = getField(fieldNum);
        if (field == null) {
            Field defined = definition == null ? null : definition.getField(fieldNum);
            if (defined == null) {
                return;
            }
            field = new Field(defined);
            fields.add(field);
        }
        field.setValue(0, value);
    }

    public Byte getFieldByteValue(int fieldNum) {
        Object value = getFieldValue(fieldNum);
        return value instanceof Number ? ((Number) value).byteValue() : null;
    }

    public Short getFieldShortValue(int fieldNum) {
        Object value = getFieldValue(fieldNum);
        return value instanceof Number ? ((Number) value).shortValue() : null;
    }

    public String getFieldStringValue(int fieldNum) {
        Object value = getFieldValue(fieldNum);
        return value == null ? null : value.toString();
    }

    /** The first value of the field as a Byte, or null when the message does not hold it. */
    public Byte h(int fieldNum) {
        return getFieldByteValue(fieldNum);
    }

    /** The first value of the field (scale and offset applied) as a Float, or null. */
    public Float i(int fieldNum) {
        Object value = getFieldValue(fieldNum);
        return value instanceof Number ? ((Number) value).floatValue() : null;
    }

    /**
     * The first value of the field as an Integer, or null. Callers pass 65535 as the second
     * argument, and once 1; what it selects is not shown in this tree, so it is not used here.
     */
    public Integer j(int fieldNum, int unused) {
        Object value = getFieldValue(fieldNum);
        return value instanceof Number ? ((Number) value).intValue() : null;
    }

    /** The first value of the field as a Long, or null. */
    public Long k(int fieldNum) {
        Object value = getFieldValue(fieldNum);
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    /** The first value of the field as a Short, or null. */
    public Short l(int fieldNum) {
        return getFieldShortValue(fieldNum);
    }

    /** The first value of the field as a String, or null. */
    public String m(int fieldNum) {
        return getFieldStringValue(fieldNum);
    }

    /** A FIT time (seconds since the FIT epoch) as a DateTime, or null when there is none. */
    public DateTime r(Long timestamp) {
        return timestamp == null ? null : new DateTime(timestamp);
    }

    /**
     * Writes this message as a FIT data record: the header byte with the local message number,
     * then the values of each field in list order, big-endian, as the definition that
     * MesgDefinition writes for it announces (architecture 1).
     */
    public void write(OutputStream out) {
        int size = 1;
        for (Field field : fields) {
            size += field.getSize();
        }
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) (localNum & 0x0F));
        for (Field field : fields) {
            field.write(buffer);
        }
        try {
            out.write(buffer.array());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
