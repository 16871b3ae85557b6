package banner

/** A short banner shows its text on one line; a standard one uses the full layout. */
enum class BannerSize {
    Standard,
    Short
}
