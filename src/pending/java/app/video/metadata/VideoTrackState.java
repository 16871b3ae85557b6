package app.video.metadata;

import app.controls.ControlsHelper;

import app.dive.helpers.DiveHelpers;

import tasks.Task;

public final class VideoTrackState extends ControlsHelper {
    public VideoTrackState(int i, boolean z) {
        super(i, z);
    }

    @Override
    public final Task createTask(DiveHelpers applicationContext) {
        return new TypeTransformer(this, applicationContext);
    }
}
