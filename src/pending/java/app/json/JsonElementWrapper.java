/*
 * A kotlinx Decoder that also decodes composites and can produce a JsonElement through
 * toElement().
 */
package app.json;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

public interface JsonElementWrapper extends Decoder, CompositeDecoder {
    JsonElement toElement();
}
