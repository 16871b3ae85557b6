/*
 * Writes a value to a ValueWriter and exposes the ElementDescriptor of its shape.
 */
package app.serialization;

import app.serial.ElementDescriptor;

import streams.ValueWriter;

public interface Serializer {
    public ElementDescriptor getDescriptor();

    public void serialize(ValueWriter writer, Object value);
}
