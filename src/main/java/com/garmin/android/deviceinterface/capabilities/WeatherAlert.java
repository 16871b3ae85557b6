/*
 * Holds one weather alert (a report id, issue and expiry times, an alert number and an optional
 * severity) and moves it across a Parcel. writeToParcel and the private Parcel constructor must
 * keep the same field order. Severity travels as its enum name, so a missing severity round-trips
 * as null.
 */
package com.garmin.android.deviceinterface.capabilities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garmin.fit.WeatherSeverity;

import java.util.Locale;

import app.device3.WeatherAlertCreator;

public class WeatherAlert implements Parcelable {

    private final String reportId;

    private final long issueTime;
    private final long expireTime;

    private final short alertEnumNumber;

    private final WeatherSeverity severity;

    /**
     * Public entry for Parcel reading; the extra creator parameter gives it a signature distinct
     * from the private constructor it delegates to.
     */
    public WeatherAlert(Parcel in, WeatherAlertCreator creator) {

        this(in);
    }

    public WeatherAlert(String reportId, long issueTime, long expireTime, short alertEnumNumber, WeatherSeverity severity) {

        this.reportId = reportId;
        this.issueTime = issueTime;
        this.expireTime = expireTime;
        this.alertEnumNumber = alertEnumNumber;
        this.severity = severity;
    }

    private WeatherAlert(final Parcel in) {

        this.reportId = in.readString();
        this.issueTime = in.readLong();
        this.expireTime = in.readLong();
        // The short was written as an int, so the cast restores it: 300 goes out as int 300 and
        // comes back as short 300.
        this.alertEnumNumber = (short)in.readInt();

        final String severity = in.readString();
        // A null or empty name yields a null severity, while a name that matches no constant makes
        // valueOf throw IllegalArgumentException.
        this.severity = !TextUtils.isEmpty(severity) ? WeatherSeverity.valueOf(severity) : null;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public short getAlertEnumNumber() {

        return this.alertEnumNumber;
    }

    public long getExpireTime() {

        return this.expireTime;
    }

    public long getIssueTime() {

        return this.issueTime;
    }

    public String getReportId() {

        return this.reportId;
    }

    public WeatherSeverity getSeverity() {

        return this.severity;
    }

    @Override
    public String toString() {

        return String.format(
                Locale.getDefault(),
                "[WeatherAlert] reportId: %1$s, issueTime: %2$d, expireTime: %3$d, alertEnumNumber: %4$d, severity: %5$s",
                getReportId(),
                getIssueTime(),
                getExpireTime(),
                getAlertEnumNumber(),
                getSeverity() != null ? getSeverity().name() : null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.reportId);
        dest.writeLong(this.issueTime);
        dest.writeLong(this.expireTime);
        dest.writeInt(this.alertEnumNumber);
        // Writing null here rather than skipping the field keeps the string slot in place for the
        // reader.
        dest.writeString(severity != null ? severity.name() : null);
    }

    public static final Creator<WeatherAlert> CREATOR = new WeatherAlertCreator();
}
