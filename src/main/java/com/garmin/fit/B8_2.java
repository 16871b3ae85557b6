/*
 * Defines the field layout of "tsb_sonar_message_event", number 364, in the shared static Mesg e,
 * which the static block fills once at class initialisation. Apart from timestamp at 253, the
 * field numbers run from 0 to 35 without gaps, followed by checksum at 252 and pad at 251. Every
 * field uses scale 1.0 and offset 0.0, so values such as depth, pressure and battery are read
 * exactly as stored. The constructors pass a given Mesg to the Mesg superclass constructor.
 */
package com.garmin.fit;

public final class B8_2 extends Mesg {

   public static final Mesg e = new Mesg("tsb_sonar_message_event", 364);

   static {
      // timestamp uses field number 253, the same number it has in the archery_x_coord layout.
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      e.addField(new Field("sonar_packet_id", 0, 0, 1.0, 0.0, "", false, Profile.Type.SONAR_PACKET_ID));
      e.addField(new Field("ant_id", 1, 140, 1.0, 0.0, "", false, Profile.Type.ANT_CHANNEL_ID));
      e.addField(new Field("slot_num", 2, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("rssi", 3, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      e.addField(new Field("total_distance", 4, 132, 1.0, 0.0, "m", false, Profile.Type.UINT16));
      e.addField(new Field("pressure", 5, 132, 1.0, 0.0, "psi", false, Profile.Type.UINT16));
      e.addField(new Field("depth", 6, 132, 1.0, 0.0, "m", false, Profile.Type.UINT16));
      e.addField(new Field("battery", 7, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
      e.addField(new Field("dest_id", 8, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("message_id", 9, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("message_data", 10, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      // Latitudes and longitudes are in semicircles, where 2^31 semicircles make 180 degrees, so
      // degrees = stored × 180 / 2^31. For example, a stored 1073741824 is 90 degrees.
      e.addField(new Field("diver_latitude", 11, 133, 1.0, 0.0, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("diver_longitude", 12, 133, 1.0, 0.0, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("tsb_latitude", 13, 133, 1.0, 0.0, "semicircles", false, Profile.Type.SINT32));
      e.addField(new Field("tsb_longitude", 14, 133, 1.0, 0.0, "semicircles", false, Profile.Type.SINT32));
      // Headings here are plain degrees at scale 1.0, so a stored 270 reads as 270 degrees. The
      // radian headings in power_guidance_split use scale 10000.0 instead.
      e.addField(new Field("diver_heading_angle", 15, 132, 1.0, 0.0, "degrees", false, Profile.Type.UINT16));
      e.addField(new Field("tsb_heading_angle", 16, 132, 1.0, 0.0, "degrees", false, Profile.Type.UINT16));
      e.addField(new Field("horizontal_distance", 17, 132, 1.0, 0.0, "m", false, Profile.Type.UINT16));
      e.addField(new Field("tsb_battery", 18, 132, 1.0, 0.0, "%", false, Profile.Type.UINT16));
      e.addField(new Field("retransmit_count", 19, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      // message_text and formatted_message_data are the two STRING fields in this layout.
      e.addField(new Field("message_text", 20, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      e.addField(new Field("diver_location_accuracy", 21, 132, 1.0, 0.0, "degrees", false, Profile.Type.UINT16));
      e.addField(new Field("message_type", 22, 0, 1.0, 0.0, "", false, Profile.Type.SONAR_MESSAGE_TYPE));
      e.addField(new Field("message_source", 23, 0, 1.0, 0.0, "", false, Profile.Type.SONAR_MESSAGE_SOURCE));
      e.addField(new Field("info_id", 24, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("info_resp", 25, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      e.addField(new Field("diver_destination", 26, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("formatted_message_data", 27, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      e.addField(new Field("broadcast", 28, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      e.addField(new Field("ack_type", 29, 0, 1.0, 0.0, "", false, Profile.Type.SONAR_ACK_TYPE));
      e.addField(new Field("sent_to_topside", 30, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      e.addField(new Field("source_id", 31, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("emergency", 32, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("nav_context", 33, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      // ut_heading_to_st_deg is the only FLOAT32 field here, so it is read as stored with no
      // integer scaling.
      e.addField(new Field("ut_heading_to_st_deg", 34, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      e.addField(new Field("converted_device_id", 35, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public B8_2(Mesg mesg) {
      super(mesg);
   }

   public B8_2(Mesg mesg, int i) {
      super(mesg);
   }
}
