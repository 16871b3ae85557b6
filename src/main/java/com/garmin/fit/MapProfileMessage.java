/*
 * Declares the map_profile message (number 70) as a static Mesg template, filled once at class
 * initialization with message_index, field numbers 0 through 43 except 19, and checksum and pad
 * entries. Most entries are map settings such as zoom levels, text sizes, orientation and many
 * on/off switches. Every entry uses scale 1, offset 0 and no accumulation, and none has a units
 * string, so decoded values equal the raw values. The two constructors hand an existing Mesg to
 * the Mesg base constructor so it can be treated as this type.
 */
package com.garmin.fit;

/**
 * Declared final, so it cannot be subclassed. The static block runs after MAP_PROFILE is assigned,
 * because static initializers run in textual order, so every addField call targets a non-null
 * template. The first access to MAP_PROFILE triggers class initialization, so the fields are
 * registered before any code reads it. Base types follow the FIT codes: 0 (enum) for settings and
 * BOOL flags, 132 (uint16) for message_index and disabled_maps, 134 (uint32) for map_information
 * and 7 (string) for map_theme_filename. Field number 19 is absent, so turn_guidance (20) follows
 * map_track_color (18). disabled_maps reuses the MESSAGE_INDEX profile type of field 254.
 */
public final class MapProfileMessage extends Mesg {

    /**
     * Static instance representing a map_profile message.
     */
    public static final Mesg MAP_PROFILE = new Mesg( "map_profile", 70 );

    static {

        // message_index
        MAP_PROFILE.addField( new Field("message_index", 254, 132, 1, 0, "", false, Profile.Type.MESSAGE_INDEX) );

        // mode
        MAP_PROFILE.addField( new Field("mode", 0, 0, 1, 0, "", false, Profile.Type.MAP_PROFILE_MODE) );

        // detail
        MAP_PROFILE.addField( new Field("detail", 1, 0, 1, 0, "", false, Profile.Type.MAP_DETAIL) );
        
        // shaded relief
        MAP_PROFILE.addField( new Field("shaded_relief", 2, 0, 1, 0, "", false, Profile.Type.SHADED_RELIEF) );

        // points_zoom
        MAP_PROFILE.addField( new Field("points_zoom", 3, 0, 1, 0, "", false, Profile.Type.ZOOM_LEVEL) );

        // locations_zoom
        MAP_PROFILE.addField( new Field("locations_zoom", 4, 0, 1, 0, "", false, Profile.Type.ZOOM_LEVEL) );

        // street_zoom
        MAP_PROFILE.addField( new Field("street_zoom", 5, 0, 1, 0, "", false, Profile.Type.ZOOM_LEVEL) );

        // land_cover_zoom
        MAP_PROFILE.addField( new Field("land_cover_zoom", 6, 0, 1, 0, "", false, Profile.Type.ZOOM_LEVEL) );

        // points_text
        MAP_PROFILE.addField( new Field("points_text", 7, 0, 1, 0, "", false, Profile.Type.TEXT_SIZE) );

        // locations_text
        MAP_PROFILE.addField( new Field("locations_text", 8, 0, 1, 0, "", false, Profile.Type.TEXT_SIZE) );

        // street_text
        MAP_PROFILE.addField( new Field("street_text", 9, 0, 1, 0, "", false, Profile.Type.TEXT_SIZE) );

        // land_cover_text
        MAP_PROFILE.addField( new Field("land_cover_text", 10, 0, 1, 0, "", false, Profile.Type.TEXT_SIZE) );

        // map_orientation
        MAP_PROFILE.addField( new Field("map_orientation", 11, 0, 1, 0, "", false, Profile.Type.MAP_ORIENTATION) );

        // map_show
        MAP_PROFILE.addField( new Field("map_show", 12, 0, 1, 0, "", false, Profile.Type.BOOL) );

        // map_show_locations
        MAP_PROFILE.addField( new Field("map_show_locations", 13, 0, 1, 0, "", false, Profile.Type.BOOL) );

        // map_auto_zoom
        MAP_PROFILE.addField( new Field("map_auto_zoom", 14, 0, 1, 0, "", false, Profile.Type.BOOL) );
        
        // map_guidance
        MAP_PROFILE.addField( new Field("map_guidance", 15, 0, 1, 0, "", false, Profile.Type.MAP_GUIDANCE) );

        // map_show_track
        MAP_PROFILE.addField( new Field("map_show_track", 16, 0, 1, 0, "", false, Profile.Type.BOOL) );

        // use_device_settings
        MAP_PROFILE.addField( new Field("use_device_settings", 17, 0, 1, 0, "", false, Profile.Type.BOOL) );

        // map_track_color
        MAP_PROFILE.addField( new Field("map_track_color", 18, 0, 1, 0, "", false, Profile.Type.TRACK_COLOR) );

        // turn_guidance
        MAP_PROFILE.addField( new Field("turn_guidance", 20, 0, 1, 0, "", false, Profile.Type.BOOL) );

        // disabled_maps
        MAP_PROFILE.addField( new Field("disabled_maps", 21, 132, 1, 0, "", false, Profile.Type.MESSAGE_INDEX) );

        // marine_chart_mode
        MAP_PROFILE.addField( new Field("marine_chart_mode", 22, 0, 1, 0, "", false, Profile.Type.MARINE_CHART_MODE) );
        
        // spot_soundings 
        MAP_PROFILE.addField( new Field("spot_soundings", 23, 0, 1, 0, "", false, Profile.Type.BOOL) );
        
        // light_sectors
        MAP_PROFILE.addField( new Field("light_sectors", 24, 0, 1, 0, "", false, Profile.Type.SWITCH) );
        
        // marine_symbol_set
        MAP_PROFILE.addField( new Field("marine_symbol_set", 25, 0, 1, 0, "", false, Profile.Type.MARINE_SYMBOL_SET) );
        
        // map_information
        MAP_PROFILE.addField( new Field("map_information", 26, 134, 1, 0, "", false, Profile.Type.UINT32) );
        
        // draw_segments 
        MAP_PROFILE.addField( new Field("draw_segments", 27, 0, 1, 0, "", false, Profile.Type.BOOL) );
        
        // draw_contour_lines 
        MAP_PROFILE.addField( new Field("draw_contour_lines", 28, 0, 1, 0, "", false, Profile.Type.BOOL) );
        
        // map_theme_filename
        MAP_PROFILE.addField( new Field("map_theme_filename", 29, 7, 1, 0, "", false, Profile.Type.STRING) );
        
        // use_device_map_theme
        MAP_PROFILE.addField( new Field("use_device_map_theme", 30, 0, 1, 0, "", false, Profile.Type.BOOL) );
        
        // draw_popularity 
        MAP_PROFILE.addField( new Field("draw_popularity", 31, 0, 1, 0, "", false, Profile.Type.BOOL) );
        
        // draw_course_points 
        MAP_PROFILE.addField( new Field("draw_course_points", 32, 0, 1, 0, "", false, Profile.Type.BOOL) );
        
        // map_color_mode:
        MAP_PROFILE.addField( new Field("map_color_mode", 33, 0, 1, 0, "", false, Profile.Type.MAP_COLOR_MODE) );

        // draw_high_traffic
        MAP_PROFILE.addField( new Field("draw_high_traffic", 34, 0, 1, 0, "", false, Profile.Type.BOOL) );

        // draw_climb_pro
        MAP_PROFILE.addField( new Field("draw_climb_pro", 35, 0, 1, 0, "", false, Profile.Type.BOOL) );

        // draw_road_hazards
        MAP_PROFILE.addField( new Field("draw_road_hazards", 36, 0, 1, 0, "", false, Profile.Type.BOOL) );

        // draw_unpaved_roads
        MAP_PROFILE.addField( new Field("draw_unpaved_roads", 37, 0, 1, 0, "", false, Profile.Type.BOOL) );

        // map_zoom_level:
        MAP_PROFILE.addField( new Field("map_zoom_level", 38, 0, 1, 0, "", false, Profile.Type.ZOOM_LEVEL) );

        // map_show_cities
        MAP_PROFILE.addField( new Field("map_show_cities", 39, 0, 1, 0, "", false, Profile.Type.BOOL) );

        // map_show_grid_lines
        MAP_PROFILE.addField( new Field("map_show_grid_lines", 40, 0, 1, 0, "", false, Profile.Type.BOOL) );

        // show_weather
        MAP_PROFILE.addField( new Field("show_weather", 41, 0, 1, 0, "", false, Profile.Type.BOOL) );

        // current_weather_layer:
        MAP_PROFILE.addField( new Field("current_weather_layer", 42, 0, 1, 0, "", false, Profile.Type.WEATHER_LAYER_TYPE) );

        // map_show_dive_points
        MAP_PROFILE.addField( new Field("map_show_dive_points", 43, 0, 1, 0, "", false, Profile.Type.BOOL) );

        // checksum
        MAP_PROFILE.addField( new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM) );

        // pad
        MAP_PROFILE.addField( new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE) );
    }

    /**
     * Constructs a MapProfileMessage instance.
     * @param mesg Mesg instance to use as the basis of this instance.
     */
    public MapProfileMessage(final Mesg mesg) {
        // Passes mesg unchanged to the base constructor, so whether its values are copied or
        // shared is decided in Mesg. Nothing in this class checks mesg for null.
        super(mesg);
    }

    /**
     * Constructs a MapProfileMessage instance.
     * @param mesg Mesg instance to use as the basis of this instance.
     * @param ignored not used.
     */
    public MapProfileMessage(final Mesg mesg, int ignored) {
        // The int never reaches super, so for the same mesg this overload yields the same state as
        // the one-argument constructor.
        super(mesg);
    }

}
