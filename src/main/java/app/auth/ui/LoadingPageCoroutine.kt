/*
 * Waits four seconds, then loads the bundled loading.html asset into the web view.
 */
package app.auth.ui

import android.webkit.WebView
import kotlinx.coroutines.delay

class LoadingPageCoroutine(
    private val view: WebView
) {

    suspend fun run() {
        delay(4000L)
        view.loadUrl("file:///android_asset/loading.html")
    }
}
