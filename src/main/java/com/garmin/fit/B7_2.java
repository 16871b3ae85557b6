/*
 * Defines the field layout of the "sport" message, number 12, in the shared static Mesg e, which
 * the static block fills once when the class is first initialised. Field numbers run from 0 to 24
 * in order, with 2 skipped. The layout ends with checksum at 252 and pad at 251, the same numbers
 * the other message layouts here use for those two fields. Every field has scale 1.0 and offset
 * 0.0, so stored values read back unchanged. The two constructors hand the given Mesg to the Mesg
 * superclass constructor.
 */
package com.garmin.fit;

public final class B7_2 extends Mesg {

   /**
    * e is a single static instance, so adding or reordering a field below changes the layout for
    * every user of B7_2.e.
    */
   public static final Mesg e = new Mesg("sport", 12);

   static {
      e.addField(new Field("sport", 0, 0, 1.0, 0.0, "", false, Profile.Type.SPORT));
      e.addField(new Field("sub_sport", 1, 0, 1.0, 0.0, "", false, Profile.Type.SUB_SPORT));
      // name is the only STRING-typed field in this layout.
      e.addField(new Field("name", 3, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      e.addField(new Field("calorie_sources", 4, 132, 1.0, 0.0, "", false, Profile.Type.CALORIE_SOURCES));
      e.addField(new Field("enabled", 5, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      e.addField(new Field("sport_event", 6, 0, 1.0, 0.0, "", false, Profile.Type.SPORT_EVENT));
      e.addField(new Field("background_index", 7, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("current_map_profile", 8, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("current_routing_profile", 9, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("color", 10, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("high_contrast", 11, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      e.addField(new Field("activity_profile_index", 12, 2, 1.0, 0.0, "", false, Profile.Type.ACTIVITY_PROFILE_INDEX));
      e.addField(new Field("auto_lock_enabled", 13, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      e.addField(new Field("auto_activity_start_threshold", 14, 2, 1.0, 0.0, "minutes", false, Profile.Type.UINT8));
      e.addField(new Field("popularity_routing_enabled", 15, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      e.addField(new Field("force_display_on_in_activity", 16, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      e.addField(new Field("navigation_prompt_mode", 17, 0, 1.0, 0.0, "", false, Profile.Type.NAVIGATION_PROMPT_MODE));
      e.addField(new Field("sharp_bend_warnings_enabled", 18, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      e.addField(new Field("recent_app_options_items", 19, 0, 1.0, 0.0, "", false, Profile.Type.APP_OPTIONS_ITEM));
      e.addField(new Field("visibility_conditions_key", 20, 0, 1.0, 0.0, "", false, Profile.Type.TRAINING_PAGE_VISIBILITY_CONDITION_TYPE));
      e.addField(new Field("workout_videos_enabled", 21, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      e.addField(new Field("high_traffic_warnings_enabled", 22, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      e.addField(new Field("road_hazard_warnings", 23, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      e.addField(new Field("unpaved_roads_warnings_enabled", 24, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public B7_2(Mesg mesg) {
      super(mesg);
   }

   public B7_2(Mesg mesg, int i) {
      super(mesg);
   }
}
