// The first commit's button handlers of DevVideoMetadataFragment: they analyse a test video list
// and dump a stored video metadata table through DiagnoseVideoFileInfo, VIDEO_LIST and
// VideoMetadataStore, which stand in no file of the tree, and no code writes such a table. The
// fragment's buttons are joined to DevVideoMetadataClickListener (fetch and play), which the first
// commit holds unattached. Kept here unchanged; stays out of the build.
package com.garmin.android.apps.dive.ui.more.developer

import app.binding.DevVideoMetadataBinding
import java.io.File

internal fun DevVideoMetadataFragment.attachDiagnosticButtons() {
        (getBinding(null) as DevVideoMetadataBinding).fetchButton.setOnClickListener {
            val appCtx = com.garmin.android.apps.dive.DiveApp.getAppContext()
            val analyzer = DiagnoseVideoFileInfo(appCtx)
            // Only the first VIDEO_LIST entry is analysed; an empty list makes the button do
            // nothing.
            val testFile = VIDEO_LIST.firstOrNull()
            if (testFile != null) {
                // The analysis runs synchronously inside the click handler, and its results are
                // only logged.
                val results = analyzer.getInfo(File(testFile.filepath), 8_000_000L)
                results.forEach { r -> android.util.Log.i("VideoMetaFrag", "MediaInfo:${r.file()} ${r.message()}") }
            }
        }

        (getBinding(null) as DevVideoMetadataBinding).actionButton.setOnClickListener {
            val appCtx = com.garmin.android.apps.dive.DiveApp.getAppContext()
            val store = VideoMetadataStore(appCtx)
            val ready = store.getReadyVideos()
            ready.forEach { vid ->
                val md = store.getMetadataFor(vid.uri)
                android.util.Log.i("VideoMetaFrag", "Stored metadata: ${vid.uri} -> ${md?.let { "${it.bitrateBps}bps ${it.frameRate}fps ${it.width}x${it.height} ${it.duration}s" } ?: "none"}")
            }
        }
}
