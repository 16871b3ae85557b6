/*
 * Refreshes one video item's metadata through the controller's fetchVideoMetadata.
 */
package app.dive.sharing

internal class VideoRefreshCoroutine(
    val controller: FullScreenImageHelper,
    val item: FullScreenVideoData
) {
    suspend fun refresh() {
        controller.fetchVideoMetadata(item)
    }
}
