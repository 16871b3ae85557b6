/*
 * Reads a value from a ValueReader and exposes the ElementDescriptor of its shape.
 */
package app.serialization;

import app.serial.ElementDescriptor;

import streams.ValueReader;

public interface Deserializer {
    public ElementDescriptor getDescriptor();

    public Object deserialize(ValueReader reader);
}
