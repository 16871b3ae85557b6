package app.weather3;

import android.location.Location;

import androidx.camera.core.impl.OutlinedHashHelpers;

import com.airbnb.lottie.IntEnumHelpers;

import app.util8.ComposeHelpers;

import weather.request.DecodeContext;

/**
 * Holds one weather forecast request as an immutable value with field-by-field equality, hashing
 * and a readable string. The temperature and speed units are not fields but the fixed codes 1 and
 * 3; they appear in the constructor checks, the hash and toString, yet never in equals. The daily
 * forecast length is always 7.
 */
public final class WeatherRequest {
    public final int environment;
    public final Location location;
    public final DecodeContext extraData;
    public final int dailyForecastNbrDays;
    public final int hourlyForecastNbrHours;
    public final boolean includeAlerts;

    /**
     * Any int is accepted for hourlyForecastNbrHours; no range check is applied.
     */
    public WeatherRequest(int environment, Location location, DecodeContext extraData, int hourlyForecastNbrHours, boolean includeAlerts) {
        ComposeHelpers.INSTANCE.requireNonNullParam(environment, "environment");
        ComposeHelpers.INSTANCE.requireNonNullParam(1, "tempUnit");
        ComposeHelpers.INSTANCE.requireNonNullParam(3, "speedUnit");
        this.environment = environment;
        this.location = location;
        this.extraData = extraData;
        // Set to 7 whatever the caller wants, yet still compared in equals and mixed into
        // hashCode.
        this.dailyForecastNbrDays = 7;
        this.hourlyForecastNbrHours = hourlyForecastNbrHours;
        this.includeAlerts = includeAlerts;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WeatherRequest r)) {
            return false;
        } else if (this.environment != r.environment) {
            return false;
        } else if (!this.location.equals(r.location)) {
            return false;
        } else if (!this.extraData.equals(r.extraData)) {
            return false;
        } else if (this.dailyForecastNbrDays != r.dailyForecastNbrDays) {
            return false;
        } else if (this.hourlyForecastNbrHours != r.hourlyForecastNbrHours) {
            return false;
        } else {
            return this.includeAlerts == r.includeAlerts;
        }
    }

    @Override
    public final int hashCode() {
        // Accumulates field hashes with multiplier 31 in the same order equals compares them, with
        // the two fixed unit codes inserted between extraData and the day count.
        int result = IntEnumHelpers.a(this.environment);
        result = result * 31 + this.location.hashCode();
        result = result * 31 + this.extraData.hashCode();
        result = result * 31 + IntEnumHelpers.a(1);
        result = result * 31 + IntEnumHelpers.a(3);
        result = OutlinedHashHelpers.c(this.dailyForecastNbrDays, result * 31, 31);
        result = OutlinedHashHelpers.c(this.hourlyForecastNbrHours, result, 31);
        // true contributes 1 and false 0 to the final hash.
        int includeAlerts = this.includeAlerts ? 1 : 0;
        if (includeAlerts != 0) {
            includeAlerts = 1;
        }

        return result + includeAlerts;
    }

    @Override
    public final String toString() {
        // Maps environment codes 1 to 5 to names and prints null for any other code; the speed
        // switch on the fixed code 3 always yields METERS_PER_SECOND.
        return "WeatherRequest(environment="
                + (
                this.environment == 1
                        ? "PROD"
                        : (
                        this.environment == 2
                                ? "CHINA"
                                : (
                                this.environment == 3
                                        ? "CHINA_TEST"
                                        : (this.environment == 4 ? "TEST" : (this.environment == 5 ? "TEST_SSO_CHINA" : null))
                        )
                )
        )
                + ", location="
                + this.location
                + ", xGarminData="
                + this.extraData
                + ", tempUnit="
                + "CELSIUS"
                + ", speedUnit="
                + switch (3) {
            case 1 -> "KILOMETERS_PER_HOUR";
            case 2 -> "MILES_PER_HOUR";
            case 3 -> "METERS_PER_SECOND";
            case 4 -> "CENTIMETERS_PER_MILLISECOND";
            case 5 -> "KNOTS";
            case 6 -> "FEET_PER_SECOND";
            default -> null;
        }
                + ", dailyForecastNbrDays="
                + this.dailyForecastNbrDays
                + ", hourlyForecastNbrHours="
                + this.hourlyForecastNbrHours
                + ", includeAlerts="
                + this.includeAlerts
                + ')';
    }
}
