package app.video.metadata;

import app.video.page.PageLoader;
import app.video.page.PageScheduler;
import app.video.page.PageSource;

/**
 * The page reads of the Youku lookup (VideoSourceHolder): each page is fetched by a
 * YoukuPageLoader.
 */
public final class VideoTrackState extends PageScheduler {
    public VideoTrackState() {
        super();
    }

    @Override
    public final PageLoader createTask(PageSource source) {
        return new YoukuPageLoader(this, source);
    }
}
