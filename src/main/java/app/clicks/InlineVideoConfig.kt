/*
 * Wraps a list of VideoSource values as InlineData.
 */
package app.clicks

import com.garmin.android.apps.dive.video.VideoSource

data class InlineVideoConfig(val list: List<VideoSource>) : InlineData
