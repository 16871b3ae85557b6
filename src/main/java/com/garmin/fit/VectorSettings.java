/*
 * Describes FIT message number 230 as a static Mesg template of left and right identifiers, scale
 * factors, thresholds, crank length, logging options and on/off switches. It also wraps an already
 * decoded Mesg as this typed message. The template is filled once when the class loads, and both
 * constructors only pass the Mesg to the superclass.
 */
package com.garmin.fit;

/**
 * Implementation of Garmin FIT VectorSettings message.
 */
public final class VectorSettings extends Mesg {

   public static final Mesg mesgDefinition =
      new Mesg("vector_settings", 230);

   static {
      // Base type 140 is the FIT unsigned 32-bit type whose invalid value is zero, so an id of 0
      // reads as unset rather than as a real id.
      mesgDefinition.addField(new Field("left_ant_id", 0, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));
      mesgDefinition.addField(new Field("right_ant_id", 1, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));
      // Scale 32768 turns the stored 16-bit value into a fixed-point fraction: raw 32768 reads as
      // 1.0, and raw 16384 reads as 0.5.
      mesgDefinition.addField(new Field("left_scale_factor", 2, 132, 32768.0, 0.0, "", false, Profile.Type.UINT16));
      mesgDefinition.addField(new Field("right_scale_factor", 3, 132, 32768.0, 0.0, "", false, Profile.Type.UINT16));
      mesgDefinition.addField(new Field("power_phase_threshold", 4, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
      mesgDefinition.addField(new Field("rider_position_threshold_time", 5, 2, 1.0, 0.0, "seconds", false, Profile.Type.UINT8));
      // The raw value is divided by 2 and then -110 is subtracted, so raw 125 gives 62.5 + 110 =
      // 172.5 mm, in half-millimetre steps.
      mesgDefinition.addField(new Field("cranklength", 6, 2, 2.0, -110.0, "mm", false, Profile.Type.UINT8));
      mesgDefinition.addField(new Field("logging", 7, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      mesgDefinition.addField(new Field("logging_config", 8, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      mesgDefinition.addField(new Field("te_ps_enabled", 9, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      mesgDefinition.addField(new Field("cycling_dynamics_enabled", 10, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      mesgDefinition.addField(new Field("auto_zero_offset_enabled", 11, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      mesgDefinition.addField(new Field("ble_cycling_power_enabled", 12, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      mesgDefinition.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      mesgDefinition.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   /**
    * Constructs a VectorSettings and loads in data from an existing Mesg.
    */
   public VectorSettings(Mesg mesg) {
      super(mesg);
   }

   /**
    * Constructs a VectorSettings from an existing Mesg; the int argument is ignored.
    */
   public VectorSettings(Mesg mesg, int ignored) {
      super(mesg);
   }

}
