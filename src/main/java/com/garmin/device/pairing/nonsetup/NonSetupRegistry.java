/*
 * Holds a single static, thread-safe map shared across the process, and has no other members.
 */
package com.garmin.device.pairing.nonsetup;

import java.util.concurrent.ConcurrentHashMap;

public abstract class NonSetupRegistry {
    public static final ConcurrentHashMap registry = new ConcurrentHashMap();
}
