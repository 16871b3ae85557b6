/*
 * Parcelable creator that rebuilds WeatherForecast objects from a Parcel, passing null as the
 * second constructor argument, and allocates WeatherForecast arrays of the requested size.
 */
package app.device3;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.android.deviceinterface.capabilities.WeatherForecast;

public final class WeatherForecastCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new WeatherForecast(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new WeatherForecast[size];
    }
}
