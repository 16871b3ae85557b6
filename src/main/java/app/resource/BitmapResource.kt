package app.resource

import com.bumptech.glide.load.engine.Resource

/** A loaded image resource, whatever it holds; recycling hands its memory back to the pools. */
typealias BitmapResource = Resource<*>
