package app.resource

import android.os.Handler
import android.os.Message

/**
 * The main-looper callback that JsonCodec's recycler posts to: message 1 carries a resource that
 * is recycled here, on the main thread. kind is the value its creator passes; only 0 is used.
 */
class HandlerCallback(val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            (msg.obj as BitmapResource).recycle()
            return true
        }
        return false
    }
}
