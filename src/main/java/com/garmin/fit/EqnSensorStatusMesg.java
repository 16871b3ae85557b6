/*
 * Describes the "eqn_sensor_status" message, number 475, which carries a timestamp, sensor and
 * battery flags, battery and signal readings, a device id and a client count. A static block adds
 * every field to the shared eqnSensorStatus instance once, at class initialization, and the
 * constructors pass a Mesg straight to the superclass.
 */
package com.garmin.fit;

public final class EqnSensorStatusMesg extends Mesg {

    public static final Mesg eqnSensorStatus = new Mesg("eqn_sensor_status", 475);

    static {
        Profile.Type type = Profile.Type.DATE_TIME;
        eqnSensorStatus.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, type));
        Profile.Type type1;
        // type1 and type2 hold the same BOOL constant, so the four flag fields share one type; in
        // the same way type3 and type4 both hold UINT8.
        Profile.Type type2 = type1 = Profile.Type.BOOL;
        eqnSensorStatus.addField(new Field("is_sensor_misaligned", 0, 0, 1.0, 0.0, "", false, type1));
        eqnSensorStatus.addField(new Field("is_sensor_slipping", 1, 0, 1.0, 0.0, "", false, type2));
        eqnSensorStatus.addField(new Field("has_sensor_fallen_off", 2, 0, 1.0, 0.0, "", false, type2));
        eqnSensorStatus.addField(new Field("is_battery_low", 3, 0, 1.0, 0.0, "", false, type2));
        Profile.Type type3;
        Profile.Type type4 = type3 = Profile.Type.UINT8;
        eqnSensorStatus.addField(new Field("battery_percentage", 4, 2, 1.0, 0.0, "%", false, type3));
        Profile.Type type5 = Profile.Type.SINT8;
        eqnSensorStatus.addField(new Field("device_receive_rssi", 5, 1, 1.0, 0.0, "", false, type5));
        Profile.Type type6 = Profile.Type.UINT32;
        eqnSensorStatus.addField(new Field("device_id", 6, 134, 1.0, 0.0, "", false, type6));
        Profile.Type type7 = Profile.Type.UINT16;
        // A scale of 1000.0 with unit "V" means a raw reading of 3700 reads as 3.7 volts.
        eqnSensorStatus.addField(new Field("battery_voltage", 7, 132, 1000.0, 0.0, "V", false, type7));
        // num_connected_clients reuses type4, the same UINT8 that battery_percentage uses.
        eqnSensorStatus.addField(new Field("num_connected_clients", 8, 2, 1.0, 0.0, "", false, type4));
        Profile.Type type8 = Profile.Type.CHECKSUM;
        eqnSensorStatus.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, type8));
        Profile.Type type9 = Profile.Type.BYTE;
        eqnSensorStatus.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, type9));
    }

    public EqnSensorStatusMesg(Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public EqnSensorStatusMesg(Mesg mesg, int i) {
        super(mesg);
    }
}
