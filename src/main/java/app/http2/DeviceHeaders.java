/*
 * Builds the header map that identifies a device in HTTP requests: the unit id always, firmware
 * version and part number only when they are non-null.
 */
package app.http2;

import java.util.HashMap;

public final class DeviceHeaders {

    public static final HashMap<String, String> buildHeaders(String firmwareVersion, String partNumber, Long unitId) {
        HashMap<String, String> map = new HashMap<>(3);
        // unitId must be non-null, since it is unboxed directly.
        map.put("X-Garmin-Unit-Id", String.valueOf(unitId.longValue()));
        if (firmwareVersion != null) {
            map.put("X-Garmin-Firmware-Version", firmwareVersion);
        }

        if (partNumber != null) {
            map.put("X-Garmin-SW-Part-Number", partNumber);
        }

        return map;
    }
}
