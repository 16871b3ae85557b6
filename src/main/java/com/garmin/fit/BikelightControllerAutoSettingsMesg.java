/*
 * Builds the shared "bikelight_controller_auto_settings" description, message 181, in a static
 * block that runs once on class load, adding four BOOL settings fields followed by checksum and
 * pad; the constructors hand an existing Mesg to the superclass.
 */
package com.garmin.fit;

public final class BikelightControllerAutoSettingsMesg extends Mesg {

    public static final Mesg bikelightControllerAutoSettings = new Mesg("bikelight_controller_auto_settings", 181);

    static {
        Profile.Type type;
        // type and type1 both hold BOOL, so the four settings fields get the same type whichever
        // variable each line passes.
        Profile.Type type1 = type = Profile.Type.BOOL;
        bikelightControllerAutoSettings.addField(new Field("on_off", 0, 0, 1.0, 0.0, "", false, type));
        bikelightControllerAutoSettings.addField(new Field("light_intensity", 1, 0, 1.0, 0.0, "", false, type1));
        bikelightControllerAutoSettings.addField(new Field("turn_signal_cancellation", 2, 0, 1.0, 0.0, "", false, type1));
        bikelightControllerAutoSettings.addField(new Field("beam_mode", 3, 0, 1.0, 0.0, "", false, type1));
        Profile.Type type2 = Profile.Type.CHECKSUM;
        bikelightControllerAutoSettings.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, type2));
        Profile.Type type3 = Profile.Type.BYTE;
        bikelightControllerAutoSettings.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, type3));
    }

    public BikelightControllerAutoSettingsMesg(Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public BikelightControllerAutoSettingsMesg(Mesg mesg, int i) {
        super(mesg);
    }
}
