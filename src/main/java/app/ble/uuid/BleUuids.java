package app.ble.uuid;

import com.garmin.device.realtime.DataType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Characteristic UUIDs for the realtime data types, with lookup maps from type to UUID,
 * from UUID to type and from the type's code to the type.
 *
 * <p>Types without a fixed UUID get sequential ones starting at 6A4E250E.
 */
public abstract class BleUuids {
    /**
     * Every UUID in this class shares the suffix after the first group and differs only in its low
     * 16 bits.
     */
    public static final UUID serviceUuid   = UUID.fromString("6A4E2500-667B-11E3-949A-0800200C9A66");

    public static final UUID commandUuid  = UUID.fromString("6A4E2501-667B-11E3-949A-0800200C9A66");

    public static final UUID defaultUuid  = UUID.fromString("6A4E2502-667B-11E3-949A-0800200C9A66");

    public static final UUID dataUuid     = UUID.fromString("6A4E2503-667B-11E3-949A-0800200C9A66");

    public static final UUID eventUuid    = UUID.fromString("6A4E2504-667B-11E3-949A-0800200C9A66");

    public static final UUID fileUuid     = UUID.fromString("6A4E2505-667B-11E3-949A-0800200C9A66");

    public static final UUID settingsUuid = UUID.fromString("6A4E2507-667B-11E3-949A-0800200C9A66");

    public static final UUID notifyUuid   = UUID.fromString("6A4E2508-667B-11E3-949A-0800200C9A66");

    public static final UUID uuid2509     = UUID.fromString("6A4E2509-667B-11E3-949A-0800200C9A66");

    public static final UUID pairingUuid  = UUID.fromString("6A4E250C-667B-11E3-949A-0800200C9A66");

    public static final UUID authUuid     = UUID.fromString("6A4E250D-667B-11E3-949A-0800200C9A66");

    /**
     * Next 16-bit value handed out to a type without a fixed UUID.
     */
    public static int nextDynamicUuid = 0x250E;

    public static final HashMap<DataType, UUID> uuidByType;
    public static final HashMap<UUID, DataType> typeByUuid;
    public static final HashMap<Object, DataType> typeByCode;

    // ---------------------------------------------------------------------------
    // Static initializer — builds all three maps from the enum in one pass.
    // ---------------------------------------------------------------------------
    static {
        // 6A4E2506 is parsed but not kept
        UUID.fromString("6A4E2506-667B-11E3-949A-0800200C9A66");

        // The maps are sized to the number of constants because each one gets exactly one entry in
        // uuidByType.
        DataType[] types = DataType.values();
        uuidByType = new HashMap<>(types.length);
        typeByUuid = new HashMap<>(types.length);
        typeByCode = new HashMap<>(types.length);
        for (DataType type : types) {
            // Two constants with the same code keep only the later one in enum order.
            typeByCode.put(type.code, type);
            // The switch uses ordinals, so reordering DataType's constants changes which type gets
            // which UUID. Ordinal 1 and any ordinal above 10 have no case and take the dynamic
            // branch.
            switch (type.ordinal()) {
                case 0:  uuidByType.put(type, defaultUuid);  break;
                case 6:  uuidByType.put(type, commandUuid);  break;
                case 5:  uuidByType.put(type, fileUuid);     break;

                case 4:
                    uuidByType.put(type, eventUuid   );
                    break;
                case 3:
                    uuidByType.put(type, dataUuid    );
                    break;
                case 2:
                    uuidByType.put(type, settingsUuid);
                    break;
                case 7:
                    uuidByType.put(type, notifyUuid  );
                    break;
                case 8:
                    uuidByType.put(type, uuid2509    );
                    break;
                case 9:
                    uuidByType.put(type, pairingUuid );
                    break;

                case 10:
                    uuidByType.put(type, authUuid    );
                    break;
                default:{
                    // toHexString gives lowercase without padding, so 0x250E yields "250e".
                    // UUID.fromString ignores case. Values above 0xFFFF would no longer fit the
                    // four-digit group.
                    UUID dynamic = UUID.fromString("6A4E" + Integer.toHexString(nextDynamicUuid) + "-667B-11E3-949A-0800200C9A66");
                    uuidByType.put(type, dynamic);
                    // Dynamic UUIDs are handed out in enum order, so adding a constant shifts the
                    // UUIDs of the later dynamic types.
                    ++nextDynamicUuid;
                }
            }
        }
        // reverse: UUID -> type
        for (Map.Entry<DataType, UUID> e : uuidByType.entrySet()) {
            // Every UUID in uuidByType is distinct, so this reverse map loses no entry, whatever
            // the iteration order.
            typeByUuid.put(e.getValue(), e.getKey());
        }
    }
}
