/*
 * Holds the suspended state of CrashReporter.logDiveSaved: two analytics parameters, a title and a
 * dive detail, plus the value it is resumed with. On resume it stores that value, sets the sign
 * bit of state and re-enters logDiveSaved with itself as the continuation.
 */
package app.dive.util3;

import analytics.AnalyticsParameter;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;

public final class DiveDetailContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final CrashReporter owner;
    public int state;
    public AnalyticsParameter first;
    public AnalyticsParameter second;
    public String title;
    public DiveDetail detail;
    public Object second2;

    public DiveDetailContinuation(CrashReporter crashReporter, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = crashReporter;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.second2 = value;
        // Only the sign bit is set; the lower bits of state stay as they were.
        this.state |= Integer.MIN_VALUE;
        return this.owner.logDiveSaved(null, this);
    }
}
