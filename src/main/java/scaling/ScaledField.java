package scaling;

import java.util.ArrayList;

/**
 * A field whose values are stored raw and read through the name, scale, offset and size that the
 * subclass supplies from its own description (value = raw / scale - offset).
 */
public abstract class ScaledField {

    protected final ArrayList<Object> values;

    /** Starts empty, with room for the given number of values. */
    public ScaledField(int capacity) {
        values = new ArrayList<>(capacity);
    }

    /** Copies the values of source. */
    public ScaledField(ScaledField source) {
        values = new ArrayList<>(source.values);
    }

    public abstract String getName();

    public abstract double getOffset();

    public abstract double getScale();

    public abstract int getSize();

    public void addRawValue(Object raw) {
        values.add(raw);
    }

    /** The value at index with scale and offset applied, or null when there is none. */
    public Object getValue(int index) {
        Object raw = index < values.size() ? values.get(index) : null;
        if (!(raw instanceof Number)) {
            return raw;
        }
        return ((Number) raw).doubleValue() / getScale() - getOffset();
    }
}
