/*
 * Supplies scheduler configuration on demand and picks the result by the mode fixed at
 * construction. Mode 0 builds a fresh SchedulerConfig on every call from a WallClock and a map of
 * per-priority ConfigValue entries for DEFAULT, HIGHEST and VERY_LOW. TransportRuntimeFactory
 * reads it in this mode when it builds its job scheduler.
 */
package app.dispatch;

import app.di.ScopedProvider;

import clocks.WallClock;
import persistence.EventStoreConfig;
import scheduling.ConfigValue;
import scheduling.SchedulerConfig;
import scheduling.SchedulerFlag;
import transport.Priority;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Provides the per-priority scheduler config (mode 0) or the default event store config (any other mode).
 */
public final class PriorityConfigFactory implements ScopedProvider {
    public final int mode;

    public PriorityConfigFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public Object get() {
        switch (mode) {
            case 0: {
                WallClock clock = new WallClock(10);

                HashMap<Priority, ConfigValue> priorities = new HashMap<>();
                Set<SchedulerFlag> defaultFlags = Collections.emptySet();
                if (defaultFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                priorities.put(Priority.DEFAULT, // 30 seconds / 1 day
                        new ConfigValue(
                                30000L,
                                86400000L,
                                defaultFlags));
                Set<SchedulerFlag> highestFlags = Collections.emptySet();
                if (highestFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                priorities.put(Priority.HIGHEST, // 1 second / 1 day
                        new ConfigValue(
                                1000L,
                                86400000L,
                                highestFlags));
                if ((Set<SchedulerFlag>) Collections.<SchedulerFlag>emptySet() == null) {
                    throw new NullPointerException("Null flags");
                }
                // VERY_LOW differs from the other two entries by carrying a flag. The array
                // becomes a one-element HashSet wrapped in a read-only view, so the set cannot be
                // changed through the reference handed to ConfigValue.
                SchedulerFlag[] idleFlags = {SchedulerFlag.DEVICE_IDLE};
                Set<SchedulerFlag> veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
                if (veryLowFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                priorities.put(Priority.VERY_LOW, // 1 day / 1 day, only while the device is idle
                        new ConfigValue(
                                86400000L,
                                86400000L,
                                veryLowFlags));

                // Completeness is checked by count, not by key. With the three entries above, this
                // passes only while Priority has no more than three constants. Adding a fourth
                // constant without a matching put makes every mode-0 call throw.
                if (priorities.keySet().size() < Priority.values().length) {
                    throw new IllegalStateException("Not all priorities have been configured");
                }
                new HashMap<>();
                return new SchedulerConfig(clock, priorities);
            }
            default:
                // Every mode other than 0 returns the same static EventStoreConfig.DEFAULT
                // reference rather than a new object.
                return EventStoreConfig.DEFAULT;
        }
    }
}
