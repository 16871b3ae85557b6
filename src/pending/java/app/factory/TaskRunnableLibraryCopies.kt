package app.factory

import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid

/**
 * Kinds 27 and 28 and the else branch of TaskRunnable, moved here unchanged: Compose UI's own
 * deferred runnables (the ripple host view's reset, the content-capture manager's event send and
 * the text input service's command pass are those libraries' internal members). No file builds a
 * TaskRunnable of kind 27 or above. This file stays out of the build.
 */
class TaskRunnableLibraryCopies(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            27 -> RippleHostView.a(target as RippleHostView)
            28 -> AndroidContentCaptureManager.a(target as AndroidContentCaptureManager)
            else -> TextInputServiceAndroid.a(target as TextInputServiceAndroid)
        }
    }
}
