/*
 * Callback that receives the view to show as full-screen video.
 */
package app.video.web;

import android.view.View;

public interface FullScreenVideoListener {
    void showFullScreenVideo(View view);
}
