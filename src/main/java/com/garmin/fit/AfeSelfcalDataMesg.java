/*
 * Defines the schema of message number 453, afe_selfcal_data, as a static Mesg template that the
 * static block fills with six data fields plus checksum (252) and pad (251) entries. The two
 * constructors only wrap an existing Mesg.
 */
package com.garmin.fit;

public final class AfeSelfcalDataMesg extends Mesg {
   public static final Mesg AFE_SELFCAL_DATA = new Mesg("afe_selfcal_data", 453);

   public AfeSelfcalDataMesg(Mesg mesg) {
      super(mesg);
   }

   public AfeSelfcalDataMesg(Mesg mesg, int ignored) {
      super(mesg);
   }

   static {
      Profile.Type uint32Type = Profile.Type.UINT32;
      // A scale of 32768 with unit s means a raw count of 65536 reads as 65536 / 32768 = 2.0
      // seconds, while timestamp_ms keeps scale 1.
      AFE_SELFCAL_DATA.addField(new Field("timestamp_32k", 0, 134, 32768.0D, 0.0D, "s", false, uint32Type));
      AFE_SELFCAL_DATA.addField(new Field("timestamp_ms", 1, 134, 1.0D, 0.0D, "", false, uint32Type));
      Profile.Type uint8Type = Profile.Type.UINT8;
      AFE_SELFCAL_DATA.addField(new Field("afe_channels", 2, 2, 1.0D, 0.0D, "", false, uint8Type));
      AFE_SELFCAL_DATA.addField(new Field("afe_setup", 3, 2, 1.0D, 0.0D, "", false, uint8Type));
      AFE_SELFCAL_DATA.addField(new Field("gain", 4, 134, 1.0D, 0.0D, "lsb/V", false, uint32Type));
      AFE_SELFCAL_DATA.addField(new Field("offset", 5, 134, 1.0D, 0.0D, "lsb", false, uint32Type));
      Profile.Type checksumType = Profile.Type.CHECKSUM;
      AFE_SELFCAL_DATA.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, checksumType));
      Profile.Type byteType = Profile.Type.BYTE;
      AFE_SELFCAL_DATA.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, byteType));
   }
}
