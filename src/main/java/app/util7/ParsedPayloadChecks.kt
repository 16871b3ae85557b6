package app.util7

import app.video.callback.ParsedPayload

/** True when the page gave everything a video preview needs: its address, a title and an image. */
fun ParsedPayload.hasAllRequiredFields(): Boolean =
    finalUrl.isNotEmpty() && title.isNotEmpty() && !urlList.isNullOrEmpty()
