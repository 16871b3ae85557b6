/*
 * Wraps a VideoSource as a PageLookup whose schedulers are VideoTrackState objects, and each of
 * those creates a YoukuPageLoader for every page source it is given.
 */
package app.video.metadata;

import app.video.page.PageLookup;
import app.video.page.PageScheduler;

import com.garmin.android.apps.dive.video.VideoSource;

public final class VideoSourceHolder extends PageLookup {
    public VideoSourceHolder(VideoSource videoSource) {
        super(videoSource);
    }

    @Override
    public final PageScheduler createScheduler() {
        // Every call returns a new scheduler.
        return new VideoTrackState();
    }
}
