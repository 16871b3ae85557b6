/*
 * Declares the message's layout in one shared Mesg that the static block fills once, at class
 * load. The layout holds a message index, an upper value in rpm and a text name, then checksum and
 * pad.
 */
package com.garmin.fit;

// Message #131

public final class CadenceZoneMesg extends Mesg {

    public static final Mesg cadenceZone = new Mesg("cadence_zone", 131);

    public CadenceZoneMesg(Mesg mesg) {
      super(mesg);
   }

    public CadenceZoneMesg(Mesg mesg, int i) {
        super(mesg);
    }

   static
   {
        CadenceZoneMesg.cadenceZone.addField(new Field("message_index",254,132,1,0,"",false, Profile.Type.MESSAGE_INDEX));
        // Scale 1 on a UINT8, so the stored byte is the rpm itself, 0 to 255.
        CadenceZoneMesg.cadenceZone.addField(new Field("high_value",0,2,1,0,"rpm",false, Profile.Type.UINT8));
        CadenceZoneMesg.cadenceZone.addField(new Field("name",1,7,1,0,"",false, Profile.Type.STRING));
        CadenceZoneMesg.cadenceZone.addField(new Field("checksum",252,2,1,0,"",false, Profile.Type.CHECKSUM));
        CadenceZoneMesg.cadenceZone.addField(new Field("pad",251,13,1,0,"",false, Profile.Type.BYTE));
   }

}
