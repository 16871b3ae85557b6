/*
 * Defines the training_pages message, number 14, as a static template describing one data page:
 * whether it is enabled or hidden, its name, layout, order, screen type, visibility and the fields
 * it shows; the constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class TrainingPages extends Mesg {
   public static final Mesg trainingPages = new Mesg("training_pages", 14);

   public TrainingPages(Mesg mesg) {
      super(mesg);
   }

   public TrainingPages(Mesg that, int copy) {
      super(that);
   }

   static {
      // message_index (254) numbers each page record, so several training_pages messages can sit
      // in one file.
      trainingPages.addField(new Field("message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.Type.MESSAGE_INDEX));
      trainingPages.addField(new Field("enabled", 1, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      trainingPages.addField(new Field("num_zones", 3, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      trainingPages.addField(new Field("field_zone", 4, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      trainingPages.addField(new Field("field_display", 5, 0, 1.0D, 0.0D, "", false, Profile.Type.DISPLAY_FIELD));
      trainingPages.addField(new Field("name", 6, 7, 1.0D, 0.0D, "", false, Profile.Type.STRING));
      // field_display_ext uses the 16-bit base type 132, which leaves room for more display field
      // codes than the one-byte field_display enum above.
      trainingPages.addField(new Field("field_display_ext", 7, 132, 1.0D, 0.0D, "", false, Profile.Type.DISPLAY_FIELD_EXTENDED));
      trainingPages.addField(new Field("layout", 8, 0, 1.0D, 0.0D, "", false, Profile.Type.TRAINING_PAGE_LAYOUT));
      trainingPages.addField(new Field("order", 9, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      trainingPages.addField(new Field("data_screen_type", 10, 0, 1.0D, 0.0D, "", false, Profile.Type.DATA_SCREEN));
      trainingPages.addField(new Field("visibility_mode", 11, 0, 1.0D, 0.0D, "", false, Profile.Type.VISIBILITY_MODE));
      trainingPages.addField(new Field("hidden", 12, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      // Base type 10 is uint8z, where zero is the invalid value, and here it holds the visibility
      // bits as flags.
      trainingPages.addField(new Field("training_page_visibility_bits", 13, 10, 1.0D, 0.0D, "", false, Profile.Type.TRAINING_PAGE_VISIBILITY_BITS));
      trainingPages.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      trainingPages.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }
}
