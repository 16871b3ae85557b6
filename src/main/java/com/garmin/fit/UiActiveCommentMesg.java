/*
 * Defines the ui_active_comment message, number 76, as a static template with a UINT16
 * comment_index, a UINT32 comment_value, a UINT8 comment_decimals, and the checksum and pad
 * fields.
 */
package com.garmin.fit;

/**
 * Definition of the FIT ui_active_comment message.
 */
public final class UiActiveCommentMesg extends Mesg {

   public static final Mesg uiActiveCommentMesg;

   static {
      // ui_active_comment
      uiActiveCommentMesg = new Mesg("ui_active_comment", 76);
      uiActiveCommentMesg.addField(new Field("comment_index", 0, 132, 1.0, 0, "", false, Profile.Type.UINT16));
      // comment_value and comment_decimals are separate fields, each with scale 1.0, so this
      // definition applies no scaling between them.
      uiActiveCommentMesg.addField(new Field("comment_value", 1, 134, 1.0, 0, "", false, Profile.Type.UINT32));
      uiActiveCommentMesg.addField(new Field("comment_decimals", 2, 2, 1.0, 0, "", false, Profile.Type.UINT8));
      uiActiveCommentMesg.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
      uiActiveCommentMesg.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
   }

   public UiActiveCommentMesg(final Mesg mesg) {
      super(mesg);
   }

   // The extra argument is ignored.
   public UiActiveCommentMesg(final Mesg mesg, int unused) {
      super(mesg);
   }

}
