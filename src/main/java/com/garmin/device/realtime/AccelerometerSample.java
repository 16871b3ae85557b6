/*
 * Holds one accelerometer reading as three axis values, a wall-clock timestamp in milliseconds and
 * a 13-bit device time. It is Parcelable: writeToParcel and the Parcel constructor must agree on
 * the order, which is a long followed by three ints. timestamp13 is not written to the parcel, so
 * a sample rebuilt from a parcel has timestamp13 0.
 */
package com.garmin.device.realtime;

import app.onboarding3.Utils2;

import android.os.Parcel;
import android.os.Parcelable;

import app.coroutines.HandshakeSettingCreator;

import java.util.Calendar;
import java.util.Locale;

public final class AccelerometerSample implements Parcelable {
    public static final Parcelable.Creator<AccelerometerSample> CREATOR = new HandshakeSettingCreator(22);
    final int x;
    final int y;
    final int z;
    private long timestamp;
    /**
     * Stores the 13-bit device time, which may be negative after back-dating in
     * AccelerometerPacket.
     */
    private short timestamp13;

    public AccelerometerSample(int x, int y, int z, short timestamp13, long timestamp) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.timestamp13 = timestamp13;
        this.timestamp = timestamp;
    }

    /**
     * Reads in the same order writeToParcel writes. Changing either side alone would mix up the
     * fields.
     */
    public AccelerometerSample(Parcel in) {
        this.timestamp = in.readLong();
        this.x = in.readInt();
        this.y = in.readInt();
        this.z = in.readInt();
    }

    /**
     * Calendar fields 10, 12, 13 and 14 are HOUR (12-hour clock), MINUTE, SECOND and MILLISECOND.
     * None is zero-padded, so 3 hours, 5 minutes, 7 seconds and 0 ms prints 3:5:7:0.
     */
    private String timestampFormat(long longTimestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(longTimestamp);
        return String.format(Locale.getDefault(), "%d:%d:%d:%d", Integer.valueOf(calendar.get(10)), Integer.valueOf(calendar.get(12)), Integer.valueOf(calendar.get(13)), Integer.valueOf(calendar.get(14)));
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final short getTimestamp13() {
        return this.timestamp13;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final int getZ() {
        return this.z;
    }

    /**
     * Prints the formatted wall time, then the raw device time, then the axes.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("{timestamp=");
        sb.append(timestampFormat(this.timestamp));
        sb.append("   ");
        sb.append((int) this.timestamp13);
        sb.append(", x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(", z=");
        return Utils2.appendIntAndChar(sb, this.z, '}');
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor. timestamp13 is left out.
        dest.writeLong(this.timestamp);
        dest.writeInt(this.x);
        dest.writeInt(this.y);
        dest.writeInt(this.z);
    }
}
