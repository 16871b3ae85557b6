/*
 * Defines the hfd_context_data message, number 469, once at class load, with a message index, an
 * event identifier, the UINT16 fields vib_start and vib_stop, and the trailing checksum and pad.
 */
package com.garmin.fit;

/**
 * Definition of the FIT hfd_context_data message.
 */
public final class HfdContextDataMesg extends Mesg {

   public static final Mesg hfdContextDataMesg;

   static {
      // hfd_context_data
      hfdContextDataMesg = new Mesg("hfd_context_data", 469);
      hfdContextDataMesg.addField(new Field("message_index", 254, 132, 1.0, 0, "", false, Profile.Type.MESSAGE_INDEX));
      // Typed MESSAGE_INDEX like field 254, so it carries the same kind of value as a message
      // index, but under field number 0.
      hfdContextDataMesg.addField(new Field("hfd_event_identifier", 0, 132, 1.0, 0, "", false, Profile.Type.MESSAGE_INDEX));
      hfdContextDataMesg.addField(new Field("vib_start", 1, 132, 1.0, 0, "", false, Profile.Type.UINT16));
      hfdContextDataMesg.addField(new Field("vib_stop", 2, 132, 1.0, 0, "", false, Profile.Type.UINT16));
      hfdContextDataMesg.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
      hfdContextDataMesg.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
   }

   public HfdContextDataMesg(final Mesg mesg) {
      super(mesg);
   }

   // The extra argument is ignored.
   public HfdContextDataMesg(final Mesg mesg, int unused) {
      super(mesg);
   }

}
