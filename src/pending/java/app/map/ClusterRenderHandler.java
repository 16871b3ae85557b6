/*
 * Submits pending ClusterRenderTasks to the owner's executor. Any message other than 1 does
 * nothing while scheduled is set; otherwise it takes pendingTask under this object's lock, fills
 * in its projection, zoom, pixel projector and callback, and submits it. Message 1 clears
 * scheduled and re-sends 0 if a task is waiting.
 */
package app.map;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.maps.Projection;

import app.dispatch3.TaskListener;

import geometry.PixelProjector;

public final class ClusterRenderHandler extends Handler {

    public final ClusterRendererBase owner;
    public boolean scheduled = false;
    public ClusterRenderTask pendingTask = null;

    public ClusterRenderHandler(ClusterRendererBase owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {

        if (message.what == 1) {

            this.scheduled = false;
            if (pendingTask != null) {
                sendEmptyMessage(0);
            }

        } else {

            // Collapses duplicate render requests, since this run takes whichever task is pending.
            removeMessages(0);

            if (scheduled == true) {
                return;
            }

            if (pendingTask == null) {
                return;
            }

            ClusterRenderTask task;
            Projection pus;

            pus = owner.map.getProjection();
            synchronized (this) {
                task = pendingTask;
                pendingTask = null;
                scheduled = true;
            }

            task.callback = new TaskListener(this, 6);
            task.projection = pus;
            task.zoom = owner.map.getCameraPosition().zoom;
            
            // World size in pixels is 256 × 2^zoom at the smaller of the two zooms; for example,
            // zoom 3 gives 2048.
            task.pixelProjector = new PixelProjector(Math.pow(2.0, Math.min(task.zoom, task.owner.zoom)) * 256.0);
            owner.executor.execute(task);
        }
    }
}
