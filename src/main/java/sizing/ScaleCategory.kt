package sizing

/**
 * The size class of the system font scale, from small to the largest accessibility sizes.
 */
enum class ScaleCategory {
    Unknown,
    S,
    M,
    L,
    XL,
    XXL,
    XXXL,
    AM,
    AL,
}
