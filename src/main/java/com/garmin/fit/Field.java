package com.garmin.fit;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * One field of a FIT message: its definition (name, field number, base type, scale, offset, units,
 * profile type, the components packed into its bits and the subfields that reinterpret it) and the
 * values it holds. Values are kept raw, as stored in the file, in the Java type of the base type
 * (sint8 and byte as Byte, enum, uint8 and sint16 as Short, uint16 and sint32 as Integer, uint32
 * and the 64-bit types as Long, floats as Float and Double, strings as String). getValue applies
 * the scale and offset (value = raw / scale - offset); setValue applies them the other way.
 */
public class Field {

    public final String name;
    public final int num;
    public final int type;
    public final double scale;
    public final double offset;
    public final String units;
    public final boolean accumulate;
    public final Profile.Type profileType;
    public final ArrayList<FieldComponent> components;
    public final ArrayList<SubField> subFields;
    protected final ArrayList<Object> values;

    public Field(String name, int num, int type, double scale, double offset, String units,
            boolean accumulate, Profile.Type profileType) {
        this.name = name;
        this.num = num;
        this.type = type;
        this.scale = scale;
        this.offset = offset;
        this.units = units;
        this.accumulate = accumulate;
        this.profileType = profileType;
        this.components = new ArrayList<>();
        this.subFields = new ArrayList<>();
        this.values = new ArrayList<>();
    }

    /** Copies the definition and the values; the lists are new, so the copy changes on its own. */
    public Field(Field field) {
        this(field.name, field.num, field.type, field.scale, field.offset, field.units,
                field.accumulate, field.profileType);
        components.addAll(field.components);
        subFields.addAll(field.subFields);
        values.addAll(field.values);
    }

    public int getNumValues() {
        return values.size();
    }

    /** Size in bytes of the values held, as written (a string takes its UTF-8 bytes and a 0). */
    public int getSize() {
        if (type != Fit.BASE_TYPE_STRING) {
            return values.size() * Fit.baseTypeSize(type);
        }
        int size = 0;
        for (Object value : values) {
            size += (value == null ? 0 : value.toString().getBytes(StandardCharsets.UTF_8).length) + 1;
        }
        return size;
    }

    /** The stored value at index, or null when the field holds no value there. */
    public Object getRawValue(int index) {
        return index < values.size() ? values.get(index) : null;
    }

    /** The value at index with scale and offset applied; numbers stay raw when both are neutral. */
    public Object getValue(int index) {
        Object raw = getRawValue(index);
        if (!(raw instanceof Number) || (scale == 1.0 && offset == 0.0)) {
            return raw;
        }
        return ((Number) raw).doubleValue() / scale - offset;
    }

    /** Stores value at index (filling any gap with nulls), turning it into the raw stored form. */
    public void setValue(int index, Object value) {
        Object raw = value;
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            if (scale != 1.0 || offset != 0.0) {
                number = Math.round((number + offset) * scale);
            }
            raw = toBaseType(number);
        }
        setRawValue(index, raw);
    }

    public void setRawValue(int index, Object raw) {
        while (values.size() <= index) {
            values.add(null);
        }
        values.set(index, raw);
    }

    /**
     * Reads size bytes of this field from buffer, whose byte order must already be set from the
     * definition record, replacing the values held.
     */
    public void read(ByteBuffer buffer, int size) {
        values.clear();
        if (type == Fit.BASE_TYPE_STRING) {
            byte[] bytes = new byte[size];
            buffer.get(bytes);
            int start = 0;
            for (int i = 0; i <= size; i++) {
                if (i == size || bytes[i] == 0) {
                    if (i > start) {
                        values.add(new String(bytes, start, i - start, StandardCharsets.UTF_8));
                    }
                    start = i + 1;
                }
            }
            return;
        }
        int count = size / Fit.baseTypeSize(type);
        for (int i = 0; i < count; i++) {
            values.add(readValue(buffer));
        }
    }

    private Object readValue(ByteBuffer buffer) {
        switch (type) {
            case Fit.BASE_TYPE_SINT8:
            case Fit.BASE_TYPE_BYTE:
                return buffer.get();
            case Fit.BASE_TYPE_SINT16:
                return buffer.getShort();
            case Fit.BASE_TYPE_UINT16:
            case Fit.BASE_TYPE_UINT16Z:
                return buffer.getShort() & 0xFFFF;
            case Fit.BASE_TYPE_SINT32:
                return buffer.getInt();
            case Fit.BASE_TYPE_UINT32:
            case Fit.BASE_TYPE_UINT32Z:
                return buffer.getInt() & 0xFFFFFFFFL;
            case Fit.BASE_TYPE_FLOAT32:
                return buffer.getFloat();
            case Fit.BASE_TYPE_FLOAT64:
                return buffer.getDouble();
            case Fit.BASE_TYPE_SINT64:
            case Fit.BASE_TYPE_UINT64:
            case Fit.BASE_TYPE_UINT64Z:
                return buffer.getLong();
            default:
                return (short) (buffer.get() & 0xFF);
        }
    }

    /** Writes the values held to buffer in this field's base type; a null value is written as 0xFF bytes. */
    public void write(ByteBuffer buffer) {
        for (Object value : values) {
            if (type == Fit.BASE_TYPE_STRING) {
                if (value != null) {
                    buffer.put(value.toString().getBytes(StandardCharsets.UTF_8));
                }
                buffer.put((byte) 0);
            } else if (value == null) {
                for (int i = 0; i < Fit.baseTypeSize(type); i++) {
                    buffer.put((byte) 0xFF);
                }
            } else {
                writeValue(buffer, (Number) value);
            }
        }
    }

    private void writeValue(ByteBuffer buffer, Number value) {
        switch (Fit.baseTypeSize(type)) {
            case 2:
                buffer.putShort(value.shortValue());
                break;
            case 4:
                if (type == Fit.BASE_TYPE_FLOAT32) {
                    buffer.putFloat(value.floatValue());
                } else {
                    buffer.putInt((int) value.longValue());
                }
                break;
            case 8:
                if (type == Fit.BASE_TYPE_FLOAT64) {
                    buffer.putDouble(value.doubleValue());
                } else {
                    buffer.putLong(value.longValue());
                }
                break;
            default:
                buffer.put(value.byteValue());
                break;
        }
    }

    private Object toBaseType(double number) {
        switch (type) {
            case Fit.BASE_TYPE_SINT8:
            case Fit.BASE_TYPE_BYTE:
                return (byte) number;
            case Fit.BASE_TYPE_ENUM:
            case Fit.BASE_TYPE_UINT8:
            case Fit.BASE_TYPE_UINT8Z:
            case Fit.BASE_TYPE_SINT16:
                return (short) number;
            case Fit.BASE_TYPE_UINT16:
            case Fit.BASE_TYPE_UINT16Z:
            case Fit.BASE_TYPE_SINT32:
                return (int) number;
            case Fit.BASE_TYPE_FLOAT32:
                return (float) number;
            case Fit.BASE_TYPE_FLOAT64:
                return number;
            default:
                return (long) number;
        }
    }
}
