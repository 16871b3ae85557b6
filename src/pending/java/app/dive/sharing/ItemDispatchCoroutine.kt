package app.dive.sharing

internal class ItemDispatchCoroutine(
    val controller: FullScreenImageHelper,
    val item: MediaItem
) {
    suspend fun dispatch() {
        // Any other MediaItem subtype matches no branch and does nothing.
        when(item) {
            is FullScreenImageData -> controller.owner.onImageClicked(item.imageMedia)
            is FullScreenVideoData -> controller.owner.onVideoClicked(item.videoMedia)
        }
    }
}
