/*
 * Each static method reads one value stored under a fixed string key from a Bundle or an Intent.
 * It passes the expected class to the typed getter, so the platform checks the stored value's
 * type. The methods share no state and need no call order. Each returns null when the key is
 * absent or its value is not of that class, and callers cast the Serializable result to the
 * concrete type.
 */
package androidx.core.text.util;

public abstract class TypedExtraGetters {
    public static java.io.Serializable A(android.os.Bundle bundle) {
        return bundle.getSerializable("miniDiveIntervalStateKey", com.garmin.android.apps.dive.type.FreeDiveType.class);
    }

    public static java.io.Serializable B(android.os.Bundle bundle) {
        return bundle.getSerializable("SelectedDiverKey", java.lang.Long.class);
    }

    public static java.io.Serializable C(android.os.Bundle bundle) {
        return bundle.getSerializable("extra.sso.env", app.auth3.Environment2.class);
    }

    public static java.io.Serializable D(android.os.Bundle bundle) {
        return bundle.getSerializable("OfflineDiveStateKey", app.dive.sync.OfflineFenveTixManager.OfflineDiveState.class);
    }

    /**
     * Reads an array of ChartSeries under a key that differs from the one in s, which returns the
     * same array type.
     */
    public static java.io.Serializable j(android.content.Intent intent) {
        return intent.getSerializableExtra("ChartsTypeKey", com.garmin.android.apps.dive.ui.logs.chart.ChartSeries[].class);
    }

    public static java.io.Serializable k(android.os.Bundle bundle) {
        return bundle.getSerializable("WifiNameKey", java.lang.String.class);
    }

    /**
     * The return type is Object rather than Serializable because the value is read as a Parcelable
     * Messenger.
     */
    public static Object l(android.content.Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", android.os.Messenger.class);
    }

    /**
     * Uses the same key and array type as y, but reads them from an Intent's extras instead of a
     * Bundle.
     */
    public static java.io.Serializable s(android.content.Intent intent) {
        return intent.getSerializableExtra("SelectedChartTypesKey", com.garmin.android.apps.dive.ui.logs.chart.ChartSeries[].class);
    }

    public static java.io.Serializable t(android.os.Bundle bundle) {
        return bundle.getSerializable("LastConnectedKey", org.joda.time.DateTime.class);
    }

    public static java.io.Serializable v(android.content.Intent intent) {
        return intent.getSerializableExtra("AveragesKey", java.lang.Float[].class);
    }

    public static java.io.Serializable w(android.os.Bundle bundle) {
        return bundle.getSerializable("OverlayKey", com.garmin.android.apps.dive.ui.logs.chart.ChartSeries.class);
    }

    public static java.io.Serializable x(android.content.Intent intent) {
        return intent.getSerializableExtra("TimeZoneKey", org.joda.time.DateTimeZone.class);
    }

    /**
     * Bundle counterpart of s: a value stored under this key with any other type comes back as
     * null.
     */
    public static java.io.Serializable y(android.os.Bundle bundle) {
        return bundle.getSerializable("SelectedChartTypesKey", com.garmin.android.apps.dive.ui.logs.chart.ChartSeries[].class);
    }

    public static java.io.Serializable z(android.content.Intent intent) {
        return intent.getSerializableExtra("PageTypeKey", com.garmin.android.apps.dive.ui.logs.chart.HRZonesHelpContainerActivity.HelpPageType.class);
    }
}
