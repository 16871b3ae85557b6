package app.dive.sharing

internal class ItemDispatchCoroutine(
    val controller: FullScreenImageHelper,
    val item: MediaItem2
) {
    suspend fun dispatch() {
        // Any other MediaItem2 subtype matches no branch and does nothing.
        when(item) {
            is FullScreenImageData -> controller.owner.onImageClicked(item.imageMedia)
            is FullScreenVideoData -> controller.owner.onVideoClicked(item.videoMedia)
        }
    }
}
