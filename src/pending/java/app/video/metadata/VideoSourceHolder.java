package app.video.metadata;

import app.controls.ControlsHelper;
import app.devicesync.DeviceSyncHandler;

import com.garmin.android.apps.dive.video.VideoSource;

public final class VideoSourceHolder extends DeviceSyncHandler {
    public VideoSourceHolder(VideoSource videoSource) {
        super(videoSource);
    }

    @Override
    public final ControlsHelper createScheduler() {
        // Every call returns a new scheduler built with the fixed arguments 13 and false.
        return new VideoTrackState(13, false);
    }
}
