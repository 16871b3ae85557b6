/*
 * Refreshes a single media item by fetching its video metadata through the controller.
 */
package app.dive.sharing

internal class ItemRefreshCoroutine(
    val controller: FullScreenImageHelper,
    val item: MediaItem2
) {
    suspend fun refresh() {
        item.let {
            controller.fetchVideoMetadata(it as FullScreenVideoData)
        }
    }
}
