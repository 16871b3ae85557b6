// Kind 6 of TaskListener, moved here unchanged: it is the render-task callback of the cluster
// renderer copied into app/map (ClusterRenderHandler, ClusterRenderTask, MarkerQueueHandler,
// MarkerUpdateTask, MarkerAnimator: android-maps-utils' DefaultClusterRenderer internals), and
// only ClusterRenderHandler creates it. This file stays out of the build.
package app.dispatch3

import app.map.ClusterRenderHandler

class TaskListenerLibraryCopies(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // A render task finished: message 1 clears the scheduled flag and starts a waiting task.
            6 -> (target as ClusterRenderHandler).sendEmptyMessage(1)
        }
    }
}
