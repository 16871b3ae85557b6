package com.garmin.fit;

public final class T7_2 extends F4_2 {

    public static final F4_2 e;

    static {
        e = new F4_2("swim_debug_event", 89);
        e.e(new I2_2("timestamp", 253, 134, 1.0, 0.0, "", false, Profile$Type.DATE_TIME));
        e.e(new I2_2("type", 0, 0, 1.0, 0.0, "", false, Profile$Type.SWIM_DEBUG_EVENT_TYPE));
        // Scale 32768 turns the UINT16 into a fraction of a second, so a raw 16384 reads as 0.5 s.
        e.e(new I2_2("fractional_timestamp", 1, 132, 32768.0, 0.0, "s", false, Profile$Type.UINT16));
        e.e(new I2_2("actual_event_timestamp", 2, 134, 1.0, 0.0, "", false, Profile$Type.DATE_TIME));
        e.e(new I2_2("actual_event_fractional_timestamp", 3, 132, 32768.0, 0.0, "s", false, Profile$Type.UINT16));
        e.e(new I2_2("data8", 4, 13, 1.0, 0.0, "", false, Profile$Type.BYTE));
        ((I2_2)e.c.get(5)).m.add(new K2_2(5, false, 8, 1.0, 0.0));
        e.e(new I2_2("data", 5, 134, 1.0, 0.0, "", false, Profile$Type.UINT32));
        ((I2_2)e.c.get(6)).n.add(new P7_2("pool_length", 2, 1.0, 0.0));
        ((P7_2)((I2_2)e.c.get(6)).n.get(0)).b(0, 17L);
        ((I2_2)e.c.get(6)).n.add(new P7_2("turn_score", 134, 1.0, 0.0));
        ((P7_2)((I2_2)e.c.get(6)).n.get(1)).b(0, 20L);
        ((I2_2)e.c.get(6)).n.add(new P7_2("core_index", 134, 1.0, 0.0));
        ((P7_2)((I2_2)e.c.get(6)).n.get(2)).b(0, 19L);
        ((I2_2)e.c.get(6)).n.add(new P7_2("stroke_count_x", 134, 1.0, 0.0));
        ((P7_2)((I2_2)e.c.get(6)).n.get(3)).b(0, 21L);
        ((I2_2)e.c.get(6)).n.add(new P7_2("stroke_count_y", 134, 1.0, 0.0));
        ((P7_2)((I2_2)e.c.get(6)).n.get(4)).b(0, 22L);
        ((I2_2)e.c.get(6)).n.add(new P7_2("pushoff_index", 134, 1.0, 0.0));
        ((P7_2)((I2_2)e.c.get(6)).n.get(5)).b(0, 23L);
        ((I2_2)e.c.get(6)).n.add(new P7_2("xz_y_power_ratio", 134, 1.0, 0.0));
        ((P7_2)((I2_2)e.c.get(6)).n.get(6)).b(0, 24L);
        ((I2_2)e.c.get(6)).n.add(new P7_2("power_3d", 134, 1.0, 0.0));
        ((P7_2)((I2_2)e.c.get(6)).n.get(7)).b(0, 25L);
        ((I2_2)e.c.get(6)).n.add(new P7_2("power_1d_ratios", 134, 1.0, 0.0));
        ((P7_2)((I2_2)e.c.get(6)).n.get(8)).b(0, 26L);
        ((I2_2)e.c.get(6)).n.add(new P7_2("last_cross_ratio", 134, 1.0, 0.0));
        ((P7_2)((I2_2)e.c.get(6)).n.get(9)).b(0, 27L);
        e.e(new I2_2("checksum", '\u00fc', 2, 1.0, 0.0, "", false, Profile$Type.CHECKSUM));
        e.e(new I2_2("pad", '\u00fb', 13, 1.0, 0.0, "", false, Profile$Type.BYTE));
    }

    public T7_2(F4_2 mesg) {
        super(mesg);
    }

    /**
     * localNumber is not used.
     */
    public T7_2(F4_2 mesg, int localNumber) {
        super(mesg);
    }
}
