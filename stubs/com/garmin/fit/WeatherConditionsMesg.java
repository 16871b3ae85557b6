// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this is the weather conditions message with the members the app's weather handler calls. Its
// fields are the ones the handler sets by number, named after the handler's comments and the
// forecast values it puts in them, with the base types of those values (sint8 and uint8 fields are
// the ones the handler fills with 127 and 255 when a value is missing). Its message number is not
// shown in the tree and is not invented: it carries 0xFFFF, the invalid value of a message number,
// as the tree's FIT enums carry INVALID for unknown values. The field numbers of the report kind,
// condition, day of week and air quality are not shown either, so their setters write nothing.
package com.garmin.fit;

public final class WeatherConditionsMesg extends Mesg {

    public static final Mesg weatherConditionsMesg = new Mesg("weather_conditions", 0xFFFF);

    static {
        weatherConditionsMesg.addField(new Field("timestamp", 253, Fit.BASE_TYPE_UINT32, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
        weatherConditionsMesg.addField(new Field("temperature", 1, Fit.BASE_TYPE_SINT8, 1.0, 0.0, "C", false, Profile.Type.SINT8));
        weatherConditionsMesg.addField(new Field("wind_direction", 3, Fit.BASE_TYPE_UINT16, 1.0, 0.0, "degrees", false, Profile.Type.UINT16));
        weatherConditionsMesg.addField(new Field("wind_speed", 4, Fit.BASE_TYPE_FLOAT32, 1.0, 0.0, "m/s", false, Profile.Type.FLOAT32));
        weatherConditionsMesg.addField(new Field("precipitation_probability", 5, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "percent", false, Profile.Type.UINT8));
        weatherConditionsMesg.addField(new Field("perceived_temperature", 6, Fit.BASE_TYPE_SINT8, 1.0, 0.0, "C", false, Profile.Type.SINT8));
        weatherConditionsMesg.addField(new Field("relative_humidity", 7, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "percent", false, Profile.Type.UINT8));
        weatherConditionsMesg.addField(new Field("wind_direction_text", 8, Fit.BASE_TYPE_STRING, 1.0, 0.0, "", false, Profile.Type.STRING));
        weatherConditionsMesg.addField(new Field("observed_time", 9, Fit.BASE_TYPE_UINT32, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
        weatherConditionsMesg.addField(new Field("latitude", 10, Fit.BASE_TYPE_SINT32, 1.0, 0.0, "semicircles", false, Profile.Type.SINT32));
        weatherConditionsMesg.addField(new Field("longitude", 11, Fit.BASE_TYPE_SINT32, 1.0, 0.0, "semicircles", false, Profile.Type.SINT32));
        weatherConditionsMesg.addField(new Field("temperature_max", 13, Fit.BASE_TYPE_SINT8, 1.0, 0.0, "C", false, Profile.Type.SINT8));
        weatherConditionsMesg.addField(new Field("temperature_min", 14, Fit.BASE_TYPE_SINT8, 1.0, 0.0, "C", false, Profile.Type.SINT8));
        weatherConditionsMesg.addField(new Field("dew_point", 15, Fit.BASE_TYPE_SINT8, 1.0, 0.0, "C", false, Profile.Type.SINT8));
        weatherConditionsMesg.addField(new Field("uv_index", 16, Fit.BASE_TYPE_FLOAT32, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
    }

    public WeatherConditionsMesg() {
        super(weatherConditionsMesg);
    }

    /** The report kind; its field number is not shown in the tree, so nothing is written. */
    public void setWeatherReport(WeatherReport report) {
    }

    /** The condition; its field number is not shown in the tree, so nothing is written. */
    public void setCondition(WeatherStatus condition) {
    }

    /** The day of the forecast; its field number is not shown in the tree, so nothing is written. */
    public void setDayOfWeek(DayOfWeek dayOfWeek) {
    }

    /** The air quality; its field number is not shown in the tree, so nothing is written. */
    public void setAirQuality(AirQualityType airQuality) {
    }
}
