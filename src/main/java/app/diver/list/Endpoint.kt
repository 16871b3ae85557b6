package app.diver.list

/**
 * The server endpoints that the API status screen checks, one row each (DiveDetails is covered by
 * the DiveList request and gets no row).
 */
enum class Endpoint {
    LoadSignIn,
    DiveList,
    DiveDetails,
    TileCache,
    DiveFeed,
    GetDeviceSettings,
    UploadConfig,
    DownloadQueue,
    ContentfulContent,
    GearList,
    DiveProfile,
    ExploreSearch
}
