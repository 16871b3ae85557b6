/*
 * Defines the neural_network_info message, global number 273, as the shared template e. The static
 * block fills e once, when the class loads. Each field is registered with a name, field number,
 * base type, scale, offset, units and profile type. The constructors wrap a message that already
 * exists in this type.
 */
package com.garmin.fit;

public final class h5_2  extends Mesg {
   public static final Mesg e = new Mesg("neural_network_info",  273);
   static
   {
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      e.addField(new Field("network_version", 0, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("implicit_message_duration", 1, 132, 1.0, 0.0, "s", false, Profile.Type.UINT16));
      // local_timestamp uses the same base type as timestamp, but its profile type is
      // LOCAL_DATE_TIME instead of DATE_TIME.
      e.addField(new Field("local_timestamp", 2, 134, 1.0, 0.0, "s", false, Profile.Type.LOCAL_DATE_TIME));
      e.addField(new Field("sleep_source", 3, 0, 1.0, 0.0, "", false, Profile.Type.SLEEP_SOURCE));
      e.addField(new Field("ete_version", 4, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

    public h5_2(Mesg mesg) {
        super(mesg);
    }

    public h5_2(Mesg mesg, int ignored) {
        super(mesg);
    }
}
