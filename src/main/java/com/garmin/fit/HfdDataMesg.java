/*
 * Defines, at class load, the shared hfd_data Mesg template with four fields: message_index, one
 * UINT8 data field numbered 0, checksum and pad. The constructors pass an existing Mesg straight
 * to the base class and never read this template.
 */
package com.garmin.fit;

public final class HfdDataMesg extends Mesg
{
   public static final Mesg hfdDataMessage;

   static
   {
      hfdDataMessage = new Mesg("hfd_data", 495);
      hfdDataMessage.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      // data is the only field here that is not shared with the other templates in this package.
      hfdDataMessage.addField(new Field("data", 0, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      hfdDataMessage.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      hfdDataMessage.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public HfdDataMesg(Mesg copy)
   {
      super(copy);

   }

   // The int argument is ignored
   public HfdDataMesg(Mesg copy, int marker)
   {
      super(copy);
   }
}
