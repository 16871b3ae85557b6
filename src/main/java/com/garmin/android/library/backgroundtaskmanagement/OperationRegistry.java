package com.garmin.android.library.backgroundtaskmanagement;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@SuppressWarnings("WeakerAccess")
public final class OperationRegistry {

    public static final OperationRegistry INSTANCE;

    public ConcurrentHashMap operations;
    public AtomicLong requestIds;

    static {
        INSTANCE = new OperationRegistry();
        INSTANCE.requestIds = new AtomicLong(1);
        INSTANCE.operations = new ConcurrentHashMap<Long, BackgroundOperation>();
    }

    /**
     * The id and registry entry are set before any task is submitted, so a fast completion finds
     * and removes this entry.
     */
    public static long register(BackgroundOperation operation) {
        AtomicLong requestIds = INSTANCE.requestIds;
        // Generate a new request id
        long requestId = requestIds.getAndIncrement();
        // Roll the counter back to the beginning
        if (requestId == Long.MAX_VALUE) {
            requestIds.set(1);
        }
        // Add the operation to the registry
        INSTANCE.operations.put(requestId, operation);
        // Set the request id
        operation.setRequestId(requestId);
        // Any result listener set before registration is discarded.
        operation.setResultListener(null);
        // Now start the operation
        operation.executeTasks();
        return (requestId);
    }

}
