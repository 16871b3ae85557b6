/*
 * Defines the "multisport" message, number 143, as one static Mesg template that holds fifteen
 * fields. The static block fills the template once when the class loads. The constructors add no
 * fields and only pass a given Mesg to the base class.
 */
package com.garmin.fit;

public final class X4_2 extends Mesg {


   /**
    * This template is shared by every user and built once. It must stay above the static block:
    * static initializers run in textual order, so otherwise addField would be called on null.
    */
   public static final Mesg e = new Mesg("multisport", 143);

   // The second argument is not used.
   public X4_2(final Mesg mesg, final int num){
      super(mesg);
   }


   public X4_2(final Mesg mesg){
      super(mesg);
   }


   static{


      e.addField(new Field("name", 0, 7, 1.0, 0, "", false, Profile.Type.STRING ));
      e.addField(new Field("transitions_enabled", 1, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.addField(new Field("leg_count", 2, 2, 1.0, 0, "", false, Profile.Type.UINT8 ));
      e.addField(new Field("auto_pause_enabled", 3, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.addField(new Field("alerts_enabled", 4, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.addField(new Field("auto_lap_enabled", 5, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.addField(new Field("extended_timeout_enabled", 6, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.addField(new Field("auto_scroll_enabled", 7, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.addField(new Field("repeat_enabled", 8, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.addField(new Field("auto_lock_enabled", 9, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.addField(new Field("auto_sport_change_enabled", 10, 0, 1.0, 0, "", false, Profile.Type.BOOL ));
      e.addField(new Field("sub_sport", 11, 0, 1.0, 0, "", false, Profile.Type.SUB_SPORT ));
      e.addField(new Field("sport_change_trigger", 12, 0, 1.0, 0, "", false, Profile.Type.SPORT_CHANGE_TRIGGER ));
      // Checksum and pad use numbers 252 and 251, well apart from the 0 to 12 used by the settings
      // fields.
      e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM ));
      e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE ));


   }

}
