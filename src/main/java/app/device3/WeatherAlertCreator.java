/*
 * Parcelable creator that rebuilds WeatherAlert objects from a Parcel, passing null as the second
 * constructor argument, and allocates WeatherAlert arrays of the requested size.
 */
package app.device3;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.android.deviceinterface.capabilities.WeatherAlert;

public final class WeatherAlertCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new WeatherAlert(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new WeatherAlert[size];
    }
}
