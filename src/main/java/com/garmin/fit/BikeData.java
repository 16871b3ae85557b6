package com.garmin.fit;

/**
 * Implementation of Garmin FIT BikeData message.
 */
public final class BikeData extends Mesg {

   /**
    * Shared definition for message number 50, built once in the static block below.
    */
   public static final Mesg mesgDefinition =
      new Mesg("bike_data", 50);

   static {
      mesgDefinition.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      // Scale 1024 gives 1/1024 s ticks. A raw 2048 is 2 s, and UINT16 wraps after 64 s.
      mesgDefinition.addField(new Field("event_timestamp", 0, 132, 1024.0, 0.0, "s", false, Profile.Type.UINT16));
      mesgDefinition.addField(new Field("event_count", 1, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      mesgDefinition.addField(new Field("type", 2, 0, 1.0, 0.0, "", false, Profile.Type.BIKE_DATA_TYPE));
      mesgDefinition.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      mesgDefinition.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   /**
    * Constructs a BikeData and loads in data from an existing Mesg.
    */
   public BikeData(Mesg mesg) {
      super(mesg);
   }

   /**
    * Constructs a BikeData from an existing Mesg; the int argument is ignored.
    */
   public BikeData(Mesg mesg, int ignored) {
      super(mesg);
   }

}
