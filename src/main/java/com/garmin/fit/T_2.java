/*
 * Defines a message named bbp_config, number 360, held in the static e, and gives it seven fields
 * once, when the class is initialized; each T_2 instance is built from an existing Mesg passed to
 * the superclass.
 */
package com.garmin.fit;

public final class T_2 extends Mesg {

   /**
    * Shared by all instances; the static block below adds its fields during class initialization,
    * before any outside code can reach e.
    */
   public static final Mesg e = new Mesg("bbp_config", 360);

   public T_2(final Mesg mesg) {
      super(mesg);
   }

   /**
    * The int argument is ignored, so this acts like the one-argument constructor.
    */
   public T_2(final Mesg mesg, final int unused) {
      super(mesg);
   }

   static {
      // enabled
      e.addField(new Field("enabled", 0, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      
      // mode
      e.addField(new Field("mode", 1, 2, 1.0, 0.0, "", false, Profile.Type.BBP_MODE));
      
      // max_time_to_break
      e.addField(new Field("max_time_to_break", 2, 132, 1.0, 0.0, "minutes", false, Profile.Type.UINT16));
      
      // min_break_duration
      e.addField(new Field("min_break_duration", 3, 132, 1.0, 0.0, "minutes", false, Profile.Type.UINT16));
      
      // max_daily_drive
      e.addField(new Field("max_daily_drive", 4, 132, 1.0, 0.0, "minutes", false, Profile.Type.UINT16));
      
      // checksum
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      
      // pad
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }
}
