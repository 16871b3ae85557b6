package com.garmin.android.apps.dive.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * The GraphQL input type VideoInput of the video mutations: the link is required, the other
 * fields are written only when defined.
 */
class VideoInput(
    val url: String,
    val title: Input<String>,
    val description: Input<String>,
    val thumbnailUrl: Input<String>,
) : InputType {

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeString("url", url)
        if (title.defined) {
            writer.writeString("title", title.value)
        }
        if (description.defined) {
            writer.writeString("description", description.value)
        }
        if (thumbnailUrl.defined) {
            writer.writeString("thumbnailUrl", thumbnailUrl.value)
        }
    }

    class Builder {
        var url: String? = null
        var title: Input<String> = Input.absent()
        var description: Input<String> = Input.absent()
        var thumbnailUrl: Input<String> = Input.absent()

        fun build(): VideoInput = VideoInput(checkNotNull(url) { "url == null" }, title, description, thumbnailUrl)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
