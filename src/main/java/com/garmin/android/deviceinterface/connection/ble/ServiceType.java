package com.garmin.android.deviceinterface.connection.ble;

import app.ble.uuid.BleUuids;

import com.google.common.collect.ImmutableMap;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.realtime.DataType;

import app.dispatch3.ServiceId;

import java.util.EnumSet;
import java.util.Set;
import java.util.UUID;

import app.auth3.ParcelCreator;

/**
 * Service types of a device connection. A type is real-time when a characteristic {@link UUID}
 * is associated with its multi-link service.
 */
@Deprecated
public enum ServiceType implements Parcelable {
    /**
     * CONNECT_IQ has no multi-link service, so its realTimeCharUuid stays null and it is never
     * treated as real-time.
     */
    CONNECT_IQ(null),
    GFDI(ServiceId.GFDI),
    NFC(ServiceId.NFC),
    REAL_TIME_HR(ServiceId.REAL_TIME_HR),
    REAL_TIME_STEPS(ServiceId.REAL_TIME_STEPS),
    REAL_TIME_CALORIES(ServiceId.REAL_TIME_CALORIES),
    REAL_TIME_FLOORS(ServiceId.REAL_TIME_FLOORS),
    REAL_TIME_INTENSITY(ServiceId.REAL_TIME_INTENSITY),
    REAL_TIME_HRV(ServiceId.REAL_TIME_HRV),
    REAL_TIME_STRESS(ServiceId.REAL_TIME_STRESS),
    REAL_TIME_SPO2(ServiceId.REAL_TIME_SPO2),
    REAL_TIME_BODY_BATTERY(ServiceId.REAL_TIME_BODY_BATTERY),
    REAL_TIME_RESPIRATION(ServiceId.REAL_TIME_RESPIRATION),
    KEEP_ALIVE(ServiceId.KEEP_ALIVE),
    REAL_TIME_SPAM(ServiceId.REAL_TIME_SPAM),
    ECHO(ServiceId.ECHO),
    REAL_TIME_ACTIVE_TIME(ServiceId.REAL_TIME_ACTIVE_TIME);

    /**
     * Maps the real-time characteristic {@link UUID} of each real-time type to its multi-link {@link ServiceId}.
     */
    @Deprecated
    @NonNull
    public static final ImmutableMap<UUID, ServiceId> REAL_TIME_SERVICES;

    /**
     * {@link ParcelCreator} for serialization
     */
    public static final Parcelable.Creator<ServiceType> CREATOR = (Parcelable.Creator) new ParcelCreator(3);

    @Nullable
    public final UUID realTimeCharUuid;

    @Nullable
    public final ServiceId multiLinkService;

    static {
        ImmutableMap.Builder<UUID, ServiceId> builder = ImmutableMap.builderWithExpectedSize(4);
        // All enum constants are built before this static block runs, so values() is complete
        // here. Only types with both a characteristic and a service go into the map.
        for (ServiceType type : values()) {
            UUID realTimeCharUuid = type.realTimeCharUuid;
            if (realTimeCharUuid != null) {
                ServiceId multiLinkService = type.multiLinkService;
                if (multiLinkService != null) {
                    builder.put(realTimeCharUuid, multiLinkService);
                }
            }
        }
        REAL_TIME_SERVICES = builder.build();
    }

    /**
     * Creates new service type.
     *
     * @param multiLink the multi-link service of this type, or <code>null</code> if it has none.
     */
    ServiceType(@Nullable ServiceId multiLink) {
        // Stays null unless some DataType has the same code as the service and BleUuids.uuidByType
        // holds an entry for it. The first matching DataType wins.
        UUID tmpRtStateChar = null;
        if (multiLink != null) {
            for (DataType rt : DataType.values()) {
                if (rt.code == multiLink.code) {
                    //found - search for char associated with real-time type
                    tmpRtStateChar = BleUuids.uuidByType.get(rt);
                    break;
                }
            }
        }
        realTimeCharUuid = tmpRtStateChar;
        this.multiLinkService = multiLink;
    }

    /**
     * Retrieves all service types that have a real-time characteristic.
     *
     * @return returns enum set of all real time types.
     */
    @Deprecated
    @NonNull
    public static Set<ServiceType> allRealTime() {
        // Builds a fresh set on every call, so callers may change it without affecting other
        // callers.
        final Set<ServiceType> res = EnumSet.noneOf(ServiceType.class);
        for (ServiceType type : EnumSet.allOf(ServiceType.class)) {
            if (type.realTimeCharUuid != null) {
                res.add(type);
            }
        }
        return res;
    }

    /**
     * Utility handler to check real time
     * @param services the services which require check for real time
     * @return <code>true</code> if given set contains any real-time element
     */
    @Deprecated
    public static boolean hasAnyRealTime(final Set<ServiceType> services) {
        // A null set counts as having no real-time type.
        if (services == null) return false;

        // retainAll changes only the fresh copy from allRealTime(), never the caller's set.
        final Set<ServiceType> rt = allRealTime();
        rt.retainAll(services);
        return !rt.isEmpty();
    }

    /**
     * Checks if the provided service is a real-time service.
     *
     * @param service The service to check.
     * @return <code>true</code> if the service is one of {@link #REAL_TIME_SERVICES}.
     */
    @Deprecated
    public static boolean isServiceRealTime(@Nullable final ServiceId service) {
        // A null service is never real-time and is not looked up.
        return service != null && REAL_TIME_SERVICES.containsValue(service);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the constant name is written, so the type is identified by name rather than by
        // ordinal.
        dest.writeString(name());
    }
}
