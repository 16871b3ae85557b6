package com.garmin.fit;

/**
 * Implementation of Garmin FIT HsaPpgData message.
 */
public final class HsaPpgData extends Mesg {

   /**
    * Shared definition for message number 303, built once in the static block below.
    */
   public static final Mesg mesgDefinition =
      new Mesg("hsa_ppg_data", 303);

   static {
      mesgDefinition.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      // All fields use scale 1 and offset 0, so decoded values equal the stored integers.
      mesgDefinition.addField(new Field("timestamp_ms", 0, 132, 1.0, 0.0, "ms", false, Profile.Type.UINT16));
      mesgDefinition.addField(new Field("sampling_interval", 1, 132, 1.0, 0.0, "ms", false, Profile.Type.UINT16));
      // The green, red and ir readings each take a full UINT32 with no scaling applied.
      mesgDefinition.addField(new Field("green", 2, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      mesgDefinition.addField(new Field("red", 3, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      mesgDefinition.addField(new Field("ir", 4, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      mesgDefinition.addField(new Field("timestamp_32k", 5, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      mesgDefinition.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      mesgDefinition.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   /**
    * Constructs a HsaPpgData and loads in data from an existing Mesg.
    */
   public HsaPpgData(Mesg mesg) {
      super(mesg);
   }

   /**
    * Constructs a HsaPpgData from an existing Mesg; the int argument is ignored.
    */
   public HsaPpgData(Mesg mesg, int ignored) {
      super(mesg);
   }

}
