package com.garmin.fit;

/**
 * Implementation of Garmin FIT DebugSampleInfo message.
 */
public final class DebugSampleInfo extends Mesg {

   /**
    * Shared definition for message number 52. The sub-field code below depends on the order of the
    * addField calls.
    */
   public static final Mesg mesgDefinition =
      new Mesg("debug_sample_info", 52);

   static {
      mesgDefinition.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      mesgDefinition.addField(new Field("stream_index", 0, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      mesgDefinition.addField(new Field("type", 1, 0, 1.0, 0.0, "", false, Profile.Type.DEBUG_SAMPLE_TYPE));
      mesgDefinition.addField(new Field("rate", 2, 132, 1.0, 0.0, "Hz", false, Profile.Type.UINT16));
      mesgDefinition.addField(new Field("range", 3, 2, 1.0, 0.0, "bits", false, Profile.Type.UINT8));
      mesgDefinition.addField(new Field("sensor_location", 4, 0, 1.0, 0.0, "", false, Profile.Type.SENSOR_LOCATION));
      mesgDefinition.addField(new Field("num_channels", 5, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      // This must stay the eighth addField call, because the sub-field below finds it by list
      // index 7. Adding a field above it would attach g_scale to the wrong field.
      mesgDefinition.addField(new Field("scale", 6, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      // the "scale" field (list position 7) gets a g_scale sub-field, used when field 1 has value 0
      mesgDefinition.fields.get(7).subFields.add(new SubField("g_scale", 134, 1.0, 0.0));
      // The 1 here is the field number of type, not a list index like the 7 above.
      mesgDefinition.fields.get(7).subFields.get(0).addMap(1, 0L);
      mesgDefinition.addField(new Field("raw_initial", 7, 134, 1.0, 0.0, "counts", false, Profile.Type.UINT32));
      // Scale 32768 makes each tick 1/32768 s. A raw 16384 is 0.5 s, and UINT16 tops out just
      // under 2 s.
      mesgDefinition.addField(new Field("fractional_timestamp", 8, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16));
      mesgDefinition.addField(new Field("status_type", 9, 0, 1.0, 0.0, "", false, Profile.Type.DEBUG_SAMPLE_STATUS_TYPE));
      mesgDefinition.addField(new Field("nominal_rate", 10, 132, 1.0, 0.0, "Hz", false, Profile.Type.UINT16));
      mesgDefinition.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      mesgDefinition.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   /**
    * Constructs a DebugSampleInfo and loads in data from an existing Mesg.
    */
   public DebugSampleInfo(Mesg mesg) {
      super(mesg);
   }

   /**
    * Constructs a DebugSampleInfo from an existing Mesg; the int argument is ignored.
    */
   public DebugSampleInfo(Mesg mesg, int ignored) {
      super(mesg);
   }

}
