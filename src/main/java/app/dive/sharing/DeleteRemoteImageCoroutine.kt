package app.dive.sharing

import fenvetix.MediaDeleteHandler

/**
 * Deletes the viewed image through the viewer's owner. The casts throw when the owner can't
 * delete or the item is not an image, and the caller then keeps the image in its list.
 */
class DeleteRemoteImageCoroutine(
    private val helper: FullScreenImageHelper,
    private val image: MediaItem2
) {
    suspend fun run() {
        (helper.owner as MediaDeleteHandler).deleteImage((image as FullScreenImageData).imageMedia)
    }
}
