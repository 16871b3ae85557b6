package com.garmin.fit;

public final class I8_2 extends Mesg {

   public static final Mesg e = new Mesg("ui_response", 69);

   static {
      // Fields
      e.addField(new Field("question_index", 0, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("response_value", 1, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      e.addField(new Field("response_string", 2, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public I8_2(Mesg mesg) {
      super(mesg);
   }

   /**
    * Ignores its int argument.
    */
   public I8_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}
