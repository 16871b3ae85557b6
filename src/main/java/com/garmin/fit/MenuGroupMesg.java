/*
 * Defines, at class load, the shared menu_group Mesg template with message_index, parent_index,
 * checksum and pad. The constructors pass an existing Mesg straight to the base class and never
 * read this template.
 */
package com.garmin.fit;

public final class MenuGroupMesg extends Mesg
{
   public static final Mesg menuGroupMessage;

   static
   {
      menuGroupMessage = new Mesg("menu_group", 183);
      menuGroupMessage.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      // parent_index uses the same code and Profile.Type.MESSAGE_INDEX as message_index, but under
      // field number 0.
      menuGroupMessage.addField(new Field("parent_index", 0, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      menuGroupMessage.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      menuGroupMessage.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public MenuGroupMesg(Mesg copy)
   {
      super(copy);

   }

   // The int argument is ignored
   public MenuGroupMesg(Mesg copy, int marker)
   {
      super(copy);
   }
}
