/*
 * Holds the service and characteristic UUIDs and builds log tags for Multi-Link code.
 */
package app.dispatch3;

import java.util.UUID;

public abstract class MultiLinkLog {
    public static final UUID CHARACTERISTIC_UUID =
            UUID.fromString("6A4E2803-667B-11E3-949A-0800200C9A66");
    public static final UUID SERVICE_UUID =
            UUID.fromString("6A4E2800-667B-11E3-949A-0800200C9A66");

    /**
     * The tag starts with "ML#" and the section, and a non-null instance adds "@" and its hash in
     * hex, so formatTag(null, "Conn", null) gives "ML#Conn".
     */
    public static String formatTag(Object instance, String section, String callsign) {
        StringBuilder builder = new StringBuilder("ML#");
        builder.append(section);
        if (instance != null) {
            builder.append("@").append(Integer.toHexString(instance.hashCode()));
        }
        if (!((callsign == null) || callsign.isEmpty())) {
            androidx.compose.foundation.gestures.OutlinedStringHelpers.z(builder, " [", callsign, "]");
        }
        return builder.toString();
    }
}
