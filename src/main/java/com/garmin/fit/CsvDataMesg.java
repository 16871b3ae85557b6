/*
 * Describes the csv_data message, number 133, as the shared Mesg e. The static block fills it with
 * six fields: a timestamp, col_index, col_value, a fractional timestamp, checksum and pad.
 */
package com.garmin.fit;

public final class CsvDataMesg extends Mesg {
   public static final Mesg e = new Mesg("csv_data", 133);
   
   public CsvDataMesg(final Mesg mesg) {
      super(mesg);
   }
   
   // The int argument is not used.
   public CsvDataMesg(final Mesg mesg, final int ignored) {
      super(mesg);
   }
   
   static {
      CsvDataMesg.e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      CsvDataMesg.e.addField(new Field("col_index", 0, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      CsvDataMesg.e.addField(new Field("col_value", 1, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      // Scale 32768 makes each step 1/32768 s, so a stored 16384 reads as 0.5 s.
      CsvDataMesg.e.addField(new Field("fractional_timestamp", 2, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16));
      CsvDataMesg.e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      CsvDataMesg.e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }
}
