/*
 * Joins Serializer and Deserializer so one object covers both directions.
 */
package app.serialization;

public interface Codec
extends Serializer,
Deserializer {
}
