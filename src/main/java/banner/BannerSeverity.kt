package banner

/** How urgent a banner is; it picks the banner's colours. */
enum class BannerSeverity {
    Info,
    Warning,
    Error
}
