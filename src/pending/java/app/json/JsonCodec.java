/*
 * Joins the kotlinx Encoder and CompositeEncoder into one type and adds no members.
 */
package app.json;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public interface JsonCodec extends Encoder, CompositeEncoder {
}
