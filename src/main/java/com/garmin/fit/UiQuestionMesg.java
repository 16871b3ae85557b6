/*
 * Defines message 66 as a static template with text, a type, bounds, units, a decimals count and
 * two group numbers, followed by checksum and pad. Every field here is unscaled. Both constructors
 * only pass an existing Mesg to the superclass.
 */
package com.garmin.fit;

public final class UiQuestionMesg extends Mesg {

   public static final Mesg mesg = new Mesg("ui_question", 66);

   static {
      mesg.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      mesg.addField(new Field("text", 0, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      mesg.addField(new Field("type", 1, 0, 1.0, 0.0, "", false, Profile.Type.QUESTION));
      // min and max are unsigned 32-bit values with a scale of 1, so they cannot store negative
      // bounds.
      mesg.addField(new Field("min", 2, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      mesg.addField(new Field("max", 3, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      mesg.addField(new Field("units", 4, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      mesg.addField(new Field("decimals", 5, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      mesg.addField(new Field("response_option_group", 6, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      mesg.addField(new Field("response_bar_graph_group", 7, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      mesg.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      mesg.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public UiQuestionMesg(final Mesg mesg) {
      super(mesg);
   }

   // The int argument is ignored.
   public UiQuestionMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}
