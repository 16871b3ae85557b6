/*
 * Carries one forecast point (timestamp, temperature, precipitation probability, icon number, wind
 * bearing and speed) and serializes it to and from a Parcel. Values are stored as given, with no
 * range checks. The private Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so any added field must go into both at the same position.
 */
package com.garmin.android.deviceinterface.capabilities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import app.device3.WeatherForecastCreator;

public class WeatherForecast implements Parcelable {

    private final long timestamp;

    private final byte temperature;

    private final short precipitationProbability;

    private final short iconNumber;

    private final int windBearing;
    private final int windSpeed;

    /**
     * Public Parcel-reading entry whose extra creator argument separates its signature from the
     * private constructor it calls.
     */
    public WeatherForecast(Parcel in, WeatherForecastCreator creator) {

        this(in);
    }

    public WeatherForecast(long timestamp, byte temperature, short precipitationProbability, short iconNumber, int windBearing, int windSpeed) {

        this.timestamp = timestamp;
        this.temperature = temperature;
        this.precipitationProbability = precipitationProbability;
        this.iconNumber = iconNumber;
        this.windBearing = windBearing;
        this.windSpeed = windSpeed;
    }

    private WeatherForecast(Parcel in) {

        this.timestamp = in.readLong();
        // Temperature travels as a single byte, so it keeps the signed range -128 to 127 in both
        // directions.
        this.temperature = in.readByte();
        // Both shorts were widened to ints on write; the casts narrow them back, which loses
        // nothing because the values started as shorts.
        this.precipitationProbability = (short)in.readInt();
        this.iconNumber = (short)in.readInt();
        this.windBearing = in.readInt();
        this.windSpeed = in.readInt();
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public short getIconNumber() {

        return this.iconNumber;
    }

    public short getPrecipitationProbability() {

        return this.precipitationProbability;
    }

    public byte getTemperature() {

        return this.temperature;
    }

    public long getTimestamp() {

        return this.timestamp;
    }

    public int getWindBearing() {

        return this.windBearing;
    }

    public int getWindSpeed() {

        return this.windSpeed;
    }

    @Override
    public String toString() {

        return String.format(
                Locale.getDefault(),
                "[WeatherForecast] timestamp: %1$d, temperature: %2$d, precipitationProbability: %3$d, iconNumber: %4$d, windBearing: %5$d, windSpeed: %6$d",
                getTimestamp(),
                getTemperature(),
                getPrecipitationProbability(),
                getIconNumber(),
                getWindBearing(),
                getWindSpeed());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(this.timestamp);
        // These byte and int widths must match the reads, or every later field shifts.
        dest.writeByte(this.temperature);
        dest.writeInt(this.precipitationProbability);
        dest.writeInt(this.iconNumber);
        dest.writeInt(this.windBearing);
        dest.writeInt(this.windSpeed);
    }

    public static final Creator<WeatherForecast> CREATOR = new WeatherForecastCreator();
}
