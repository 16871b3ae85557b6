/*
 * Holds a template for the challenge message, number 270, built once when the class loads; each
 * addField call registers one field by name, number, units and profile type, and both constructors
 * hand an existing Mesg to the superclass.
 */
package com.garmin.fit;

/**
 * Definition of the FIT challenge message.
 */
public final class ChallengeMesg extends Mesg {

   public static final Mesg challengeMesg;

   static {
      // challenge
      challengeMesg = new Mesg("challenge", 270);
      challengeMesg.addField(new Field("message_index", 254, 132, 1.0, 0, "", false, Profile.Type.MESSAGE_INDEX));
      challengeMesg.addField(new Field("timestamp", 253, 134, 1.0, 0, "s", false, Profile.Type.DATE_TIME));
      challengeMesg.addField(new Field("type", 0, 0, 1.0, 0, "", false, Profile.Type.GOAL));
      // Besides timestamp, duration is the only field here with units, both in seconds.
      challengeMesg.addField(new Field("duration", 1, 132, 1.0, 0, "s", false, Profile.Type.UINT16));
      challengeMesg.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
      challengeMesg.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
   }

   public ChallengeMesg(final Mesg mesg) {
      super(mesg);
   }

   // The extra argument is ignored.
   public ChallengeMesg(final Mesg mesg, int unused) {
      super(mesg);
   }

}
