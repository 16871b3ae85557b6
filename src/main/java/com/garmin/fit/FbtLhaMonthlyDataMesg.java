/*
 * Defines, at class load, the shared fbt_lha_monthly_data Mesg template holding message_index,
 * timestamp, six hr_ fields, checksum and pad. The constructors pass an existing Mesg straight to
 * the base class and never read this template. The hr_ fields all use Profile.Type.FLOAT32 with
 * 1.0 and 0.0 as their numeric arguments and an empty units string.
 */
package com.garmin.fit;

public final class FbtLhaMonthlyDataMesg extends Mesg
{
   /**
    * Final and assigned only in the static block, so it is fully populated before any other code
    * can read it.
    */
   public static final Mesg fbtLhaMonthlyDataMessage;

   static
   {
      fbtLhaMonthlyDataMessage = new Mesg("fbt_lha_monthly_data", 386);
      fbtLhaMonthlyDataMessage.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      fbtLhaMonthlyDataMessage.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      // The hr_ fields come in value and reliability pairs numbered 0 through 5: hr_min, then
      // hr_max_generic, then hr_max_cycling, each followed by its _reliability field on the next
      // number.
      fbtLhaMonthlyDataMessage.addField(new Field("hr_min", 0, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      fbtLhaMonthlyDataMessage.addField(new Field("hr_min_reliability", 1, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      fbtLhaMonthlyDataMessage.addField(new Field("hr_max_generic", 2, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      fbtLhaMonthlyDataMessage.addField(new Field("hr_max_generic_reliability", 3, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      fbtLhaMonthlyDataMessage.addField(new Field("hr_max_cycling", 4, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      fbtLhaMonthlyDataMessage.addField(new Field("hr_max_cycling_reliability", 5, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      fbtLhaMonthlyDataMessage.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      fbtLhaMonthlyDataMessage.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public FbtLhaMonthlyDataMesg(Mesg copy)
   {
      super(copy);

   }

   // The int argument is ignored
   public FbtLhaMonthlyDataMesg(Mesg copy, int marker)
   {
      super(copy);
   }
}
