/*
 * Releases a forced screen orientation once the device is physically held that way, by switching
 * the activity back to sensor-driven rotation.
 */
package app.video;

import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.garmin.android.apps.dive.video.VideoPlayerActivity;

public final class AutoRotateListener extends OrientationEventListener {
    public final VideoPlayerActivity activity;
    
    public AutoRotateListener(VideoPlayerActivity activity) {
        super(activity);
        this.activity = activity;
    }
    
    // Once the device is held in the requested orientation, hand rotation back to the sensor
    @Override
    public void onOrientationChanged(int angle) {
        // Landscape counts within 10 degrees of 90 or 270, portrait within 10 of 0. An angle of
        // 355 with portrait requested switches to sensor. An angle of -1, reported when the device
        // lies flat, matches nothing.
        if ((activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && 80 < angle && angle < 100) 
         || (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT   && (350 < angle || 0 <= angle && angle < 10)) 
         || (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE  && 260 < angle && angle < 280)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }
}
