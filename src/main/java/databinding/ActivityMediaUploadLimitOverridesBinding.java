package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow;

/** View binding of layout/activity_media_upload_limit_overrides.xml, as the view-binding generator writes it. */
public final class ActivityMediaUploadLimitOverridesBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TitleSubtitleRow currentDailyMediaUploadCount;

    @NonNull
    public final TitleSubtitleRow dailyMediaUploadResetTimestampSetNow;

    @NonNull
    public final TitleSubtitleRow dailyMediaUploadResetTimestampSetYesterday;

    @NonNull
    public final TitleSubtitleRow dailyMediaUploadResetTimestampValue;

    private ActivityMediaUploadLimitOverridesBinding(@NonNull ScrollView rootView,
            @NonNull TitleSubtitleRow currentDailyMediaUploadCount,
            @NonNull TitleSubtitleRow dailyMediaUploadResetTimestampSetNow,
            @NonNull TitleSubtitleRow dailyMediaUploadResetTimestampSetYesterday,
            @NonNull TitleSubtitleRow dailyMediaUploadResetTimestampValue) {
        this.rootView = rootView;
        this.currentDailyMediaUploadCount = currentDailyMediaUploadCount;
        this.dailyMediaUploadResetTimestampSetNow = dailyMediaUploadResetTimestampSetNow;
        this.dailyMediaUploadResetTimestampSetYesterday = dailyMediaUploadResetTimestampSetYesterday;
        this.dailyMediaUploadResetTimestampValue = dailyMediaUploadResetTimestampValue;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMediaUploadLimitOverridesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMediaUploadLimitOverridesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_media_upload_limit_overrides, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMediaUploadLimitOverridesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.current_daily_media_upload_count;
            TitleSubtitleRow currentDailyMediaUploadCount = ViewBindings.findChildViewById(rootView, id);
            if (currentDailyMediaUploadCount == null) {
                break missingId;
            }

            id = R.id.daily_media_upload_reset_timestamp_set_now;
            TitleSubtitleRow dailyMediaUploadResetTimestampSetNow = ViewBindings.findChildViewById(rootView, id);
            if (dailyMediaUploadResetTimestampSetNow == null) {
                break missingId;
            }

            id = R.id.daily_media_upload_reset_timestamp_set_yesterday;
            TitleSubtitleRow dailyMediaUploadResetTimestampSetYesterday = ViewBindings.findChildViewById(rootView, id);
            if (dailyMediaUploadResetTimestampSetYesterday == null) {
                break missingId;
            }

            id = R.id.daily_media_upload_reset_timestamp_value;
            TitleSubtitleRow dailyMediaUploadResetTimestampValue = ViewBindings.findChildViewById(rootView, id);
            if (dailyMediaUploadResetTimestampValue == null) {
                break missingId;
            }

            return new ActivityMediaUploadLimitOverridesBinding((ScrollView) rootView,
                    currentDailyMediaUploadCount, dailyMediaUploadResetTimestampSetNow,
                    dailyMediaUploadResetTimestampSetYesterday, dailyMediaUploadResetTimestampValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
