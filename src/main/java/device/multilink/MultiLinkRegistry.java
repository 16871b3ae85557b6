/*
 * Holds one process-wide concurrent map, activeShims, created once at class load.
 */
package device.multilink;

import java.util.concurrent.ConcurrentHashMap;

public abstract class MultiLinkRegistry {
    public static final ConcurrentHashMap activeShims;

    static {
        activeShims = new ConcurrentHashMap<>();
    }
}
